package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 通讯录好友详细信息
 */
public class ContactFriendDetailActivity extends WzhBaseActivity {
    @ViewInject(R.id.iv_fd_head)
    private ImageView iv_fd_head;
    @ViewInject(R.id.tv_fd_name)
    private TextView tv_fd_name;
    @ViewInject(R.id.tv_fd_bz_name)
    private TextView tv_fd_bz_name;
    @ViewInject(R.id.tv_fd_distance)
    private TextView tv_fd_distance;
    @ViewInject(R.id.btn_fd_add_friend)
    private Button btn_fd_add_friend;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_not_friend_detail);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("详细信息");
        Intent intent = getIntent();
        // If the "searchFriendMsg" extra is missing, the views keep their layout defaults.
        FriendInfo searchFriendMsg = (FriendInfo) intent.getSerializableExtra("searchFriendMsg");
        if (searchFriendMsg != null) {
            setFriendDetail(searchFriendMsg);
        }
    }

    private void setFriendDetail(FriendInfo friendInfo) {
        UIUtil.setGlideImg(friendInfo.avatar, iv_fd_head);
        String name = friendInfo.name;
        // An empty name leaves the layout's text in place.
        if (!TextUtils.isEmpty(name)) {
            tv_fd_name.setText(name);
        }
    }

    @Override
    protected void bindListener() {
        btn_fd_add_friend.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.btn_fd_add_friend:
                addFriend();
                break;
        }
    }

    /**
     * Opens the friend request screen for the shown user, as ContactActivity does.
     */
    private void addFriend() {
        FriendInfo searchFriendMsg = (FriendInfo) getIntent().getSerializableExtra("searchFriendMsg");
        Intent intent = new Intent(this, FriendAuthActivity.class);
        intent.putExtra("toUserId", searchFriendMsg.friendId);
        intent.putExtra("isContact", true);
        startActivity(intent);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }
}

package com.rallevik.maritimelogistics.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * @ 功能描述：未添加好友详情界面
 */
public class ContactFriendDetailActivity extends WzhBaseActivity {

    @BindView(R.id.iv_fd_head)
    ImageView iv_fd_head;
    @BindView(R.id.tv_fd_bz_name)
    TextView tv_fd_bz_name;
    @BindView(R.id.tv_fd_bz)
    TextView tv_fd_bz;
    @BindView(R.id.tv_fd_name)
    TextView tv_fd_name;
    @BindView(R.id.tv_fd_dq)
    TextView tv_fd_dq;
    @BindView(R.id.tv_fd_distance)
    TextView tv_fd_distance;
    @BindView(R.id.btn_fd_add_friend)
    Button btn_fd_add_friend;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("详细信息");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_not_friend_detail;
    }

    @Override
    protected void initData() {
        FriendInfo friendInfo = (FriendInfo) getIntent().getSerializableExtra("searchFriendMsg");
        if (friendInfo != null) {
            setFriendDetail(friendInfo);
        }
    }

    private void setFriendDetail(FriendInfo friendInfo) {
        WzhUIUtil.setGlideImg(friendInfo.getAvatar(), iv_fd_head);
        tv_fd_name.setText(friendInfo.getName());
    }

    @Override
    @OnClick(R.id.btn_fd_add_friend)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_fd_add_friend:
                // 添加好友
                addFriend();


                break;
        }
    }

    // 添加好友
    private void addFriend() {
        FriendInfo friendInfo = (FriendInfo) getIntent().getSerializableExtra("searchFriendMsg");
        if (friendInfo == null) {
            return;
        }
        UserModel userModel = new UserModel();
        userModel.setId(friendInfo.getFriendId());
        //设置为联系人授权方式
        userModel.setContactAuth(true);
        CommonUtil.goToActivityWithUserModel(FriendAuthActivity.class, userModel);
    }

}

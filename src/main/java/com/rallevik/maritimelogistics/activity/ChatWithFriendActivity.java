/*
 * Chat screen for a one-to-one conversation, whose target user and title come as query parameters
 * on the launching intent's data URI. initData reads those parameters first, so the title text and
 * targetId are set before the right-hand title button is set up. A click on that button then opens
 * FriendDetailActivity for that user. onResume rebuilds the RongIM connection whenever it is not
 * CONNECTED, and fetches a token first when MainApp holds none.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.UIUtil;

import io.rong.imlib.RongIMClient;

/**
 * 与单聊用户聊天界面
 */
public class ChatWithFriendActivity extends WzhBaseActivity {
    /**
     * Read from the "targetId" query parameter and handed to the friend detail screen as
     * "toUserId".
     */
    private String targetId;
    private String currentTitle;

    /**
     * 布局文件赋值
     */
    @Override
    protected View contentView() {
        View inflate = View.inflate(this, R.layout.activity_chat_with_friend, null);
        return inflate;
    }

    /**
     * 数据赋值
     */
    @Override
    protected void initData() {
        // Must run before the id check below, because this call is what fills targetId and sets
        // the title; its return value is not used here.
        getCurrentConversationType();
        System.out.println("targetId:" + targetId);
        // For this one fixed id the right button is hidden and its left image cleared, so no
        // detail screen can be opened from it.
        if ("KEFU148240305815287".equals(targetId)) {//客服
            tv_base_right.setVisibility(View.INVISIBLE);
            UIUtil.cleanLeftImg(tv_base_right);
        } else {
            UIUtil.setLeftImg(tv_base_right, R.mipmap.personal_information);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当链接不可用时
        if (!(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED == RongIMClient.getInstance().getCurrentConnectionStatus())) {
            // With no cached token, the user's id is used to get one before linking; otherwise the
            // cached token is used directly.
            if (TextUtils.isEmpty(MainApp.token)) {
                getUserTokenWithLinkRong(MainApp.sUserInfo.id);
            } else {
                linkRongCloud(MainApp.token);
            }
        }
    }

    /**
     * 获取ConversationType
     *
     * @return ConversationType
     */
    public String getCurrentConversationType() {
        Uri intentData = getIntent().getData();
        targetId = intentData.getQueryParameter("targetId");
        currentTitle = intentData.getQueryParameter("title");
        tv_base_center.setText(currentTitle);
        // Returns the second path segment in upper case, e.g. a path "/conversation/private"
        // yields "PRIVATE".
        return getIntent().getData().getPathSegments().get(1).toUpperCase();
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                // Guards against a data URI that had no targetId parameter.
                if (TextUtils.isEmpty(targetId)) {
                    UIUtil.showSafeToast("目标id不能为空");
                    return;
                }
                Intent intent = new Intent(this, FriendDetailActivity.class);
                intent.putExtra("toUserId", targetId);
                UIUtil.startActivity(intent);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

}

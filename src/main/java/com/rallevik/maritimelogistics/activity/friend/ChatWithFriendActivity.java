package com.rallevik.maritimelogistics.activity.friend;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.LocationModel;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.io.Serializable;

/**
 * 聊天页面
 */
public class ChatWithFriendActivity extends WzhBaseActivity implements RongIM.ConversationBehaviorListener {

    private String mTargetId;

    @Override
    protected void initTitleBar() {
        getCurrentConversationType();
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_chat_with_friend;
    }

    @Override
    protected void initData() {
        RongIM.setConversationBehaviorListener(this);

        // 特定会话对象不显示好友详情按钮
        if ("e1f8d7e68f0b4ccfa955db35ec7e0189".equals(mTargetId)) {
            tv_base_right.setVisibility(View.GONE);
            WzhUIUtil.cleanLeftImg(tv_base_right);
        } else {
            tv_base_right.setVisibility(View.VISIBLE);
            WzhUIUtil.setLeftImg(tv_base_right, R.mipmap.personal_information);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setConversationBehaviorListener(this);
    }

    @Override
    protected void onPause() {
        RongIM.setConversationBehaviorListener(null);
        super.onPause();
    }

    /**
     * 获取会话类型并显示
     */
    public String getCurrentConversationType() {
        Uri uri = getIntent().getData();

        mTargetId = uri.getQueryParameter("targetId");
        String title = uri.getQueryParameter("title");
        tv_base_center_title.setText(title);

        String type = getIntent().getData().getPathSegments().get(1).toUpperCase();

        return type;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_base_right:
                // 启动好友详情界面
                UserModel userModel = new UserModel();
                userModel.setId(mTargetId);
                CommonUtil.goToActivityWithUserModel(FriendDetailActivity.class, userModel);
                break;
        }
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    // 消息点击
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        boolean returnValue = false;
        // 点击定位布局
        if (message.getContent() instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) message.getContent();
            LocationModel locationModel = new LocationModel();
            locationModel.setShowNavigation(false);
            locationModel.setLat(locationMessage.getLat());
            locationModel.setLng(locationMessage.getLng());
            WzhUIUtil.startActivity(ChatLocationActivity.class, null, null,
                    new String[] {"locationModel"}, new Serializable[] {locationModel});
            returnValue = true;
        }
        return returnValue;
    }
}

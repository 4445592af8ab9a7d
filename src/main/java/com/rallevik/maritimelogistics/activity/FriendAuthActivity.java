/*
 * Sends a friend-request message to the user whose id arrives in the "toUserId" extra. The trimmed
 * message must be non-empty and is posted with the sender's id and the target id. The clear icon
 * empties the field. After success, the "isContact" extra decides the next step: false opens
 * SearchFriendActivity, true sets a result for the caller. The screen then closes in both cases.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友 验证信息界面
 */
public class FriendAuthActivity extends WzhBaseActivity {


    @ViewInject(R.id.et_fa_msg)
    private EditText et_fa_msg;

    @ViewInject(R.id.iv_fa_clean)
    private ImageView iv_fa_clean;

    /**
     * This is null if the starting intent has no "toUserId" extra, and it is put into the request
     * map as is.
     */
    private String mToUserId;

    private boolean isContact;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_friend_auth);
    }

    @Override
    protected void initData() {
        tv_base_right.setText("发送");
        mToUserId = getIntent().getStringExtra("toUserId");
        // The default is false, so without the extra the search-friend route is taken.
        isContact =  getIntent().getBooleanExtra("isContact", false);
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
        iv_fa_clean.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                sendFriendAuth();
                break;
            case R.id.iv_fa_clean:
                // This only empties the field and sends nothing.
                et_fa_msg.setText("");
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 发送 验证信息
     */
    private void sendFriendAuth() {
        String friendAuth = UIUtil.etTextWithTrim(et_fa_msg);
        if (TextUtils.isEmpty(friendAuth)) {
            UIUtil.showSafeToast("请填写好友验证");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", MainApp.sUserInfo.id);
            map.put("toUserId", mToUserId);
            map.put("remarks", friendAuth);
            WzhWaitDialog.showDialog();
            WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/addFriendMsg", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    UIUtil.showSafeToast("发送成功");
                    if (!isContact) {
                        // 从添加好友进入  就回到搜索好友界面
                        UIUtil.startActivity(SearchFriendActivity.class);
                    } else {
                        // 从 通讯录进入  就回到通讯录
                        Intent intent = new Intent(FriendAuthActivity.this, ContactActivity.class);
                        // The intent is returned only as result data with code 0 and no extras,
                        // and is not started here.
                        setResult(0, intent);
                    }

                    // finish runs in both branches, after the navigation or the result is set.
                    finish();
                }

                @Override
                public void errorJson() {

                }
            }));
        }
    }
}

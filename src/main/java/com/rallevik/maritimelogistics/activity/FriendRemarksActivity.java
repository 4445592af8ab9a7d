/*
 * Edits the remark for one friend. The screen is pre-filled from the "remark" extra and needs the
 * "friendId" extra. The save button in the title bar trims the input, rejects empty text or a
 * missing friend id, and posts userId, remark and friendId to updateFriendRemark. On success it
 * returns the new remark to the caller and finishes.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 设置好友备注
 */
public class FriendRemarksActivity extends WzhBaseActivity {
    @ViewInject(R.id.et_remarks_bz)
    private EditText et_remarks_bz;
    private String mFriendId;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_friend_remarks);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("设置备注");
        tv_base_right.setText("保存");
        String remark = getIntent().getStringExtra("remark");
        // friendId is the contact's id field, as passed by FriendDetailActivity, and it is sent to
        // the server unchanged.
        mFriendId = getIntent().getStringExtra("friendId");
        et_remarks_bz.setText(remark);
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:

                // The text is trimmed first, so input made only of spaces is rejected as empty.
                String remarks = UIUtil.etTextWithTrim(et_remarks_bz);
                if (TextUtils.isEmpty(remarks)) {
                    UIUtil.showSafeToast("请输入备注信息");
                } else {
                    if (!TextUtils.isEmpty(mFriendId)) {
                        saveRemark(remarks);
                    } else {
                        UIUtil.showSafeToast("好友的id为空");
                    }
                }
                break;
        }

    }

    /**
     * 保存备注信息
     * @param remarks 备注信息
     */
    private void saveRemark(final String remarks) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("remark", remarks);
        map.put("friendId", mFriendId);
        System.out.println(map.toString());
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/friendApiController/updateFriendRemark", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("修改成功");
                // The target class of this Intent is not used for delivery. The caller only reads
                // the "remarks" extra from it in onActivityResult.
                Intent intent = new Intent(UIUtil.getMainContext(), FriendDetailActivity.class);
                intent.putExtra("remarks", remarks);
                // Result code 0 is the value FriendDetailActivity.onActivityResult matches to
                // update its remark label.
                setResult(0,intent);
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }
}

/*
 * Lets the user type feedback and send it with the title bar's right button. The text is trimmed
 * and checked for being non-empty, then posted with the user id and token while a wait dialog
 * shows. On success a toast confirms it and the screen closes. On error nothing happens here.
 */
package com.rallevik.maritimelogistics.activity;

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
 * 问题反馈 界面
 */
public class FeedbackActivity extends WzhBaseActivity {

    @ViewInject(R.id.et_feedback)
    private EditText et_feedback;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("问题反馈");
        tv_base_right.setText("发表");
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // is rejected with a toast.
                String feedback = UIUtil.etTextWithTrim(et_feedback);
                if (TextUtils.isEmpty(feedback)) {
                    UIUtil.showSafeToast("请填写反馈内容");
                    return;
                }
                uploadFeedback(feedback);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 上传反馈
     * @param feedback
     */
    private void uploadFeedback(String feedback) {
        Map<String, String> map = new HashMap<>();
        // sUserInfo must be set, or building the request throws before the dialog appears.
        map.put("userId", MainApp.sUserInfo.id);
        map.put("content", feedback);
        map.put("tokenName", MainApp.token);
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/publicApiController/saveCarIdea", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("反馈提交成功");
                // The screen closes only after the server reports success.
                finish();
            }

            @Override
            public void errorJson() {
            }
        }));
    }
}

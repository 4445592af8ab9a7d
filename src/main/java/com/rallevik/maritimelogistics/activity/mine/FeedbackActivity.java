/*
 * Collects free-text feedback and posts it, together with the user id and token, when the title
 * bar's right-hand button is pressed. A successful response shows a toast and closes the screen.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends WzhBaseActivity {

    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("问题反馈");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发表");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                uploadFeedback();
                break;
        }
    }

    private void uploadFeedback() {
        String feedback = WzhUIUtil.etTextWithTrim(et_feedback);
        // Blank text is rejected with a toast and nothing is sent; no minimum length applies here.
        if (TextUtils.isEmpty(feedback)) {
            WzhUIUtil.showSafeToast("请填写反馈内容");
        }else {
            Map<String, String> map = new HashMap<>();
            // The credential entries are added to the map before the feedback content.
            CommonUtil.putUserIdAndToken(map);
            map.put("content",feedback);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/saveCarIdea", map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String o) {
                    WzhUIUtil.showSafeToast("反馈提交成功");
                    // Closing on success keeps the same feedback from being posted twice from this
                    // screen.
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}

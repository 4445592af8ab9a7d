/*
 * Lets the user submit one or two container numbers for an order. The order id and transport id
 * are read from the launching Intent when the screen starts. Tapping the right title-bar button
 * copies the trimmed inputs into fields, validates them, and then calls uploadCabinet. On a
 * successful reply a toast is shown and the screen closes.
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

public class AskCabinetActivity extends WzhBaseActivity {
    @ViewInject(R.id.et_cab_one)
    private EditText et_cab_one;
    @ViewInject(R.id.et_cab_two)
    private EditText et_cab_two;

    /**
     * These hold the trimmed inputs captured at the last click. uploadCabinet reads them, so
     * handlerClick must fill them before the upload runs.
     */
    private String mOneCab = "";
    private String mTwoCab = "";

    private String mOrderId;
    private String mTranId;


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_cabinet);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("填写柜号");
        tv_base_right.setText("发表");

        // Both ids are forwarded to the server unchanged. A missing extra leaves the value null.
        this.mOrderId = getIntent().getStringExtra("orderId");
        this.mTranId = getIntent().getStringExtra("tranId");
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                mOneCab = UIUtil.etTextWithTrim(et_cab_one);
                mTwoCab = UIUtil.etTextWithTrim(et_cab_two);


                // Each break leaves the switch without uploading. Both fields empty is rejected,
                // but one filled field is enough.
                if (TextUtils.isEmpty(mOneCab) && TextUtils.isEmpty(mTwoCab)) {
                    UIUtil.showSafeToast("至少填写一个柜号");
                    break;
                }

                // Only a non-empty field is length-checked. "AB123" (5 characters) passes and
                // "AB12" (4) is rejected. An empty second field is skipped, so it goes out as "".
                if (!TextUtils.isEmpty(mOneCab)) {
                    if (mOneCab.length() < 5) {
                        UIUtil.showSafeToast("柜号只能输入5-18个字符");
                        break;
                    }
                }

                if (!TextUtils.isEmpty(mTwoCab)) {
                    if (mTwoCab.length() < 5) {
                        UIUtil.showSafeToast("柜号只能输入5-18个字符");
                        break;
                    }
                }


                // The keyboard is closed only once all checks have passed, right before sending.
                UIUtil.closeKeyboard(et_cab_one);
                uploadCabinet();
                break;

            default:
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The request carries a fixed status "2" and empty titleOne, titleTwo and imgs. It also sends
     * the user id from the global MainApp.sUserInfo, which must already be set.
     */
    private void uploadCabinet() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status", "2");
        map.put("cabinetNoOne", mOneCab);
        map.put("cabinetNoTwo", mTwoCab);
        map.put("titleOne", "");
        map.put("titleTwo", "");
        map.put("imgs", "");
        map.put("orderId", mOrderId);
        map.put("tranId", mTranId);

        WzhWaitDialog.showDialog();
        // A wait dialog is shown before the request. On success the activity finishes. errorJson
        // does nothing, so after a failure the user stays on the form with the inputs intact.
        WzhOkHttpClient.postFile("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("柜号已提交");
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));


    }


}

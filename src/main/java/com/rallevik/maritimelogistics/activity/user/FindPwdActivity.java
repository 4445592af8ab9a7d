/*
 * Lets a user reset a forgotten password by phone. Four inputs control whether the confirm button
 * is enabled, and the code button asks CommonUtil to send an SMS code. Confirm runs local checks,
 * then posts a signed reset request. The request body holds a single "sign" field: a query-style
 * string of phone, the SHA digest of the new password, the code and a seconds timestamp,
 * RSA-encrypted with a public key and Base64-encoded. The views, textChanged and onClick are wired
 * up by FindPwdActivity_ViewBinding.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Func:找回密码
 */

public class FindPwdActivity extends WzhBaseActivity {
    @BindView(R.id.et_find_phone)
    EditText et_find_phone;
    @BindView(R.id.btn_find_vcode)
    Button btn_find_vcode;
    @BindView(R.id.et_find_vcode)
    EditText et_find_vcode;
    @BindView(R.id.et_find_pwd)
    EditText et_find_pwd;
    @BindView(R.id.et_find_again)
    EditText et_find_again;
    @BindView(R.id.btn_find_confirm)
    Button btn_find_confirm;

    @Override
    protected int successViewIds() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initData() {
        tv_base_center_title.setText("找回密码");
    }

    @Override
    protected void initTitleBar() {

    }

    /**
     * Runs on every text change in any of the four fields. Values are trimmed first, so a field
     * holding only spaces still counts as empty and keeps confirm disabled; length and match
     * checks are left to confirmPwd.
     */
    @OnTextChanged(value = {R.id.et_find_phone, R.id.et_find_vcode, R.id.et_find_pwd, R.id.et_find_again}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String phone = WzhUIUtil.etTextWithTrim(et_find_phone);
        String vCode = WzhUIUtil.etTextWithTrim(et_find_vcode);
        String pwd = WzhUIUtil.etTextWithTrim(et_find_pwd);
        String again = WzhUIUtil.etTextWithTrim(et_find_again);
        btn_find_confirm.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vCode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(again));
    }

    @OnClick({R.id.btn_find_vcode, R.id.btn_find_confirm})
    @Override
    public void onClick(View view) {
        // Base-class click handling runs before the local dispatch by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_find_vcode:
                sendVcode();
                break;
            case R.id.btn_find_confirm:
                confirmPwd();
                break;
        }
    }

    private void sendVcode() {
        String phone = WzhUIUtil.etTextWithTrim(et_find_phone);
        // The phone goes out as typed, without the isPhone format check that confirmPwd applies.
        CommonUtil.sendSmsCode(this, phone, "2", btn_find_vcode);
    }

    private void confirmPwd() {
        String phone = WzhUIUtil.etTextWithTrim(et_find_phone);
        String vCode = WzhUIUtil.etTextWithTrim(et_find_vcode);
        String pwd = WzhUIUtil.etTextWithTrim(et_find_pwd);
        String again = WzhUIUtil.etTextWithTrim(et_find_again);
        if (!WzhToolUtil.isPhone(phone)) {
            WzhUIUtil.showSafeToast("手机号码格式错误");
            return;
        }
        // Lengths are counted after trimming, so "12345 " is five characters and is rejected.
        if (pwd.length() < 6 || again.length() < 6) {
            WzhUIUtil.showSafeToast("密码或确认密码不能小于6位");
            return;
        }
        if (!pwd.equals(again)) {
            WzhUIUtil.showSafeToast("两次密码输入不匹配");
            return;
        }
        // The map carries only "sign"; phone, code and password travel inside the encrypted
        // string.
        Map<String, String> map = new HashMap<>();
        String phoneStr = "phone=" + phone + "&";
        String pwdStr = "password=" + SHA.encryptToSHA(pwd) + "&";
        String codeStr = "code=" + vCode + "&";
        String timeStr = "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();
        // Produces e.g. "phone=13800000000&password=<sha>&code=1234&timeStamp=<seconds>", with no
        // trailing "&" because the timestamp comes last.
        String str = phoneStr + pwdStr + codeStr + timeStr;
        try {
            // Any failure in UTF-8 encoding or RSA encryption jumps to the catch, so neither the
            // wait dialog nor the request happens.
            byte[] shaPwdByte = RSA.encryptByPublicKey(str.getBytes("utf-8"));
            // Base64.DEFAULT breaks output into lines, so the newlines are stripped to send the
            // signature as one line.
            String sign = Base64.encodeToString(shaPwdByte, Base64.DEFAULT).replace("\n", "");
            map.put("sign", sign);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/resetPwd", map, new WzhRequestCallback<String>() {

                @Override
                public void onResponse(String response) {
                    // On success the user is told the password changed and this screen closes.
                    WzhUIUtil.showSafeToast("密码修改成功");
                    finish();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

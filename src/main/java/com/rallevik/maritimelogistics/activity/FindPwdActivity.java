/*
 * Resets a forgotten password by phone number in two requests. sendVcode checks the phone number
 * and asks the server to send an SMS code, then starts a 60-second countdown on the code button.
 * confirmPwd checks the phone format, a minimum length of 6 and that the two entries match. It
 * then builds a query-style string from the phone, the SHA-hashed password, the code and a
 * timestamp in seconds. That string is RSA-encrypted with a public key, Base64-encoded and posted
 * as one "sign" parameter. textChanged keeps the confirm button enabled only while all four fields
 * are non-empty.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码 界面
 */
public class FindPwdActivity extends WzhBaseActivity {


    @ViewInject(R.id.et_find_phone)
    private EditText et_find_phone;
    @ViewInject(R.id.et_find_vcode)
    private EditText et_find_vcode;
    @ViewInject(R.id.et_find_pwd)
    private EditText et_find_pwd;
    @ViewInject(R.id.et_find_again)
    private EditText et_find_again;
    @ViewInject(R.id.btn_find_vcode)
    private Button btn_find_vcode;
    @ViewInject(R.id.btn_find_confirm)
    private Button btn_find_confirm;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_find_pwd);
    }

    @Override
    protected void initData() {
        tv_base_center.setText("找回密码");
    }

    @Override
    protected void bindListener() {
        btn_find_vcode.setOnClickListener(this);
        btn_find_confirm.setOnClickListener(this);
        // All four fields use this activity as their text watcher, so any edit re-runs
        // textChanged.
        et_find_phone.addTextChangedListener(this);
        et_find_vcode.addTextChangedListener(this);
        et_find_pwd.addTextChangedListener(this);
        et_find_again.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.btn_find_vcode:
                sendVcode();
                break;
            case R.id.btn_find_confirm:
                confirmPwd();
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String phone = UIUtil.etTextWithTrim(et_find_phone);
        String vcode = UIUtil.etTextWithTrim(et_find_vcode);
        String pwd = UIUtil.etTextWithTrim(et_find_pwd);
        String again = UIUtil.etTextWithTrim(et_find_again);
        // For example, with the phone and code filled in but the password empty, the button stays
        // disabled.
        btn_find_confirm.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode)
                && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(again));
    }

    /**
     * 发送验证码
     */
    private void sendVcode() {
        String phone = UIUtil.etTextWithTrim(et_find_phone);
        // An empty number and a badly formed number get different messages, and neither sends a
        // request.
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showSafeToast("手机号码不能为空");
        } else if (!ToolUtil.isPhone(phone)) {
            UIUtil.showSafeToast("手机号码格式错误");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", "2");
            WzhOkHttpClient.post("http://203.0.113.10/logistics/api/loginApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    ToolUtil.sendCountDownTimeVcode(60, btn_find_vcode);
                    UIUtil.closeKeyboard(et_find_phone);
                }

                @Override
                public void errorJson() {
                    // The keyboard is closed on both outcomes.
                    UIUtil.closeKeyboard(et_find_phone);
                }
            }));
        }
    }

    /**
     * 修改密码
     */
    private void confirmPwd() {
        String phone = UIUtil.etTextWithTrim(et_find_phone);
        String vcode = UIUtil.etTextWithTrim(et_find_vcode);
        String pwd = UIUtil.etTextWithTrim(et_find_pwd);
        String again = UIUtil.etTextWithTrim(et_find_again);
        // The phone format is checked again because enabling the button only tests for non-empty
        // fields.
        if (!ToolUtil.isPhone(phone)) {
            UIUtil.showSafeToast("手机号码格式错误");
        } else if (pwd.length() < 6 || again.length() < 6) {
            UIUtil.showSafeToast("密码或确认密码不能小于6位");
        } else if (!pwd.equals(again)) {
            UIUtil.showSafeToast("两次密码输入不匹配");
        } else {
            // Only the SHA hash of the password goes into the payload, never the plain text. The
            // code is not checked here because the button only enables when the code field is
            // non-empty.
            Map<String, String> map = new HashMap<>();
            //手机号  密码  验证码  时间戳
            String encryptString = "phone=" + phone + "&" + "password=" + SHA.encryptToSHA(pwd) + "&" + "code=" + vcode + "&"
                    + "timeStamp=" + ToolUtil.getCurrentTimeStampSeconds();
            // Any failure in encoding or encryption is caught and printed, with no toast or
            // request. The wait dialog is shown only after the sign is built, so a failure here
            // never leaves it showing.
            try {
                //公钥加密
                byte[] encryptedData = RSA.encryptByPublicKey(encryptString.getBytes("utf-8"));
                //Base64编码后去掉换行符
                String signString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
                // Base64.DEFAULT wraps lines and ends with a newline, so the breaks are removed to
                // get a single-line value.
                signString = signString.replace("\n", "");
                // The map carries only "sign"; phone, password, code and timestamp all travel
                // inside the encrypted payload.
                map.put("sign", signString);

                WzhWaitDialog.showDialog();
                WzhOkHttpClient.post("http://203.0.113.10/logistics/api/loginApiController/resetPwd", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        UIUtil.showSafeToast("密码修改成功");
                        // The screen closes 1000 ms later rather than at once.
                        UIUtil.postMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                    @Override
                    public void errorJson() {
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

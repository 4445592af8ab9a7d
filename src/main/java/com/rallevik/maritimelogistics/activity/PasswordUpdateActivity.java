/*
 * Lets the signed-in user reset either the login password or the payment password with an SMS
 * verification code. initData picks the mode from the "pwd_type" extra and relabels the screen.
 * The code button asks the server to send a code to the stored phone. The confirm button validates
 * both entries, hashes the password and posts one RSA-encrypted "sign" value to a mode-specific
 * endpoint. textChanged keeps the confirm button enabled only while all three fields have text.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class PasswordUpdateActivity extends WzhBaseActivity {

    @ViewInject(R.id.tv_update_pwd_phone)
    private TextView tv_update_pwd_phone;
    @ViewInject(R.id.et_update_pwd_vcode)
    private EditText et_update_pwd_vcode;
    @ViewInject(R.id.et_update_pwd_new)
    private EditText et_update_pwd_new;
    @ViewInject(R.id.et_update_pwd_again)
    private EditText et_update_pwd_again;
    @ViewInject(R.id.btn_update_pwd_vcode)
    private Button btn_update_pwd_vcode;
    @ViewInject(R.id.btn_update_pwd_confirm)
    private Button btn_update_pwd_confirm;
    private String mPwdSha;
    /**
     * Holds LOGIN_TYPE or PAY_TYPE as read from the intent; it picks both the screen labels and
     * the endpoint used on confirm.
     */
    private int mPwdType;
    @ViewInject(R.id.tv_update_pwd_type)
    private TextView tv_update_pwd_type;
    /**
     * Matched against the "pwd_type" extra, which defaults to 0 (LOGIN_TYPE) when absent. Any
     * other value keeps the layout's own labels, and on confirm it posts to the payment endpoint.
     */
    public static final int LOGIN_TYPE=0;
    public static final int PAY_TYPE=1;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_update_pwd);
    }

    @Override
    protected void initData() {
        tv_update_pwd_phone.setText(StringUtil.replacePwdStr(MainApp.sUserInfo.phone));
        mPwdSha = WzhSpUtil.getSp().getString("pwdSha","");
        mPwdType = getIntent().getIntExtra("pwd_type",0);
        if (mPwdType==LOGIN_TYPE){
            tv_base_left.setText("密码修改");
            tv_update_pwd_type.setText("重置登录密码");
            et_update_pwd_new.setHint("新登录密码");
            et_update_pwd_again.setHint("确认新登录密码");
        }else if (mPwdType==PAY_TYPE){
            tv_base_left.setText("设置支付密码");
            tv_update_pwd_type.setText("设置支付密码");
            et_update_pwd_new.setHint("支付密码");
            et_update_pwd_again.setHint("确认支付密码");
        }
    }

    @Override
    protected void bindListener() {
        btn_update_pwd_vcode.setOnClickListener(this);
        btn_update_pwd_confirm.setOnClickListener(this);
        et_update_pwd_vcode.addTextChangedListener(this);
        et_update_pwd_new.addTextChangedListener(this);
        et_update_pwd_again.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids){
            case R.id.btn_update_pwd_vcode:
                sendPwdVcode();
                break;
            case R.id.btn_update_pwd_confirm:
                updatePwdConfirm();
                break;
        }
    }

    private void updatePwdConfirm() {
        String vcode = UIUtil.etTextWithTrim(et_update_pwd_vcode);
        String newPwd = UIUtil.etTextWithTrim(et_update_pwd_new);
        String againPwd = UIUtil.etTextWithTrim(et_update_pwd_again);
        // Lengths are checked after trimming and the bounds are inclusive: 5 characters is
        // rejected and 16 is accepted.
        if (newPwd.length()<6||newPwd.length()>16||againPwd.length()<6||againPwd.length()>16){
            UIUtil.showSafeToast("密码只能输入6-16位");
            return;
        }
        // Runs only after both lengths pass, so the mismatch message never shows for an
        // out-of-range entry.
        if (!newPwd.equals(againPwd)){
            UIUtil.showSafeToast("两次密码输入不相同");
            return;
        }
        // The request carries only "sign"; password, phone, code and timestamp all travel inside
        // the encrypted payload.
        Map<String, String> map = new HashMap<>();
        // Both entries are equal at this point, so hashing againPwd is the same as hashing newPwd.
        String pwdPart="password="+SHA.encryptToSHA(againPwd)+"&";
        String phonePart="phone="+MainApp.sUserInfo.phone+"&";
        String codePart="code="+vcode+"&";
        String timePart="timeStamp="+ToolUtil.getCurrentTimeStampSeconds();
        // The fields are joined like a query string in a fixed order, e.g.
        // "password=<hash>&phone=<phone>&code=1234&timeStamp=<ts>".
        String encryptString = pwdPart+phonePart+codePart+timePart;
        try {
            // The UTF-8 bytes are encrypted with the public key and Base64-encoded. Base64.DEFAULT
            // inserts line breaks, so they are removed to keep the value on one line.
            String encrypt = Base64.encodeToString(RSA.encryptByPublicKey(encryptString.getBytes("utf-8")), Base64.DEFAULT).replace("\n","");
            map.put("sign",encrypt);
            // The wait dialog is shown only after encryption succeeds, so a failure in the block
            // above never leaves it open.
            WzhWaitDialog.showDialog();
            WzhOkHttpClient.post(mPwdType==LOGIN_TYPE ? "http://203.0.113.1/logistics/api/loginApiController/resetPwd" : "http://203.0.113.1/logistics/api/loginApiController/resetPayPwd", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    UIUtil.showSafeToast("密码设置成功");
                    // Only a payment-password change records "isSetPayPwd"; a login reset just
                    // closes the screen.
                    if (mPwdType==PAY_TYPE){
                        WzhSpUtil.putSp("isSetPayPwd",true);
                    }
                    finish();
                }

                @Override
                public void errorJson() {

                }
            }));
        } catch (Exception e) {
            // Any encoding or encryption failure is only printed; no request is sent and the user
            // gets no message.
            e.printStackTrace();
        }
    }

    private void sendPwdVcode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone",MainApp.sUserInfo.phone);
        // The phone and a fixed type value are sent; no code is entered at this step.
        map.put("type", "2");
        WzhOkHttpClient.post("http://203.0.113.1/logistics/api/loginApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The 60-step countdown on the button starts only after the server accepts the
                // request. On error the keyboard closes but no countdown runs, so the user can
                // retry at once.
                ToolUtil.sendCountDownTimeVcode(60,btn_update_pwd_vcode,"发送验证码");
                UIUtil.closeKeyboard(et_update_pwd_vcode);
            }

            @Override
            public void errorJson() {
                UIUtil.closeKeyboard(et_update_pwd_vcode);
            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String vcode = UIUtil.etTextWithTrim(et_update_pwd_vcode);
        String newPwd = UIUtil.etTextWithTrim(et_update_pwd_new);
        String againPwd = UIUtil.etTextWithTrim(et_update_pwd_again);
        // This checks only for empty fields; length and matching are checked in updatePwdConfirm.
        btn_update_pwd_confirm.setEnabled(!TextUtils.isEmpty(vcode)&&!TextUtils.isEmpty(newPwd)&&!TextUtils.isEmpty(againPwd));
    }
}

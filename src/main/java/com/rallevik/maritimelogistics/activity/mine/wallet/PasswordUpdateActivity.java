/*
 * Resets either the login password or the payment password for the user passed in the intent,
 * after an SMS code step. start puts the mode and UserModel in the intent, and initTitleBar reads
 * both into mIsLogin and mUserModel for every later step. On confirm, the new password is hashed
 * with SHA. The hash is joined with the phone, the code and a seconds timestamp into a query-style
 * string, which is RSA-encrypted with the public key and sent as the only request field. After a
 * successful payment-password reset, the local UserModel is updated, saved and broadcast so
 * screens subscribed to UserModel refresh.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.PayPwdEditText;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PasswordUpdateActivity extends WzhBaseActivity {
    public final static int LOGIN_TYPE = 0;//登录密码
    public final static int PAY_TYPE = 1;//支付密码
    @BindView(R.id.rl_setting_version)
    RelativeLayout rl_setting_version;
    @BindView(R.id.tv_update_pwd_type)
    TextView tv_update_pwd_type;
    @BindView(R.id.tv_update_pwd_phone)
    TextView tv_update_pwd_phone;
    @BindView(R.id.et_update_pwd_vcode)
    EditText et_update_pwd_vcode;
    @BindView(R.id.btn_update_pwd_vcode)
    Button btn_update_pwd_vcode;
    @BindView(R.id.et_update_new_pwd)
    EditText etUpdateNewPwd;
    @BindView(R.id.et_update_pwd_again)
    EditText etUpdatePwdAgain;
    @BindView(R.id.btn_up_confirm)
    Button btnUpConfirm;
    @BindView(R.id.ll_update_pwd)
    LinearLayout llUpdatePwd;
    @BindView(R.id.et_update_pay_pwd)
    PayPwdEditText etUpdatePwd;

    /**
     * The mode and the model travel as intent extras keyed "pwd_type" and "userInfo".
     */
    public static void start(int pwdType, UserModel userModel) {
        WzhUIUtil.startActivity(PasswordUpdateActivity.class, new String[]{"pwd_type"},
                new Object[]{pwdType}, new String[]{"userInfo"},
                new Serializable[]{userModel});
    }

    /**
     * True for the login-password mode and false for the payment mode; it chooses the titles, the
     * visible inputs, the validation and the endpoint.
     */
    private boolean mIsLogin;

    @Override
    protected void initTitleBar() {
        // A missing extra defaults to 0, which equals LOGIN_TYPE. Any nonzero value, not just
        // PAY_TYPE, selects payment mode.
        int pwd_type = getIntent().getIntExtra("pwd_type", 0);
        mIsLogin = pwd_type == LOGIN_TYPE;
        mUserModel = CommonUtil.getUserModel(getIntent());
        tv_base_center_title.setText(mIsLogin ? "密码修改" : "设置支付密码");
    }

    private UserModel mUserModel;

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // No network request is made here; the result depends only on the model taken from the
        // intent.
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initData() {
        tv_update_pwd_phone.setText(StringUtil.replacePwdStr(mUserModel.getPhone()));
        tv_update_pwd_type.setText(mIsLogin ? "重置登录密码" : "设置支付密码");
        // Login mode shows the two plain password fields, and payment mode shows only the
        // PayPwdEditText.
        llUpdatePwd.setVisibility(mIsLogin ? View.VISIBLE : View.GONE);
        etUpdatePwd.setVisibility(mIsLogin ? View.GONE : View.VISIBLE);
        etUpdatePwd.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.black, R.color.black, 20);
    }

    @Override
    @OnClick({R.id.btn_update_pwd_vcode, R.id.btn_up_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_pwd_vcode: {
                sendPwdVcode();
                break;
            }
            case R.id.btn_up_confirm: {
                updatePwdConfirm();
                break;
            }
        }
    }

    private void updatePwdConfirm() {
        // The code is not checked here. textChanged keeps the confirm button disabled while the
        // trimmed code is empty.
        String code = WzhUIUtil.etTextWithTrim(et_update_pwd_vcode);
        String pwd;
        if (!mIsLogin) {//支付密码
            pwd = etUpdatePwd.getPwdText();
            // Payment passwords shorter than 6 characters are rejected. For example, "12345" shows
            // a toast and sends nothing.
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                WzhUIUtil.showSafeToast("请输入密码");
                return;
            }
        } else {//重置密码
            String updateNewPwd = WzhUIUtil.etTextWithTrim(etUpdateNewPwd);
            String mUpdatePwdAgain = WzhUIUtil.etTextWithTrim(etUpdatePwdAgain);
            // Returns without a message of its own; any feedback for a rejected password is left
            // to CommonUtil.pwdError.
            if (CommonUtil.pwdError(updateNewPwd) || CommonUtil.pwdError(mUpdatePwdAgain)) {
                return;
            }

            if (!updateNewPwd.equals(mUpdatePwdAgain)) {
                WzhUIUtil.showSafeToast("输入的密码不一致");
                return;
            }
            // Both entries are equal at this point, so either one can be used.
            pwd = mUpdatePwdAgain;
        }
        // Builds the form password=<hash>&phone=<phone>&code=<code>&timeStamp=<seconds>, with no
        // trailing separator after the timestamp.
        String mPassWord = "password=" + SHA.encryptToSHA(pwd) + "&";
        String mMobile = "phone=" + mUserModel.getPhone() + "&";
        String mCode = "code=" + code + "&";
        String timeStamp = "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();
        // Only the encrypted string is sent, so the plain password and the code never appear as
        // separate request fields.
        String md5 = RSA.getEncryptByPublicKey(mPassWord + mMobile + mCode + timeStamp);
        Map<String, String> map = new HashMap<>();
        map.put("sign", md5);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(mIsLogin ? "http://203.0.113.1/logistics/api/loginApiController/resetPwd" : "http://203.0.113.1/logistics/api/loginApiController/resetPayPwd",
                map, new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        WzhUIUtil.showSafeToast("密码设置成功");
                        if (!mIsLogin) {//支付密码成功
                            // Updates the local copy, stores it and broadcasts it, so subscribers
                            // see the change without refetching.
                            mUserModel.setPasswordFetch("0");
                            MainApp.saveUserModel(mUserModel);
                            EventBus.getDefault().post(mUserModel);
                        }
                        // The screen closes only on success; on error it stays open so the user
                        // can retry.
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    private void sendPwdVcode() {
        // Requests an SMS code for the model's phone, passing the button along to sendSmsCode.
        CommonUtil.sendSmsCode(this, mUserModel.getPhone(), "2", btn_update_pwd_vcode);
    }

    @OnTextChanged(R.id.et_update_pwd_vcode)
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String code = WzhUIUtil.etTextWithTrim(et_update_pwd_vcode);
        btnUpConfirm.setEnabled(!TextUtils.isEmpty(code));
    }
}

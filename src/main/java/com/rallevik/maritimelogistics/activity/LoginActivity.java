/*
 * Runs the phone-and-password sign-in screen. textChanged keeps the login button enabled only
 * while both fields hold text. loginUser checks the phone format and password length, then
 * SHA-hashes the password. It packs phone, hash and a timestamp into one RSA-encrypted, Base64
 * "sign" parameter and posts it. On a successful reply it maps the returned userType to
 * MainApp.mCurrentUserStatus and stores the user both in MainApp and in shared preferences. It
 * then sets the push alias and calls getUserTokenWithLinkRong before opening MainActivity and
 * closing this screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends WzhBaseActivity {

    @ViewInject(R.id.et_login_phone)
    private EditText et_login_phone;
    @ViewInject(R.id.et_login_pwd)
    private EditText et_login_pwd;
    @ViewInject(R.id.iv_phone_remove)
    private ImageView iv_phone_remove;
    @ViewInject(R.id.iv_pwd_remove)
    private ImageView iv_pwd_remove;
    @ViewInject(R.id.tv_login_forget)
    private TextView tv_login_forget;
    @ViewInject(R.id.tv_login_call)
    private TextView tv_login_call;
    @ViewInject(R.id.btn_login_register)
    private Button btn_login_register;
    @ViewInject(R.id.btn_login_login)
    private Button btn_login_login;


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        rl_base_title.setVisibility(View.GONE);

        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void bindListener() {
        tv_login_forget.setOnClickListener(this);
        btn_login_login.setOnClickListener(this);
        iv_phone_remove.setOnClickListener(this);
        iv_pwd_remove.setOnClickListener(this);
        btn_login_register.setOnClickListener(this);
        // Both fields watch their text so the login button state is recomputed on every edit
        // through textChanged.
        et_login_phone.addTextChangedListener(this);
        et_login_pwd.addTextChangedListener(this);
        tv_login_call.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.iv_phone_remove:
                et_login_phone.setText("");
                break;
            case R.id.iv_pwd_remove:
                et_login_pwd.setText("");
                break;
            case R.id.tv_login_call:
                ToolUtil.callPhone("000-55501234", this);
                break;
            case R.id.tv_login_forget:
                UIUtil.startActivity(FindPwdActivity.class);
                break;
            case R.id.btn_login_login:
                loginUser();
                break;
            case R.id.btn_login_register:
                registerUser();
                break;
            default:
                break;
        }
    }


    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String phone = UIUtil.etTextWithTrim(et_login_phone);
        String pwd = UIUtil.etTextWithTrim(et_login_pwd);
        // Both trimmed values must be non-empty; for example, a filled phone with an empty
        // password leaves the button disabled.
        btn_login_login.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd));
    }

    private void registerUser() {
        UIUtil.startActivity(RegisterActivity.class);
    }

    private void loginUser() {
        final String phone = UIUtil.etTextWithTrim(et_login_phone);
        final String pwd = UIUtil.etTextWithTrim(et_login_pwd);
        // Phone format is checked before password length, so a bad phone hides the length message;
        // a 5-character password fails the length check and never reaches hashing.
        if (!ToolUtil.isPhone(phone)) {
            UIUtil.showSafeToast("手机号码格式错误");
        } else if (pwd.length() < 6) {
            UIUtil.showSafeToast("密码不能小于6位");
        } else {
            // The same hash goes into the signed payload and, after a successful login, into
            // preferences under "pwdSha".
            final String pwdSha = SHA.encryptToSHA(pwd);
            String s = "phone=" + phone + "&";
            String s1 = "password=" + pwdSha + "&";
            String s2 = "timeStamp=" + ToolUtil.getCurrentTimeStampSeconds();
            // The plaintext takes the form phone=<phone>&password=<hash>&timeStamp=<seconds>, with
            // no ampersand after the last pair.
            String encryptString = s + s1 + s2;
            try {
                // Base64.DEFAULT breaks its output into lines, so the newlines are stripped to
                // keep the sign on one line; a failure in encoding or encryption jumps to the
                // catch before any request is made.
                String encryptByPublicKey = Base64.encodeToString(RSA.encryptByPublicKey(encryptString.getBytes("utf-8")), Base64.DEFAULT).replace("\n", "");

                Map<String, String> map = new HashMap<>();
                map.put("sign", encryptByPublicKey);
                // The permission result only decides between showing the wait dialog and toasting
                // a denial message formatted with the permission name; the post below is issued in
                // either case.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        WzhWaitDialog.showDialog();
                    }

                    @Override
                    public void onDenied(String permission) {
                        String message = String.format(Locale.getDefault(), getResources().getString(R.string.message_denied), permission);
                        UIUtil.showSafeToast(message);
                    }
                });
                // UserInfo.class tells the callback which type to parse the reply into, which is
                // why successJson can cast its argument.
                WzhOkHttpClient.post("http://203.0.113.10/logistics/api/loginApiController/loginByPhone", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        UserInfo userInfo = (UserInfo) json;
                        String userType = userInfo.userType;
                        // "1" maps to Owner, "2" to PersonalOwners, "3" or "5" to Forwarders and
                        // "4" to Driver; any other code leaves the current status unchanged.
                        if ("1".equals(userType)) {
                            MainApp.mCurrentUserStatus = UserStatus.Owner;
                        } else if ("2".equals(userType)) {
                            MainApp.mCurrentUserStatus = UserStatus.PersonalOwners;
                        } else if ("3".equals(userType) || "5".equals(userType)) {
                            MainApp.mCurrentUserStatus = UserStatus.Forwarders;
                        } else if ("4".equals(userType)) {
                            MainApp.mCurrentUserStatus = UserStatus.Driver;
                        }
                        MainApp.sUserInfo = userInfo;
                        // 为推送设置别名
                        MiPushClient.setAlias(UIUtil.getMainContext(), userInfo.id, null);
                        // The user is stored as JSON under "userInfo", next to the password hash.
                        String userMsg = WzhGson.toJson(userInfo);
                        WzhSpUtil.putSp("userInfo", userMsg);
                        WzhSpUtil.putSp("pwdSha", pwdSha);
                        getUserTokenWithLinkRong(userInfo.id);
                        UIUtil.startActivity(MainActivity.class);
                        // Finishing removes this screen, so going back from MainActivity does not
                        // return to the login form.
                        finish();
                    }

                    @Override
                    public void errorJson() {
                    }
                }, UserInfo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Login screen. It refills the last phone and password from shared preferences and enables login
 * once both fields are non-empty. Pressing login requests storage permissions and posts the
 * credentials built by UserModel.getLoginMap. On success the credentials are saved and
 * getRongToken plays a welcome sound, stores the user in MainApp, sets a MiPush alias, opens
 * MainActivity, closes this screen and starts the RongConnect connection. Other clicks clear a
 * field, open the reset or register screens, or ask for the call permission before dialing;
 * PermissionGen reports results to the annotated methods by request codes 202 and 204.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PlayRingSound;
import com.rallevik.maritimelogistics.other.rong.RongConnect;
import com.rallevik.maritimelogistics.utils.AppManager;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.InputStream;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Func:登录页面
 */

public class LoginActivity extends WzhBaseActivity {
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.iv_phone_remove)
    ImageView iv_phone_remove;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.iv_pwd_remove)
    ImageView iv_pwd_remove;
    @BindView(R.id.tv_login_forget)
    TextView tv_login_forget;
    @BindView(R.id.btn_login_login)
    Button btn_login_login;
    @BindView(R.id.btn_login_register)
    Button btn_login_register;
    @BindView(R.id.tv_login_call)
    TextView tv_login_call;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * Created in initData; getRongToken does nothing while it is null.
     */
    private RongConnect mRongConnect;



    @Override
    protected int successViewIds() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        AppManager.getInstance().removeActivity(this);
        // Empty defaults leave both fields blank when no login has been saved yet.
        String loginPhone = WzhSpUtil.getSp().getString("loginPhone", "");
        String pwd = WzhSpUtil.getSp().getString("loginPwd", "");
        et_login_phone.setText(loginPhone);
        et_login_pwd.setText(pwd);
        mRongConnect = new RongConnect();
        // Defaults to false, so the forced-logout notice shows only when a caller sets "offLine".
        boolean offLine = getIntent().getBooleanExtra("offLine", false);
        if (offLine) {
            showOffLineDialog();
        }
        // A one-shot layout listener that removes itself first so it runs only once, then sets the
        // background's minimum height to the display height.
        ll_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ll_bg.setMinimumHeight(getWindowManager().getDefaultDisplay().getHeight());
            }
        });

    }

    private void showOffLineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("下线通知");
        builder.setMessage("您的账号已在别处登录，被迫下线");
        // The positive button has an empty handler, so pressing it just dismisses the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void initTitleBar() {
        // The base title bar is hidden on this screen.
        rl_base_title.setVisibility(View.GONE);
    }

    /**
     * Login is enabled only when both trimmed values are non-empty; format and length checks
     * happen in loginUser.
     */
    @OnTextChanged(value = {R.id.et_login_phone, R.id.et_login_pwd}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String phone = WzhUIUtil.etTextWithTrim(et_login_phone);
        String pwd = WzhUIUtil.etTextWithTrim(et_login_pwd);
        btn_login_login.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd));
    }

    @OnClick({R.id.iv_phone_remove, R.id.iv_pwd_remove, R.id.tv_login_forget
            , R.id.btn_login_login, R.id.btn_login_register
            , R.id.tv_login_call})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_remove:
                et_login_phone.setText("");
                break;
            case R.id.iv_pwd_remove:
                et_login_pwd.setText("");
                break;
            case R.id.tv_login_forget:
                WzhUIUtil.startActivity(FindPwdActivity.class);
                break;
            case R.id.btn_login_register:
                registerUser();
                break;
            case R.id.btn_login_login:
                // The storage request does not hold up login: loginUser runs right away, and both
                // code-204 handlers are empty.
                requestStore();
                loginUser();
                break;
            case R.id.tv_login_call:
                // Request code 202 links this request to phoneSuccess and phoneFail below.
                applyPermission(202, new String[]{Manifest.permission.CALL_PHONE});
                break;
        }
    }

    @PermissionSuccess(requestCode = 202)
    public void phoneSuccess() {
        String phone = "02000000000";
        WzhToolUtil.callPhone(phone, this);
    }

    @PermissionFail(requestCode = 202)
    public void phoneFail() {
        // Hands the denial to the base class's permissionDenied with a label for the phone
        // permission.
        permissionDenied("电话");
    }

    private void requestStore() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionGen.needPermission(this, 204, permissions);
    }

    @PermissionSuccess(requestCode = 204)
    public void storeSuccess() {

    }

    @PermissionFail(requestCode = 204)
    public void storeFail() {

    }

    private void registerUser() {
        WzhUIUtil.startActivity(RegisterActivity.class);
    }

    private void loginUser() {
        final String phoneNum = WzhUIUtil.etTextWithTrim(et_login_phone);
        final String pwd = WzhUIUtil.etTextWithTrim(et_login_pwd);
        // Either check returning true stops the login here with no request and no wait dialog.
        if (CommonUtil.phoneError(phoneNum) || CommonUtil.pwdError(pwd)) {
            return;
        }
        UserModel userModel = new UserModel();
        Map<String, String> map = userModel.getLoginMap(phoneNum, pwd);
        // A null map from getLoginMap means nothing is sent.
        if (map != null) {
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/loginByPhone", map, true,false,new WzhRequestCallback<UserModel>() {
                @Override
                public void onResponse(UserModel userModel) {
                    // Credentials are saved only after a successful response, so initData later
                    // refills the last login that worked.
                    WzhSpUtil.putSp("loginPhone", phoneNum);
                    WzhSpUtil.putSp("loginPwd", pwd);
                    getRongToken(userModel);
                }

                @Override
                public void onError() {
                    // On error the wait dialog is hidden and the user stays on this screen.
                    WzhWaitDialog.hideDialog();
                }
            });
        }
    }

    /**
     * Order matters: the user model is saved and MainActivity started before this screen finishes
     * and the dialog hides. The connection then runs after navigation, and its success callback
     * does nothing.
     */
    public void getRongToken(UserModel userModel) {
        if (mRongConnect != null) {
            // The welcome sound is read from a raw resource stream handed to PlayRingSound.
            InputStream inputStream = getResources().openRawResource(R.raw.login_welcome);
            PlayRingSound playRingSound = new PlayRingSound(this, inputStream, "login_welcome.wavv");
            playRingSound.play();
            MainApp.saveUserModel(userModel);
            // Registers the user id as this device's MiPush alias.
            MiPushClient.setAlias(WzhUIUtil.getMainContext(), userModel.getId(), null);
            WzhUIUtil.startActivity(MainActivity.class);
            finish();
            WzhWaitDialog.hideDialog();
            mRongConnect.connect(true, null, userModel.getId(), new RongConnect.IRongConnectListener() {
                @Override
                public void onConnectSuccess(String userid) {

                }

                @Override
                public void onConnectFail() {
                    // On connection failure the dialog is hidden again and a login-failed toast is
                    // shown.
                    WzhWaitDialog.hideDialog();
                    WzhUIUtil.showSafeToast("登录失败");
                }
            });
        }
    }
}

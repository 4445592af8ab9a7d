/*
 * Settings screen for changing the password, logging out, checking the version and toggling order
 * notifications. initData sets the switch from MainApp.sUserModel and labels the version row by
 * comparing the installed version code with one stored in shared preferences. Clicks arrive in
 * onClick and branch by id. The notification toggle and logout each post to the server behind a
 * wait dialog: on success the toggle updates the shared user model and posts it on EventBus, while
 * logout clears the stored user through MainApp.removeUserMsg.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.wallet.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.other.version.UpdateVersion;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends WzhBaseActivity {


    @BindView(R.id.rl_setting_update_pwd)
    RelativeLayout rl_setting_update_pwd;
    @BindView(R.id.btn_setting_logout)
    Button btn_setting_logout;
    @BindView(R.id.rl_setting_version)
    RelativeLayout rl_setting_version;
    @BindView(R.id.tv_setting_version)
    TextView tv_setting_version;
    @BindView(R.id.iv_setting_switch)
    ImageView ivSettingSwitch;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("设置");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // Without a user model, the switch keeps its state from the layout.
        if (MainApp.sUserModel != null) {
            ivSettingSwitch.setSelected(MainApp.sUserModel.isOpenSwitch());
        }

        int versionCode = WzhToolUtil.getVersionCode(this);
        // Reads 0 when no version was stored, so no update is shown. If the installed code is 12
        // and the stored code is 13, the row shows the new-version text in red; if the stored code
        // is 12 or 0, it shows the latest-version text in blue.
        int versionCodeNet = WzhSpUtil.getSp().getInt("versionCode", 0);
        boolean isVersionUpdate = versionCodeNet > versionCode;
        tv_setting_version.setText(isVersionUpdate ? "有新版本" : "最新版本");
        tv_setting_version.setTextColor(getResources().getColor(
                isVersionUpdate ? R.color.red : R.color.app_blue));

    }

    private void switchNotify() {
        // The request asks for the opposite of the current state: selected sends isSwitch "0" and
        // unselected sends "1". The icon does not change here, only when the response arrives.
        boolean selected = ivSettingSwitch.isSelected();
        Map<String, String> params = new HashMap<>();
        CommonUtil.putUserIdAndToken(params);
        params.put("isSwitch", selected ? "0" : "1");
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/isSwitch", params, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(final UserModel userModel) {
                // Copies only isSwitch onto the shared model, keeping its other fields; this
                // relies on MainApp.sUserModel being non-null.
                UserModel userModelApp = MainApp.sUserModel;
                userModelApp.setIsSwitch(userModel.getIsSwitch());
                // Posts the shared model itself, so EventBus subscribers get the updated switch
                // value on the same object the app holds.
                EventBus.getDefault().post(userModelApp);
                boolean openSwitch = userModel.isOpenSwitch();
                WzhUIUtil.showSafeToast(openSwitch ? "已开启订单通知" : "已关闭订单通知");
                // The icon follows the value the server returned, not the value that was
                // requested.
                ivSettingSwitch.setSelected(openSwitch);
            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.rl_setting_update_pwd, R.id.btn_setting_logout, R.id.rl_setting_version, R.id.iv_setting_switch})
    @Override
    public void onClick(View v) {
        // The base handler runs before the local switch on every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_setting_update_pwd:
                updatePwd();
                break;
            case R.id.btn_setting_logout:
                showLogoutDialog();
                break;
            case R.id.rl_setting_version:
                updateVersion();
                break;
            case R.id.iv_setting_switch:
                switchNotify();
                break;
        }
    }

    private void showLogoutDialog() {
        // logout runs only when the dialog is confirmed; cancelling leaves the session as it is.
        WzhUIUtil.showNormalDialog(this, "退出登录", "是否退出此账号?", null, null, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                logout();
            }
        });
    }

    private void updateVersion() {
        UpdateVersion updateVersion = new UpdateVersion(this);
        updateVersion.checkVersion();
    }

    private void updatePwd() {
        PasswordUpdateActivity.start(0, MainApp.sUserModel);
    }

    private void logout() {
        Map<String, String> params = new HashMap<>();
        // Sends id and tokenName from MainApp's getters, while switchNotify fills its credentials
        // through CommonUtil.putUserIdAndToken.
        params.put("id", MainApp.getUserId_2());
        params.put("tokenName", MainApp.getToken());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/loginApiController/logout", params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Local user data is removed only after the server reports success; onError leaves
                // it in place.
                MainApp.removeUserMsg(false);
            }

            @Override
            public void onError() {

            }
        });

    }
}

/*
 * Settings screen with three actions: change password, check the version and log out. bindListener
 * routes all three views to handlerClick, and the password row opens PasswordUpdateActivity. The
 * version and logout actions each show the wait dialog, then post a form map through
 * WzhOkHttpClient, with a WzhJsonCallback handling the reply.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 类名称：SettingActivity<br>
 * 包名：com.rallevik.maritimelogistics.activity<br>
 * 类描述：设置界面<br>
 */

public class SettingActivity extends WzhBaseActivity {
    @ViewInject(R.id.rl_setting_update_pwd)
    private RelativeLayout rl_setting_update_pwd;
    @ViewInject(R.id.rl_setting_version)
    private RelativeLayout rl_setting_version;
    @ViewInject(R.id.btn_setting_logout)
    private Button btn_setting_logout;
    @ViewInject(R.id.tv_setting_version)
    private TextView tv_setting_version;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("设置");
    }

    @Override
    protected void bindListener() {
        rl_setting_update_pwd.setOnClickListener(this);
        rl_setting_version.setOnClickListener(this);
        btn_setting_logout.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_setting_version://版本更新
                updateVersion();
                break;
            case R.id.rl_setting_update_pwd://密码修改
                Intent pwdUpdateIntent = new Intent(UIUtil.getMainContext(), PasswordUpdateActivity.class);
                // Passes a "pwd_type" of 0 as an int extra; the receiving screen interprets it.
                pwdUpdateIntent.putExtra("pwd_type", 0);
                UIUtil.startActivity(pwdUpdateIntent);
                break;
            case R.id.btn_setting_logout://退出
                logout();
                break;
        }
    }


    /**
     * 版本更新
     */
    private void updateVersion() {
        // Sends only "types" = "2". Both reply callbacks have empty bodies, so the response is not
        // used on this screen.
        Map<String, String> map=new HashMap<String, String>();
        map.put("types", "2");
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/publicApiController/version", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {

            }

            @Override
            public void errorJson() {

            }
        }));
    }


    /**
     * 退出登录
     */
    private void logout() {
        // The request carries the user id and the login token. Local user data is cleared by
        // cleanUserMsg only in the success callback, so a failed request leaves it untouched.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", MainApp.sUserInfo.id);//用户id
        map.put("tokenName", MainApp.token);//登陆成功返回的token
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/loginApiController/logout", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                cleanUserMsg();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }


}

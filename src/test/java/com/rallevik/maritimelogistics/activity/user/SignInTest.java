package com.rallevik.maritimelogistics.activity.user;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.main.SplashActivity;
import com.rallevik.maritimelogistics.activity.mine.SettingActivity;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WithApiServer {

    /** Fills RegisterActivity (code as given, or the one the server sent), picks 天津港 and registers as a forwarder. */
    private RegisterActivity register(final String phone, String code, String pwd) throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.btn_register_vcode);
        smsCodeOf(phone);
        type(register, R.id.et_register_vcode, code != null ? code : sServer.store.smsCode(phone));
        type(register, R.id.et_register_pwd, pwd);
        type(register, R.id.et_register_again, pwd);
        click(register, R.id.cb_register_protocol);
        click(register, R.id.btn_register_hd);

        Intent portIntent = shadowOf(register).getNextStartedActivityForResult().intent;
        final PortActivity port = Robolectric.buildActivity(PortActivity.class, portIntent).setup().get();
        waitUntil(() -> port.findViewById(R.id.lv_list) != null
                && ((ListView) port.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
        shadowOf((ListView) port.findViewById(R.id.lv_list)).performItemClick(2); // 天津港, which has no port areas
        ShadowActivity portShadow = shadowOf(port);
        shadowOf(register).receiveResult(portIntent, portShadow.getResultCode(), portShadow.getResultIntent());
        return register;
    }

    private String registered(String pwd) throws Exception {
        String phone = newPhone();
        register(phone, null, pwd);
        waitForToast("注册成功");
        return phone;
    }

    /** Logs in through LoginActivity; returns the screen it leads to, or null when it stays. */
    private String login(final String phone, String pwd, String refusal) throws Exception {
        MainApp.sUserModel = null;
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_login);
        if (refusal != null) {
            waitForToast(refusal);
        } else {
            waitUntil(() -> MainApp.sUserModel != null && phone.equals(MainApp.sUserModel.getPhone()));
        }
        return nextScreen(login);
    }

    @Test
    public void registerCreatesAnAccountAndRefusesAWrongCodeOrATakenNumber() throws Exception {
        RegisterProtocolActivity protocol = open(RegisterProtocolActivity.class);
        assertTrue(((TextView) protocol.findViewById(R.id.tv_protocol)).getText().toString().contains("用户注册协议"));

        RegisterActivity register = register(newPhone(), null, "secret1");
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        register(newPhone(), "000000x", "secret1");
        waitForToast("验证码错误");

        String phone = registered("secret1");
        RegisterActivity again = open(RegisterActivity.class);
        type(again, R.id.et_register_phone, phone);
        click(again, R.id.btn_register_vcode);
        waitForToast("该手机号码已注册");
    }

    @Test
    public void loginSavesTheUserConnectsChatAndOpensTheForwardersMainScreen() throws Exception {
        String phone = registered("secret1");

        assertNull(login(phone, "wrong12", "手机号码或密码错误"));

        assertEquals(MainActivity.class.getName(), login(phone, "secret1", null));
        assertTrue(WzhSpUtil.getSp().getString("userInfo", "").contains(phone));
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        MainActivity main = open(MainActivity.class);
        assertEquals("订单发布", ((TextView) main.findViewById(R.id.rb_main_order)).getText().toString());
    }

    @Test
    public void findPasswordReplacesTheOldPassword() throws Exception {
        final String phone = registered("secret1");
        FindPwdActivity find = open(FindPwdActivity.class);
        type(find, R.id.et_find_phone, phone);
        click(find, R.id.btn_find_vcode);
        smsCodeOf(phone);
        type(find, R.id.et_find_vcode, sServer.store.smsCode(phone));
        type(find, R.id.et_find_pwd, "newpass");
        type(find, R.id.et_find_again, "newpass");
        click(find, R.id.btn_find_confirm);
        waitForToast("密码修改成功");

        assertNull(login(phone, "secret1", "手机号码或密码错误"));
        assertEquals(MainActivity.class.getName(), login(phone, "newpass", null));
    }

    @Test
    public void logoutClearsTheUserAndTheNextStartOpensLogin() throws Exception {
        login(registered("secret1"), "secret1", null);
        String userId = MainApp.getUserId_2();
        assertTrue(MiPushClient.getAllAlias(RuntimeEnvironment.getApplication()).contains(userId));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_setting_logout);
        confirmDialog();
        waitUntil(() -> MainApp.sUserModel == null);
        assertEquals("", WzhSpUtil.getSp().getString("userInfo", ""));
        assertEquals(LoginActivity.class.getName(), nextScreen(setting));
        assertFalse(MiPushClient.getAllAlias(RuntimeEnvironment.getApplication()).contains(userId));

        WzhSpUtil.putSp("isFirstApp", true);
        SplashActivity splash = open(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

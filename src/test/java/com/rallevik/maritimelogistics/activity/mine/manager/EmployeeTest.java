package com.rallevik.maritimelogistics.activity.mine.manager;

import android.app.Activity;
import android.view.View;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithScreenFlow;
import com.rallevik.maritimelogistics.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest extends WithScreenFlow {

    /** Fills AddEmployeeActivity (the code as given, or the one the server sent) and presses 添加. */
    private static void add(Activity add, String carNo, final String phone, String code, String pwd) throws Exception {
        type(add, R.id.et_add_car_no, carNo);
        type(add, R.id.et_add_employee_phone, phone);
        if (code == null) {
            click(add, R.id.btn_update_pwd_vcode);
            smsCodeOf(phone);
            code = sServer.store.smsCode(phone);
        }
        type(add, R.id.et_add_employee_vcode, code);
        type(add, R.id.et_add_employee_pwd, pwd);
        click(add, R.id.tv_base_right);
    }

    @Test
    public void anOwnerAddsADriverWhoIsListedShownAndLogsIn() throws Exception {
        signedIn("1");
        Activity manager = fromMineTab(R.id.ll_mine_account_manager);
        assertEquals("管理司机", text(manager, R.id.tv_base_center_title));
        click(manager, R.id.rl_manager_employee_add);
        Activity add = next();
        type(add, R.id.et_add_employee_phone, "1390000");
        click(add, R.id.btn_update_pwd_vcode);
        waitForToast("手机号码格式错误");
        final String phone = newPhone();
        add(add, "沪A12345", phone, null, "driver1");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        click(manager, R.id.rl_manager_employee_list);
        Activity employees = next();
        View row = row(list(employees, R.id.lv_list, 1), 0);
        assertEquals("司机账号：" + phone, text(row, R.id.tv_item_employee_account));
        assertEquals("车牌号：沪A12345", text(row, R.id.tv_item_employee_car_no));
        row.findViewById(R.id.rl_item_employee_driver).performClick();
        assertEquals(phone, text(next(), R.id.tv_ed_phone));

        MainApp.sUserModel = null;
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "driver1");
        click(login, R.id.btn_login_login);
        waitUntil(() -> MainApp.sUserModel != null);
        assertEquals(phone, MainApp.sUserModel.getPhone());
        assertEquals("4", MainApp.sUserModel.getUserType());
    }

    @Test
    public void theEmployeeFormRefusesWhatItChecks() throws Exception {
        String ownerPhone = signedIn("1").getPhone();
        Activity add = open(AddEmployeeActivity.class);
        add(add, "", newPhone(), "123456", "driver1");
        waitForToast("请填写车牌号");
        add(add, "沪A1", newPhone(), "123456", "driver1");
        waitForToast("车牌号只能输入5-18位");
        add(add, "沪A12345", "", "123456", "driver1");
        waitForToast("请填写信息");
        add(add, "沪A12345", "23456789012", "123456", "driver1");
        waitForToast("手机号码格式错误");
        final String phone = newPhone();
        type(add, R.id.et_add_employee_phone, phone);
        click(add, R.id.btn_update_pwd_vcode);
        smsCodeOf(phone);
        add(add, "沪A12345", phone, "x" + sServer.store.smsCode(phone), "driver1");
        waitForToast("验证码错误");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        add(add, "沪A12345", ownerPhone, null, "driver1");
        waitForToast("该手机号码已注册");
        assertEquals("[]", post("userApiController/getListUser", "userId", MainApp.getUserId_2()));
    }
}

package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.domain.BillInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.domain.alipay.PayResult;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.RSA;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.view.GetVoucherDiaLogUtils;
import com.rallevik.maritimelogistics.view.PayPwdEditText;
import com.rallevik.maritimelogistics.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WithApiServer {

    @After
    public void unpaid() {
        PayTask.sPaidForTests = false;
    }

    /** Recharges the current user through the server, with Alipay's stand-in set to paid for this order. */
    private static void rechargePaid(String money) throws Exception {
        String orderInfo = post("userApiController/userRecharge", "userId", MainApp.getUserId_2(), "types", "1", "total", money);
        PayTask.sPaidForTests = true;
        assertEquals("9000", new PayTask(null).payV2(orderInfo, true).get("resultStatus"));
        PayTask.sPaidForTests = false;
    }

    /** Sets the user's pay password with an SMS code, as PasswordUpdateActivity sends it. */
    private static void payPassword(UserModel user, String pwd) throws Exception {
        post("loginApiController/smsCode", "phone", user.getPhone(), "type", "2");
        post("loginApiController/resetPayPwd", "sign", RSA.getEncryptByPublicKey("password=" + SHA.encryptToSHA(pwd)
                + "&phone=" + user.getPhone() + "&code=" + sServer.store.smsCode(user.getPhone())));
    }

    private static <T extends Activity> T screen(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next screen that the app starts; returns its intent. */
    private static Intent next(final Class<?> cls) throws Exception {
        final List<Intent> started = new ArrayList<>();
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                started.add(intent);
            }
            return !started.isEmpty();
        });
        assertEquals(cls.getName(), started.get(0).getComponent().getClassName());
        return started.get(0);
    }

    /** MyWalletActivity as the "mine" tab opens it, once it shows this balance. */
    private static MyWalletActivity wallet(final String balance) throws Exception {
        final MyWalletActivity wallet = screen(MyWalletActivity.class, new Intent().putExtra("userInfo", MainApp.sUserModel));
        waitUntil(() -> {
            TextView money = (TextView) wallet.findViewById(R.id.tv_wallet_money);
            return money != null && balance.equals(money.getText().toString());
        });
        return wallet;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The password field of the PayDialog shown last. */
    private static EditText payField() {
        return (EditText) ((PayPwdEditText) shownDialog(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd)).getChildAt(0);
    }

    /** Waits until a screen's list has this many rows. */
    private static ListView list(final Activity activity, int listId, final int rows) throws Exception {
        waitUntil(() -> {
            ListView list = (ListView) activity.findViewById(listId);
            return list != null && list.getAdapter().getCount() == rows;
        });
        return (ListView) activity.findViewById(listId);
    }

    /** Posts a request that the server refuses; returns its message. */
    private static String refused(String path, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final boolean[] refused = new boolean[1];
        WzhOkHttpManager.wzhPost(API + path, params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onError() {
                refused[0] = true;
            }
        });
        waitUntil(() -> refused[0]);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void walletShowsTheServersBalanceAndLeadsToEachPage() throws Exception {
        signedIn("1");
        rechargePaid("123.45");
        MyWalletActivity wallet = wallet("123.45");
        int[] items = {R.id.rl_wallet_cz, R.id.rl_wallet_zd, R.id.rl_wallet_dyj, R.id.rl_wallet_pwd,
                R.id.rl_wallet_safe_money, R.id.rl_wallet_yhk, R.id.rl_wallet_tx};
        Class<?>[] screens = {RechargeActivity.class, BillActivity.class, VoucherActivity.class, PasswordUpdateActivity.class,
                BuyBondActivity.class, BankCardActivity.class, BankCardActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(wallet, items[i]);
            next(screens[i]);
        }

        signedIn("4");
        assertEquals(View.GONE, wallet("0.00").findViewById(R.id.rl_wallet_safe_money).getVisibility());
    }

    @Test
    public void bankCardsAreAddedWithTheSmsCodeListedAndChanged() throws Exception {
        final String phone = signedIn("3").getPhone();
        BankCardActivity add = open(BankCardActivity.class);
        type(add, R.id.et_bank_card_no, "622202020011223");
        type(add, R.id.et_bank_card_name, "工商银行");
        assertFalse(add.findViewById(R.id.btn_bank_card_add).isEnabled());
        type(add, R.id.et_bank_card_ck_name, "张三");
        click(add, R.id.btn_bank_card_vcode);
        smsCodeOf(phone);
        type(add, R.id.et_bank_card_vcode, sServer.store.smsCode(phone));
        click(add, R.id.btn_bank_card_add);
        waitForToast("银行卡号格式错误");
        type(add, R.id.et_bank_card_no, "6222020200112233");
        click(add, R.id.btn_bank_card_add);
        waitForToast("已添加银行卡");
        assertTrue(add.isFinishing());

        BankCardListActivity cards = open(BankCardListActivity.class);
        final ListView list = list(cards, R.id.lv_list, 1);
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("622*********2233", ((TextView) row.findViewById(R.id.tv_item_bc_no)).getText().toString());
        row.findViewById(R.id.tv_item_bc_edit).performClick();
        EditBankCardActivity edit = screen(EditBankCardActivity.class, next(EditBankCardActivity.class));
        assertEquals("张三", text(edit, R.id.et_edit_bc_name));
        type(edit, R.id.et_edit_bc_msg, "建设银行");
        click(edit, R.id.btn_edit_bc_vcode);
        smsCodeOf(phone);
        type(edit, R.id.et_edit_bc_vcode, sServer.store.smsCode(phone));
        click(edit, R.id.btn_edit_bc_save);
        waitForToast("已修改");
        assertEquals("建设银行", ((BankCardInfo) list.getAdapter().getItem(0)).getBankName());
        assertEquals("建设银行", ((BankCardInfo) list(open(BankCardListActivity.class), R.id.lv_list, 1)
                .getAdapter().getItem(0)).getBankName());
    }

    @Test
    public void rechargeUnpaidLeavesTheBalanceAndPaidRaisesIt() throws Exception {
        signedIn("3");
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.tv_recharge_ok);
        waitForToast("请输入金额");
        type(recharge, R.id.et_recharge_money, "100");
        click(recharge, R.id.tv_recharge_ok);
        assertEquals("支付失败", text(screen(WXPayEntryActivity.class, next(WXPayEntryActivity.class)), R.id.tv_po_status));
        wallet("0.00");

        PayTask.sPaidForTests = true;
        recharge = open(RechargeActivity.class);
        type(recharge, R.id.et_recharge_money, "100");
        click(recharge, R.id.tv_recharge_ok);
        assertEquals("支付成功", text(screen(WXPayEntryActivity.class, next(WXPayEntryActivity.class)), R.id.tv_po_status));
        assertTrue(recharge.isFinishing());
        wallet("100.00");
    }

    @Test
    public void bondIsPaidFromTheBalanceAndTakenBackWithThePayPassword() throws Exception {
        UserModel user = signedIn("1");
        rechargePaid("1000");
        wallet("1000.00");
        BuyBondActivity buy = open(BuyBondActivity.class);
        click(buy, R.id.ll_bb_balance);
        click(buy, R.id.tv_bb_ok);
        confirmDialog();
        next(RechargeActivity.class);

        rechargePaid("1500");
        wallet("2500.00");
        buy = open(BuyBondActivity.class);
        click(buy, R.id.ll_bb_balance);
        click(buy, R.id.tv_bb_ok);
        waitForToast("保证金上交成功");
        click(wallet("500.00"), R.id.rl_wallet_safe_money);
        SafeMoneyActivity safe = screen(SafeMoneyActivity.class, next(SafeMoneyActivity.class));
        assertEquals("2000.00", text(safe, R.id.tv_sm_money));

        payPassword(user, "123456");
        click(safe, R.id.wie_sm_refund_bzj);
        EditText pwd = payField();
        pwd.setText("654321");
        waitForToast("支付密码错误");
        pwd.setText("123456");
        waitForToast("保证金已退");
        wallet("2500.00");
        assertFalse(MainApp.sUserModel.isAlreadyBond());
    }

    /** WithDrawActivity from the wallet of a new user with 500 yuan, a bank card and the pay password 123456. */
    private static WithDrawActivity withdrawScreen() throws Exception {
        UserModel user = signedIn("3");
        rechargePaid("500");
        payPassword(user, "123456");
        post("userApiController/smsCode", "phone", user.getPhone(), "type", "4");
        post("userApiController/userAddBankCard", "userId", user.getId(), "cardNo", "6222020200112233445",
                "name", "张三", "bankName", "工商银行", "code", sServer.store.smsCode(user.getPhone()));
        click(wallet("500.00"), R.id.rl_wallet_tx);
        return screen(WithDrawActivity.class, next(WithDrawActivity.class));
    }

    @Test
    public void withdrawTakesMoneyToTheCardWithThePayPassword() throws Exception {
        WithDrawActivity draw = withdrawScreen();
        assertEquals("工商银行", text(draw, R.id.tv_withdraw_card_msg));
        type(draw, R.id.et_withdraw_money, "600");
        click(draw, R.id.btn_withdraw_confirm);
        waitForToast("提现金额不能大于余额");
        type(draw, R.id.et_withdraw_money, "200");
        click(draw, R.id.btn_withdraw_confirm);
        EditText pwd = payField();
        pwd.setText("111111");
        waitForToast("支付密码错误");
        pwd.setText("123456");
        WithSuccessActivity success = screen(WithSuccessActivity.class, next(WithSuccessActivity.class));
        click(success, R.id.btn_withdraw_success);
        assertTrue(success.isFinishing());
        wallet("300.00");
    }

    @Test
    public void billsListTheMoneyMovesNewestFirstPageByPage() throws Exception {
        signedIn("3");
        for (int i = 1; i <= 11; i++) {
            rechargePaid(String.valueOf(i));
        }
        BillActivity bills = open(BillActivity.class);
        ListView list = list(bills, R.id.lv_list, 11); // ten bills and the "more" row
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+11.00", ((TextView) row.findViewById(R.id.tv_item_bill_money)).getText().toString());
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_item_bill_status)).getText().toString());

        list.getAdapter().getView(10, null, list); // the "more" row shown: the next page
        list(bills, R.id.lv_list, 12);
        assertEquals("+1.00", ((BillInfo) list.getAdapter().getItem(10)).getMoney());
    }

    @Test
    public void anOrdersPaymentAndItsRefundAreBilled() throws Exception {
        UserModel user = signedIn("3");
        rechargePaid("3000");
        payPassword(user, "123456");
        OrderInfo order = WzhGson.fromJson(post("orderApiController/saveOrder", "userId", user.getId(), "total", "2000",
                "passwordPay", SHA.encryptToSHA("123456")), OrderInfo.class);
        post("orderApiController/cencelOrder", "userId", user.getId(), "orderId", order.getId());
        BillActivity bills = open(BillActivity.class);
        ListView list = list(bills, R.id.lv_list, 3);
        String[] moves = {"+2000.00 订单退款", "-2000.00 订单支付", "+3000.00 充值"};
        for (int i = 0; i < moves.length; i++) {
            BillInfo bill = (BillInfo) list.getAdapter().getItem(i);
            assertEquals(moves[i], bill.getMoney() + " " + bill.getActionName());
        }
    }

    @Test
    public void voucherIsGivenOnceAndListedUnused() throws Exception {
        signedIn("1");
        MyWalletActivity wallet = wallet("0.00");
        new GetVoucherDiaLogUtils(wallet).show();
        final android.app.Dialog dialog = shownDialog(R.id.layout_getvoucher_dialog_but);
        dialog.findViewById(R.id.layout_getvoucher_dialog_but).performClick();
        waitUntil(() -> !dialog.isShowing());
        new GetVoucherDiaLogUtils(wallet).show();
        shownDialog(R.id.layout_getvoucher_dialog_but).findViewById(R.id.layout_getvoucher_dialog_but).performClick();
        waitForToast("领取失败");

        VoucherActivity vouchers = open(VoucherActivity.class);
        View row = list(vouchers, R.id.activity_voucher_list, 1).getAdapter().getView(0, null, null);
        assertEquals("新用户运费抵用券", ((TextView) row.findViewById(R.id.item_list_voucher_name)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.item_list_voucher_jmoney)).getText().toString());
        assertEquals("满500元可用", ((TextView) row.findViewById(R.id.item_list_voucher_mmoney)).getText().toString());
        ((TabLayout) vouchers.findViewById(R.id.activity_voucher_select)).getTabAt(1).select();
        list(vouchers, R.id.activity_voucher_list, 0);
    }

    @Test
    public void payPasswordAndLoginPasswordAreSetWithTheSmsCode() throws Exception {
        final UserModel user = signedIn("3");
        PasswordUpdateActivity pay = screen(PasswordUpdateActivity.class,
                new Intent().putExtra("pwd_type", PasswordUpdateActivity.PAY_TYPE).putExtra("userInfo", user));
        click(pay, R.id.btn_update_pwd_vcode);
        smsCodeOf(user.getPhone());
        type(pay, R.id.et_update_pwd_vcode, "000000x");
        EditText digits = (EditText) ((PayPwdEditText) pay.findViewById(R.id.et_update_pay_pwd)).getChildAt(0);
        digits.setText("12345");
        click(pay, R.id.btn_up_confirm);
        waitForToast("请输入密码");
        digits.setText("123456");
        click(pay, R.id.btn_up_confirm);
        waitForToast("验证码错误");
        type(pay, R.id.et_update_pwd_vcode, sServer.store.smsCode(user.getPhone()));
        click(pay, R.id.btn_up_confirm);
        waitForToast("密码设置成功");
        MainApp.sUserModel = user;
        wallet("0.00");
        assertTrue(MainApp.sUserModel.isPayPwd());

        PasswordUpdateActivity login = screen(PasswordUpdateActivity.class,
                new Intent().putExtra("pwd_type", PasswordUpdateActivity.LOGIN_TYPE).putExtra("userInfo", user));
        click(login, R.id.btn_update_pwd_vcode);
        smsCodeOf(user.getPhone());
        type(login, R.id.et_update_pwd_vcode, sServer.store.smsCode(user.getPhone()));
        type(login, R.id.et_update_new_pwd, "newpass1");
        type(login, R.id.et_update_pwd_again, "newpass2");
        click(login, R.id.btn_up_confirm);
        waitForToast("输入的密码不一致");
        type(login, R.id.et_update_pwd_again, "newpass1");
        click(login, R.id.btn_up_confirm);
        waitForToast("密码设置成功");
        final UserModel[] loggedIn = new UserModel[1];
        WzhOkHttpManager.wzhPost(API + "loginApiController/loginByPhone", new UserModel().getLoginMap(user.getPhone(), "newpass1"),
                new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel response) {
                        loggedIn[0] = response;
                    }
                });
        waitUntil(() -> loggedIn[0] != null);
    }

    @Test
    public void amountsAreCheckedEmptyZeroAndOverTheBalance() throws Exception {
        UserModel user = signedIn("3");
        RechargeActivity recharge = open(RechargeActivity.class);
        type(recharge, R.id.et_recharge_money, "0");
        click(recharge, R.id.tv_recharge_ok);
        waitForToast("充值金额不能为0");
        assertEquals("金额必须大于0", refused("userApiController/userRecharge", "userId", user.getId(), "types", "1", "total", "0"));

        WithDrawActivity draw = withdrawScreen();
        type(draw, R.id.et_withdraw_money, "1");
        type(draw, R.id.et_withdraw_money, "");
        assertFalse(draw.findViewById(R.id.btn_withdraw_confirm).isEnabled());
        type(draw, R.id.et_withdraw_money, "0");
        click(draw, R.id.btn_withdraw_confirm);
        waitForToast("提现金额必须大于0");
        assertEquals("提现金额不能大于余额", refused("userApiController/userCash", "userId", MainApp.getUserId_2(),
                "total", "500.01", "password", SHA.encryptToSHA("123456")));
    }

    @Test
    public void payPasswordTakesSixDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayPwdEditText field = new PayPwdEditText(activity);
        field.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.black, R.color.black, 20);
        final List<String> finished = new ArrayList<>();
        field.setOnTextFinishListener(finished::add);
        EditText digits = (EditText) field.getChildAt(0);
        digits.setText("12345");
        assertEquals(Collections.emptyList(), finished);
        digits.setText("1234567");
        assertEquals("123456", field.getPwdText());
        assertEquals(Collections.singletonList("123456"), finished);
        assertEquals("●", ((TextView) field.getChildAt(6)).getText().toString());
    }

    @Test
    public void payResultReadsTheStatusOfAPaymentAnswer() {
        PayResult unpaid = new PayResult(new PayTask(null).payV2("app_id=x", true));
        assertEquals("6001", unpaid.getResultStatus());
        assertTrue(unpaid.toString().contains("memo={cancelled by user}"));
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        assertEquals("9000", new PayResult(paid).getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }

    @Test
    public void unpaidWeChatRechargeOrAlipayBondLeavesTheBalanceAndBond() throws Exception {
        signedIn("1");
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.ll_recharge_wechat);
        type(recharge, R.id.et_recharge_money, "80");
        click(recharge, R.id.tv_recharge_ok);
        assertEquals("支付失败", text(screen(WXPayEntryActivity.class, next(WXPayEntryActivity.class)), R.id.tv_po_status));

        click(open(BuyBondActivity.class), R.id.tv_bb_ok);
        assertEquals("支付失败", text(screen(WXPayEntryActivity.class, next(WXPayEntryActivity.class)), R.id.tv_po_status));
        wallet("0.00");
        assertFalse(MainApp.sUserModel.isAlreadyBond());
    }
}

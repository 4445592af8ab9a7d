/*
 * Drives paying for an order: a confirmation dialog states the price, then the global user model
 * decides between a recharge prompt, a prompt to set a payment password, or the password dialog.
 * The password typed there is passed together with isRob to the caller's IPayOrder.
 */
package com.rallevik.maritimelogistics.other;

import android.app.Activity;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class PayOrder {

    /**
     * Created on the first password prompt and reused afterwards, keeping the activity of that
     * first call.
     */
    private PayDialog mPayDialog;

    public void showOrderPriceDialog(final Activity activity, int goodSum, boolean isRob, final IPayOrder iPayOrder, String dialogTitle) {

        // Price is goodSum, times 10 when isRob; for example, 3 goods with isRob give 30.0. The
        // product is computed in int, then widened to float.
        final float money = goodSum * (isRob ? 10 : 1);
        String title = dialogTitle;
        String message = "这一单需要金额" + money + "元";
        String cancel = "取消";
        String ok = "支付";
        WzhUIUtil.showNormalDialog(activity, title, message, cancel, ok, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // Balance is read when OK is pressed, so it reflects the user model at that
                // moment.
                UserModel userModel = MainApp.sUserModel;
                float balance = userModel.getBalance();
                if (balance < money) {
                    showRechargeDialog(activity, true);
                } else {
                    //可以抢，但是要输入密码
                    showRobOrderDialog(activity, isRob, money, iPayOrder);
                }
            }
        });

    }



    /**
     * true leads to the recharge page and false to the bond purchase page; this class only passes
     * true.
     */
    public void showRechargeDialog(Activity activity, final boolean isRecharge) {
        String title = isRecharge ? "充值" : "保证金";
        String message = isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金";
        String cancel = null;
        String ok = isRecharge ? "充值" : "交保证金";
        WzhUIUtil.showNormalDialog(activity, title, message, cancel, ok, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class : BuyBondActivity.class);
            }
        });
    }

    private void showRobOrderDialog(Activity activity, boolean isRob, float money, final IPayOrder iPayOrder) {

        final UserModel userModel = MainApp.sUserModel;
        // With no user model, nothing is shown.
        if (userModel != null) {

            // Without a payment password, the user is sent to set one instead of paying.
            if (!userModel.isPayPwd()) {
                String title = "设置支付密码";
                String message = "请先设置支付密码";
                String cancel = "取消";
                String ok = "前往设置";
                WzhUIUtil.showNormalDialog(activity, title, message, cancel, ok, new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        PasswordUpdateActivity.start(1, userModel);
                    }
                });

            } else {
                if (mPayDialog == null)
                    mPayDialog = new PayDialog(activity);
                mPayDialog.showPayDialog("订单支付", "订单金额", money, new PayDialog.OnPayListener() {
                    @Override
                    public void onPay(String password) {
                        if (iPayOrder != null) {
                            iPayOrder.payOrder(isRob, password);
                        }

                        // An empty password leaves the dialog open; a non-empty one closes it,
                        // which also clears the field through PayDialog's dismiss listener.
                        if (!TextUtils.isEmpty(password)) {
                            mPayDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    public interface IPayOrder {
        void payOrder(boolean isRob, String payPwd);
    }

}

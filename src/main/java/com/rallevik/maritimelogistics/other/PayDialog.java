/*
 * Shows a reusable password dialog for a payment: the first call builds the dialog and looks up
 * its views, and every call refreshes the title, amount line and finish listener before showing
 * it. Entering the password hands it to the caller's OnPayListener, and dismissing the dialog
 * clears the entered text so the next showing starts empty.
 */
package com.rallevik.maritimelogistics.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.PayPwdEditText;

public class PayDialog {

    /**
     * 支付 Dialog
     */
    private Dialog mPayDialog;
    private Activity mActivity;
    private TextView mTv_dialog_title;
    private TextView mTv_dialog_money;
    private PayPwdEditText mEt_dialog_pwd;

    public PayDialog(Activity activity) {
        mActivity = activity;
    }


    public void showPayDialog(String payTitle, String payContent, float money, final OnPayListener onPayListener) {
        // Built only once; later calls reuse the same views and only refresh the texts and the
        // listener.
        if (mPayDialog == null) {
            mPayDialog = new Dialog(mActivity, R.style.DialogBlackBgStyle);
            View dialogPay = WzhUIUtil.getLayout(mActivity, R.layout.dialog_pay);
            mPayDialog.setCanceledOnTouchOutside(false);
            mPayDialog.setContentView(dialogPay);
            Window window = mPayDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is the screen width less dip2px(80).
                layoutParams.width = WzhUIUtil.getScreenWidth(mActivity) - WzhUIUtil.dip2px(80);
                window.setAttributes(layoutParams);
            }

            mTv_dialog_title = (TextView) dialogPay.findViewById(R.id.tv_dialog_title);
            mTv_dialog_money = (TextView) dialogPay.findViewById(R.id.tv_dialog_money);
            mEt_dialog_pwd = (PayPwdEditText) dialogPay.findViewById(R.id.et_dialog_pwd);

            mEt_dialog_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.black, R.color.black, 20);
        }

        mTv_dialog_title.setText(TextUtils.isEmpty(payTitle) ? "支付" : payTitle);
        // Example: empty payContent and money 12.5 give "金额:12.5元"; money 10 gives "金额:10.0元"
        // because a float prints with one decimal.
        mTv_dialog_money.setText((TextUtils.isEmpty(payContent) ? "金额" : payContent) + ":" + money + "元");
        // Replaced on each call, so only the latest caller's listener receives the password.
        mEt_dialog_pwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (onPayListener != null) {
                    onPayListener.onPay(str);
                }
            }
        });


        mPayDialog.show();
        // Clearing on dismiss stops a previous password from showing the next time the dialog
        // opens.
        mPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEt_dialog_pwd.clearText();
            }
        });
    }


    public void dismiss() {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
    }

    public interface OnPayListener {
        void onPay(String password);
    }
}

/*
 * Shows a 300x250 dp rounded dialog describing one voucher, with its amount, name and expiry text
 * filled in from the constructor arguments. The strings are stored before init() runs, because
 * init() copies them into the text views immediately. Pressing the button calls the confirm
 * callback and then dismisses the dialog, so setOnClickConfirm must be called before the button is
 * pressed.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class UseVoucherDiaLogUtils {
    private Context mContext;
    private KCornerDialog mAlertDialog;
    private OnClickConfirm onClickConfirm;
    private String money;
    private String name;
    private String time;

    public UseVoucherDiaLogUtils(Context mContext, String money, String name, String time) {
        this.mContext = mContext;
        this.money = money;
        this.name = name;
        this.time = time;
        init();
    }

    private void init() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_usevoucher_dialog, null, false);
        mAlertDialog = new KCornerDialog(mContext, dialog, R.style.dialog);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(WzhUIUtil.dip2px(300), WzhUIUtil.dip2px(250));
        mAlertDialog.setContentView(dialog, lp);
        View layout_usevoucher_dialog_but = dialog.findViewById(R.id.layout_usevoucher_dialog_but);
        TextView layout_usevoucher_dialog_money = (TextView) dialog.findViewById(R.id.layout_usevoucher_dialog_money);
        TextView layout_usevoucher_dialog_name = (TextView) dialog.findViewById(R.id.layout_usevoucher_dialog_name);
        TextView layout_usevoucher_dialog_time = (TextView) dialog.findViewById(R.id.layout_usevoucher_dialog_time);
        layout_usevoucher_dialog_money.setText(money);
        layout_usevoucher_dialog_name.setText(name);
        // The suffix is joined by string concatenation, so a null time would appear as the text
        // "null" followed by the suffix.
        layout_usevoucher_dialog_time.setText(time + "过期");

        layout_usevoucher_dialog_but.setOnClickListener(mOkClickListener);
    }

    View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAlertDialog.dismiss();
        }
    };
    View.OnClickListener mOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback runs before dismiss(). If setOnClickConfirm was never called,
            // onClickConfirm is null and this line throws a NullPointerException, so the dialog
            // stays open.
            onClickConfirm.onClickConfirm();
            mAlertDialog.dismiss();
        }
    };

    public void setOnClickConfirm(OnClickConfirm onClickConfirm) {
        this.onClickConfirm = onClickConfirm;
    }

    public void show() {
        mAlertDialog.show();
    }

    public interface OnClickConfirm {
        void onClickConfirm();
    }
}

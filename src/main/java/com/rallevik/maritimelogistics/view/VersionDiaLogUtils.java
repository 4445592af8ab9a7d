/*
 * Builds a square 320x320 dp rounded dialog from the version layout in its constructor and exposes
 * show(). The close view only dismisses the dialog. The button first runs the confirm callback and
 * then dismisses, so setOnClickConfirm has to be called before the button is pressed.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class VersionDiaLogUtils {
    private Context mContext;
    private KCornerDialog mAlertDialog;
    private OnClickConfirm onClickConfirm;

    public VersionDiaLogUtils(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_version_dialog, null, false);
        mAlertDialog = new KCornerDialog(mContext, dialog, R.style.dialog);
        // dip2px converts 320 dp to pixels for the current density, keeping the dialog square on
        // every screen.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(WzhUIUtil.dip2px(320), WzhUIUtil.dip2px(320));
        mAlertDialog.setContentView(dialog, lp);
        View layout_getcoupon_dialog_close = dialog.findViewById(R.id.layout_version_dialog_close);
        View layout_getcoupon_dialog_but = dialog.findViewById(R.id.layout_version_dialog_but);
        layout_getcoupon_dialog_but.setOnClickListener(mOkClickListener);
        layout_getcoupon_dialog_close.setOnClickListener(mCancelClickListener);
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
            // Throws a NullPointerException if no callback was set. In that case dismiss() is
            // never reached and the dialog stays open.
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

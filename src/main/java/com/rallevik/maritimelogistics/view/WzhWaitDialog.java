/*
 * Keeps at most one 70dp square wait dialog in a static field. showDialog cancels any existing
 * dialog before building a new one, and hideDialog cancels and clears it.
 */
package com.rallevik.maritimelogistics.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * 自定义等待的dialog
 */
public class WzhWaitDialog {
    private static Dialog sDialog;

    private WzhWaitDialog() {
    }

    /**
     * 弹出加载数据的提示框
     */
    public static void showDialog(Activity context) {
        //先关闭已有的对话框
        if (sDialog != null) {
            sDialog.cancel();
            sDialog = null;
        }
        sDialog = new Dialog(context, R.style.DialogWhiteBgStyle);
        View view = View.inflate(context, R.layout.dialog_wait, null);
        sDialog.setContentView(view);
        sDialog.setCanceledOnTouchOutside(false);
        //设置对话框的宽高
        Window window = sDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WzhUIUtil.dip2px(70);
        lp.height = WzhUIUtil.dip2px(70);
        window.setAttributes(lp);

        // A dialog created for a finishing activity is not shown, but it stays stored until
        // hideDialog or the next showDialog cancels it.
        if (!context.isFinishing()) {
            sDialog.show();
        }
    }

    public static void hideDialog() {
        // Does nothing when no dialog is held, so repeated calls are harmless.
        if (sDialog != null) {
            sDialog.cancel();
            sDialog = null;
        }
    }
}

package com.rallevik.maritimelogistics.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 圆角对话框,内容为传入的View
 */
public class KCornerDialog extends Dialog {

    public KCornerDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}

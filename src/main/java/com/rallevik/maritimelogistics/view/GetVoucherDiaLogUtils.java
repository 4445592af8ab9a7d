/*
 * Shows a 300x520 dp rounded dialog for claiming a voucher, built entirely in the constructor.
 * Pressing the button posts the current user id to a server endpoint through WzhOkHttpManager. The
 * dialog closes when the request either answers or fails, and a failure also shows a toast. The
 * close view dismisses it without sending any request.
 */
package com.rallevik.maritimelogistics.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.HashMap;
import java.util.Map;

public class GetVoucherDiaLogUtils {
    private Context mContext;
    private KCornerDialog mAlertDialog;
    private OnClickConfirm onClickConfirm;

    public GetVoucherDiaLogUtils(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        // No parent is passed, so the size is set only through lp in setContentView.
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_getvoucher_dialog, null, false);
        mAlertDialog = new KCornerDialog(mContext, dialog, R.style.dialog);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(WzhUIUtil.dip2px(300), WzhUIUtil.dip2px(520));
        mAlertDialog.setContentView(dialog, lp);
        View layout_getvoucher_dialog_close = dialog.findViewById(R.id.layout_getvoucher_dialog_close);
        View layout_getvoucher_dialog_but = dialog.findViewById(R.id.layout_getvoucher_dialog_but);
        // Field initializers run before the constructor body, so both listeners exist when init()
        // is called from the constructor.
        layout_getvoucher_dialog_but.setOnClickListener(mOkClickListener);
        layout_getvoucher_dialog_close.setOnClickListener(mCancelClickListener);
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
            //领取代金券
            Map<String, String> params = new HashMap<>();
            // The user id is fetched when the button is clicked, not when the dialog is built.
            params.put("userId", MainApp.getUserId_2());
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/deductionApiController/updateDeduction", params, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is only logged; any successful reply closes the dialog
                    // regardless of its content.
                    Log.e("eeeeee", response);
                    mAlertDialog.dismiss();
                }

                @Override
                public void onError() {
                    // A failed request still dismisses the dialog after the toast, so the button
                    // cannot be pressed again within the same showing.
                    WzhUIUtil.showSafeToast("领取失败");
                    mAlertDialog.dismiss();
                }
            });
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

/*
 * Links the activity's view fields to views found under a root view and sends clicks on its two
 * buttons to the activity's onClick. The one-argument constructor uses the window's decor view as
 * that root. Each lookup uses a required-view helper, so a missing id or a wrong view type fails
 * while the binding is being built. unbind nulls every field and listener this class set, and it
 * throws if it is called a second time.
 */
package com.rallevik.maritimelogistics.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners later.
   */
  private View btnWithdrawSuccessView;
  private View btnPosFinishView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    target.ivWsStatus = Utils.findRequiredViewAsType(source, R.id.iv_ws_status, "field 'ivWsStatus'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_withdraw_success, "field 'btnWithdrawSuccess' and method 'onClick'");
    target.btnWithdrawSuccess = Utils.castView(view, R.id.btn_withdraw_success, "field 'btnWithdrawSuccess'", Button.class);
    btnWithdrawSuccessView = view;
    // The debouncing listener stops a burst of taps from calling onClick again and again; both
    // buttons forward to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWithdrawSuccess = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_success, "field 'llWithdrawSuccess'", LinearLayout.class);
    target.tvPosNo = Utils.findRequiredViewAsType(source, R.id.tv_pos_no, "field 'tvPosNo'", TextView.class);
    target.tvPosTime = Utils.findRequiredViewAsType(source, R.id.tv_pos_time, "field 'tvPosTime'", TextView.class);
    target.tvPosWay = Utils.findRequiredViewAsType(source, R.id.tv_pos_way, "field 'tvPosWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pos_finish, "field 'btnPosFinish' and method 'onClick'");
    target.btnPosFinish = Utils.castView(view, R.id.btn_pos_finish, "field 'btnPosFinish'", Button.class);
    btnPosFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPoSuccess = Utils.findRequiredViewAsType(source, R.id.ll_po_success, "field 'llPoSuccess'", LinearLayout.class);
    target.tvPoStatus = Utils.findRequiredViewAsType(source, R.id.tv_po_status, "field 'tvPoStatus'", TextView.class);
    target.tvPosMoney = Utils.findRequiredViewAsType(source, R.id.tv_pos_money, "field 'tvPosMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // After the first unbind, target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, which makes the check above fail on every
    // later call.
    this.target = null;

    target.ivWsStatus = null;
    target.btnWithdrawSuccess = null;
    target.llWithdrawSuccess = null;
    target.tvPosNo = null;
    target.tvPosTime = null;
    target.tvPosWay = null;
    target.btnPosFinish = null;
    target.llPoSuccess = null;
    target.tvPoStatus = null;
    target.tvPosMoney = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners, which keep
    // a reference to the activity.
    btnWithdrawSuccessView.setOnClickListener(null);
    btnWithdrawSuccessView = null;
    btnPosFinishView.setOnClickListener(null);
    btnPosFinishView = null;
  }
}

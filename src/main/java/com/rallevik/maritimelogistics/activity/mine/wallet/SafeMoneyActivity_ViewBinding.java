/*
 * Binds the SafeMoneyActivity layout. It fills the money label and the two entry views, and routes
 * taps on both entries to the activity's onClick. The entry views are also kept here so unbind can
 * remove their listeners after clearing the fields; a second unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class SafeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated call is detected.
   */
  private SafeMoneyActivity target;

  /**
   * Kept only for detaching the click listeners later.
   */
  private View wieSmUploadBzjView;
  private View wieSmRefundBzjView;

  @UiThread
  public SafeMoneyActivity_ViewBinding(SafeMoneyActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeMoneyActivity_ViewBinding(final SafeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.tvSmMoney = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wie_sm_upload_bzj, "field 'wieSmUploadBzj' and method 'onClick'");
    target.wieSmUploadBzj = Utils.castView(view, R.id.wie_sm_upload_bzj, "field 'wieSmUploadBzj'", WzhItemEnterView.class);
    wieSmUploadBzjView = view;
    // ButterKnife's debouncing listener ignores repeat taps that come before the current one is
    // handled; both entries share onClick, which branches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wie_sm_refund_bzj, "field 'wieSmRefundBzj' and method 'onClick'");
    target.wieSmRefundBzj = Utils.castView(view, R.id.wie_sm_refund_bzj, "field 'wieSmRefundBzj'", WzhItemEnterView.class);
    wieSmRefundBzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeMoneyActivity target = this.target;
    // Checked before clearing, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.tvSmMoney = null;
    target.wieSmUploadBzj = null;
    target.wieSmRefundBzj = null;

    // Removing the listeners releases their captured reference to the activity.
    wieSmUploadBzjView.setOnClickListener(null);
    wieSmUploadBzjView = null;
    wieSmRefundBzjView.setOnClickListener(null);
    wieSmRefundBzjView = null;
  }
}

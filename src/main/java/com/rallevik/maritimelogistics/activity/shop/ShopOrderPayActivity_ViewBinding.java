/*
 * Binds a ShopOrderPayActivity's fields to the views in its layout. Clicks on the three pay-method
 * rows and the pay button are routed to the activity's onClick. Each clickable view is also kept
 * in this binding so unbind can remove its listener. unbind clears the activity's fields and these
 * references, and a second call throws.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ShopOrderPayActivity_ViewBinding implements Unbinder {
  private ShopOrderPayActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View rl_sop_wechat_view;
  private View rl_sop_alipay_view;
  private View rl_sop_balance_view;
  private View btn_sop_pay_view;

  @UiThread
  public ShopOrderPayActivity_ViewBinding(ShopOrderPayActivity target) {
    // The decor view serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderPayActivity_ViewBinding(final ShopOrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_sop_money = Utils.findRequiredViewAsType(source, R.id.tv_sop_money, "field 'tv_sop_money'", TextView.class);
    target.iv_sop_balance = Utils.findRequiredViewAsType(source, R.id.iv_sop_balance, "field 'iv_sop_balance'", ImageView.class);
    // A single lookup serves both the field and the click listener. The message names both, so a
    // missing view reports which of them needed it.
    view = Utils.findRequiredView(source, R.id.rl_sop_balance, "field 'rl_sop_balance' and method 'onClick'");
    target.rl_sop_balance = Utils.castView(view, R.id.rl_sop_balance, "field 'rl_sop_balance'", RelativeLayout.class);
    rl_sop_balance_view = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks and then forwards the click
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so this listener can reach it. The clicked view is passed
        // along so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.iv_sop_alipay = Utils.findRequiredViewAsType(source, R.id.iv_sop_alipay, "field 'iv_sop_alipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sop_alipay, "field 'rl_sop_alipay' and method 'onClick'");
    target.rl_sop_alipay = Utils.castView(view, R.id.rl_sop_alipay, "field 'rl_sop_alipay'", RelativeLayout.class);
    rl_sop_alipay_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sop_wechat = Utils.findRequiredViewAsType(source, R.id.iv_sop_wechat, "field 'iv_sop_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sop_wechat, "field 'rl_sop_wechat' and method 'onClick'");
    target.rl_sop_wechat = Utils.castView(view, R.id.rl_sop_wechat, "field 'rl_sop_wechat'", RelativeLayout.class);
    rl_sop_wechat_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button has no matching icon field, so it gets only the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_sop_pay, "field 'btn_sop_pay' and method 'onClick'");
    target.btn_sop_pay = Utils.castView(view, R.id.btn_sop_pay, "field 'btn_sop_pay'", Button.class);
    btn_sop_pay_view = view;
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
    ShopOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a repeated unbind throws at the null check instead of clearing
    // twice.
    this.target = null;

    target.tv_sop_money = null;
    target.iv_sop_balance = null;
    target.rl_sop_balance = null;
    target.iv_sop_alipay = null;
    target.rl_sop_alipay = null;
    target.iv_sop_wechat = null;
    target.rl_sop_wechat = null;
    target.btn_sop_pay = null;

    // Removing the listeners stops the views from keeping references that lead back to the
    // activity.
    rl_sop_balance_view.setOnClickListener(null);
    rl_sop_balance_view = null;
    rl_sop_alipay_view.setOnClickListener(null);
    rl_sop_alipay_view = null;
    rl_sop_wechat_view.setOnClickListener(null);
    rl_sop_wechat_view = null;
    btn_sop_pay_view.setOnClickListener(null);
    btn_sop_pay_view = null;
  }
}

/*
 * Connects BuyBondActivity's fields to the views in its layout and sends taps on four of those
 * views to its onClick. The constructor finds each view by id; a required view that is missing
 * makes the lookup throw. It keeps the four clickable views in its own fields and gives each a
 * debouncing listener. unbind later clears the activity's fields, removes those listeners and may
 * run only once.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class BuyBondActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind; null means the bindings have already been
   * cleared.
   */
  private BuyBondActivity target;

  /**
   * This and the next three fields keep the clickable views, so unbind can still remove their
   * listeners after the activity's own fields are set to null.
   */
  private View view2131297186;

  private View view2131296639;

  private View view2131296642;

  private View view2131296640;

  @UiThread
  public BuyBondActivity_ViewBinding(BuyBondActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be in place
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBondActivity_ViewBinding(final BuyBondActivity target, View source) {
    this.target = target;

    View view;
    target.tvBbMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_bb_money2, "field 'tvBbMoney2'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both so that
    // a failed lookup reports which member needed the view.
    view = Utils.findRequiredView(source, R.id.tv_bb_ok, "field 'tvBbOk' and method 'onClick'");
    target.tvBbOk = Utils.castView(view, R.id.tv_bb_ok, "field 'tvBbOk'", TextView.class);
    view2131297186 = view;
    // Every listener forwards to the same onClick, which tells the views apart by id. The
    // debouncing listener ignores a second tap that comes before the main thread enables clicks
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    target.etBbNum = Utils.findRequiredViewAsType(source, R.id.et_bb_num, "field 'etBbNum'", EditText.class);
    target.tvBbMoney = Utils.findRequiredViewAsType(source, R.id.tv_bb_money, "field 'tvBbMoney'", TextView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bb_alipay, "field 'llBbAlipay' and method 'onClick'");
    target.llBbAlipay = Utils.castView(view, R.id.ll_bb_alipay, "field 'llBbAlipay'", LinearLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'ivWechatSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bb_wechat, "field 'llBbWechat' and method 'onClick'");
    target.llBbWechat = Utils.castView(view, R.id.ll_bb_wechat, "field 'llBbWechat'", LinearLayout.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBalanceSelect = Utils.findRequiredViewAsType(source, R.id.iv_balance_select, "field 'ivBalanceSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bb_balance, "field 'llBbBalance' and method 'onClick'");
    target.llBbBalance = Utils.castView(view, R.id.ll_bb_balance, "field 'llBbBalance'", LinearLayout.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBbMoney = Utils.findRequiredViewAsType(source, R.id.ll_bb_money, "field 'llBbMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBondActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before any other field is cleared, so any later call is caught by the
    // check above.
    this.target = null;

    target.tvBbMoney2 = null;
    target.tvBbOk = null;
    target.llRecharge = null;
    target.etBbNum = null;
    target.tvBbMoney = null;
    target.ivAlipaySelect = null;
    target.llBbAlipay = null;
    target.ivWechatSelect = null;
    target.llBbWechat = null;
    target.ivBalanceSelect = null;
    target.llBbBalance = null;
    target.llBbMoney = null;

    // Removing the listeners stops taps from reaching the activity once it is unbound.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}

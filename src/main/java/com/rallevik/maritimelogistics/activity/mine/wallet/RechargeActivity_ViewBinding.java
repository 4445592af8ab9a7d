/*
 * Binds the RechargeActivity layout to the activity. It fills the activity's eight view fields,
 * sends taps on the confirm text and both pay-type rows to its onClick, and sends amount-field
 * edits to textChanged. References to the four listener-carrying views and the watcher are kept so
 * unbind can remove exactly those listeners and clear every field. Build it once after the content
 * view is set; a second unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the confirm view.
   */
  private View tvRechargeOkView;
  private View etRechargeMoneyView;
  /**
   * The exact instance that was added, needed later because removeTextChangedListener matches by
   * object.
   */
  private TextWatcher etRechargeMoneyTextWatcher;
  private View llRechargeAlipayView;
  private View llRechargeWechatView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so every bound id must already exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text identifies the
    // field in the error.
    target.tv_recharge_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tv_recharge_money'", TextView.class);
    // Fetched as a plain View so that the same reference gets the cast field, the stored copy and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge_ok, "field 'tv_recharge_ok' and method 'onClick'");
    target.tv_recharge_ok = Utils.castView(view, R.id.tv_recharge_ok, "field 'tv_recharge_ok'", TextView.class);
    tvRechargeOkView = view;
    // ButterKnife's debouncing listener ignores repeat taps that come before the current one is
    // handled, which keeps a double tap from sending two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_recharge_money, "field 'et_recharge_money' and method 'textChanged'");
    target.et_recharge_money = Utils.castView(view, R.id.et_recharge_money, "field 'et_recharge_money'", EditText.class);
    etRechargeMoneyView = view;
    // Only onTextChanged forwards, so textChanged runs once per edit; the before and after
    // callbacks do nothing.
    etRechargeMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etRechargeMoneyTextWatcher);
    // The two selection icons are bound as plain fields with no listener; only their surrounding
    // rows react to taps.
    target.iv_alipay_select = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'iv_alipay_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge_alipay, "field 'll_recharge_alipay' and method 'onClick'");
    target.ll_recharge_alipay = Utils.castView(view, R.id.ll_recharge_alipay, "field 'll_recharge_alipay'", LinearLayout.class);
    llRechargeAlipayView = view;
    // Both pay-type rows and the confirm view share the single onClick, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_wechat_select = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'iv_wechat_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge_wechat, "field 'll_recharge_wechat' and method 'onClick'");
    target.ll_recharge_wechat = Utils.castView(view, R.id.ll_recharge_wechat, "field 'll_recharge_wechat'", LinearLayout.class);
    llRechargeWechatView = view;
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
    // Reads target and then clears it before doing any work, so a repeated call fails at the null
    // check.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.tv_recharge_money = null;
    target.tv_recharge_ok = null;
    target.ll_recharge = null;
    target.et_recharge_money = null;
    target.iv_alipay_select = null;
    target.ll_recharge_alipay = null;
    target.iv_wechat_select = null;
    target.ll_recharge_wechat = null;

    // Removes each listener from its stored view before dropping the reference, releasing the
    // captured activity.
    tvRechargeOkView.setOnClickListener(null);
    tvRechargeOkView = null;
    ((TextView) etRechargeMoneyView).removeTextChangedListener(etRechargeMoneyTextWatcher);
    // Cleared only after the watcher has been removed from the amount field.
    etRechargeMoneyTextWatcher = null;
    etRechargeMoneyView = null;
    // The two row listeners are removed in the same way as the confirm listener.
    llRechargeAlipayView.setOnClickListener(null);
    llRechargeAlipayView = null;
    llRechargeWechatView.setOnClickListener(null);
    llRechargeWechatView = null;
  }
}

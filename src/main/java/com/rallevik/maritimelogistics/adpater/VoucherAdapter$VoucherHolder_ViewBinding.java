/*
 * Fills the four coupon TextViews of VoucherAdapter.VoucherHolder from views with matching ids
 * inside the given row view and nulls all four on unbind. VoucherHolder shows the deduction
 * amount, spending threshold, validity period and name in them. Each lookup fails if its view is
 * missing, so the item_list_voucher layout must contain all four ids.
 */
package com.rallevik.maritimelogistics.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class VoucherAdapter$VoucherHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.VoucherHolder target;

  @UiThread
  public VoucherAdapter$VoucherHolder_ViewBinding(VoucherAdapter.VoucherHolder target, View source) {
    this.target = target;

    target.item_list_voucher_jmoney = Utils.findRequiredViewAsType(source, R.id.item_list_voucher_jmoney, "field 'item_list_voucher_jmoney'", TextView.class);
    target.item_list_voucher_mmoney = Utils.findRequiredViewAsType(source, R.id.item_list_voucher_mmoney, "field 'item_list_voucher_mmoney'", TextView.class);
    target.item_list_voucher_time = Utils.findRequiredViewAsType(source, R.id.item_list_voucher_time, "field 'item_list_voucher_time'", TextView.class);
    target.item_list_voucher_name = Utils.findRequiredViewAsType(source, R.id.item_list_voucher_name, "field 'item_list_voucher_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherAdapter.VoucherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw IllegalStateException.
    this.target = null;

    target.item_list_voucher_jmoney = null;
    target.item_list_voucher_mmoney = null;
    target.item_list_voucher_time = null;
    target.item_list_voucher_name = null;
  }
}

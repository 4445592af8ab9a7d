/*
 * Fills a BillHolder's three text fields from an item view by id and clears them again on unbind.
 * There are no click handlers, so unbind only has to null the fields and drop its own reference to
 * the holder.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class BillHolder_ViewBinding implements Unbinder {
  private BillHolder target;

  @UiThread
  public BillHolder_ViewBinding(BillHolder target, View source) {
    this.target = target;

    target.tv_item_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_item_bill_date, "field 'tv_item_bill_date'", TextView.class);
    target.tv_item_bill_status = Utils.findRequiredViewAsType(source, R.id.tv_item_bill_status, "field 'tv_item_bill_status'", TextView.class);
    target.tv_item_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_item_bill_money, "field 'tv_item_bill_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_bill_date = null;
    target.tv_item_bill_status = null;
    target.tv_item_bill_money = null;
  }
}

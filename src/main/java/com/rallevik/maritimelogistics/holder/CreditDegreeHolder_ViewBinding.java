/*
 * Binds the five views of the credit-rating row to CreditDegreeHolder's fields. There are no click
 * handlers, so unbind only clears the fields. Each view is required: the constructor throws if one
 * is missing, and a second unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class CreditDegreeHolder_ViewBinding implements Unbinder {
  private CreditDegreeHolder target;

  @UiThread
  public CreditDegreeHolder_ViewBinding(CreditDegreeHolder target, View source) {
    this.target = target;

    target.iv_item_credit_head = Utils.findRequiredViewAsType(source, R.id.iv_item_credit_head, "field 'iv_item_credit_head'", ImageView.class);
    target.tv_item_credit_cz = Utils.findRequiredViewAsType(source, R.id.tv_item_credit_cz, "field 'tv_item_credit_cz'", TextView.class);
    target.tv_item_credit_status = Utils.findRequiredViewAsType(source, R.id.tv_item_credit_status, "field 'tv_item_credit_status'", TextView.class);
    target.tv_item_credit_name = Utils.findRequiredViewAsType(source, R.id.tv_item_credit_name, "field 'tv_item_credit_name'", TextView.class);
    target.tv_item_credit_content = Utils.findRequiredViewAsType(source, R.id.tv_item_credit_content, "field 'tv_item_credit_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDegreeHolder target = this.target;
    // Guards against a second unbind, because the target has already been cleared to null by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_credit_head = null;
    target.tv_item_credit_cz = null;
    target.tv_item_credit_status = null;
    target.tv_item_credit_name = null;
    target.tv_item_credit_content = null;
  }
}

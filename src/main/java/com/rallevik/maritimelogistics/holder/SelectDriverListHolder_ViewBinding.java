/*
 * Finds the five driver-row views by id in a source view and stores them in a
 * SelectDriverListHolder's fields; unbind sets them back to null. Each lookup throws when the id
 * is absent or the view is not of the expected class.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class SelectDriverListHolder_ViewBinding implements Unbinder {
  private SelectDriverListHolder target;

  @UiThread
  public SelectDriverListHolder_ViewBinding(SelectDriverListHolder target, View source) {
    // These direct assignments need the holder's fields to be non-private, which is why the holder
    // declares them without that modifier.
    this.target = target;

    target.iv_item_driver_head = Utils.findRequiredViewAsType(source, R.id.iv_item_driver_head, "field 'iv_item_driver_head'", ImageView.class);
    target.tv_item_driver_select = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_select, "field 'tv_item_driver_select'", TextView.class);
    target.tv_item_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_name, "field 'tv_item_driver_name'", TextView.class);
    target.tv_item_driver_company = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_company, "field 'tv_item_driver_company'", TextView.class);
    target.ll_item_select_driver = Utils.findRequiredViewAsType(source, R.id.ll_item_select_driver, "field 'll_item_select_driver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDriverListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail on the null check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.iv_item_driver_head = null;
    target.tv_item_driver_select = null;
    target.tv_item_driver_name = null;
    target.tv_item_driver_company = null;
    target.ll_item_select_driver = null;
  }
}

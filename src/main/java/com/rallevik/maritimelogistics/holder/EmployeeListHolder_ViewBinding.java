/*
 * Binds an EmployeeListHolder to the views of one inflated row. The constructor looks up six
 * required views by id, and for two of them, the status switch and the driver row, sets debouncing
 * click listeners that call the holder's onClick. unbind clears the holder's fields and those two
 * listeners. A binding can be unbound once; a second call throws.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class EmployeeListHolder_ViewBinding implements Unbinder {
  private EmployeeListHolder target;

  /**
   * Kept so unbind can still reach the switch view after it has nulled
   * target.tv_item_employee_switch.
   */
  private View tvItemEmployeeSwitchView;

  private View rlItemEmployeeDriverView;

  @UiThread
  public EmployeeListHolder_ViewBinding(final EmployeeListHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_item_employee_switch, "field 'tv_item_employee_switch' and method 'onClick'");
    target.tv_item_employee_switch = Utils.castView(view, R.id.tv_item_employee_switch, "field 'tv_item_employee_switch'", TextView.class);
    tvItemEmployeeSwitchView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick, which limits how
    // often the toggle request can be fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_item_employee_account = Utils.findRequiredViewAsType(source, R.id.tv_item_employee_account, "field 'tv_item_employee_account'", TextView.class);
    target.tv_item_employee_car_no = Utils.findRequiredViewAsType(source, R.id.tv_item_employee_car_no, "field 'tv_item_employee_car_no'", TextView.class);
    target.iv_item_employee_head = Utils.findRequiredViewAsType(source, R.id.iv_item_employee_head, "field 'iv_item_employee_head'", ImageView.class);
    target.tv_item_employee_name = Utils.findRequiredViewAsType(source, R.id.tv_item_employee_name, "field 'tv_item_employee_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_employee_driver, "field 'rl_item_employee_driver' and method 'onClick'");
    target.rl_item_employee_driver = Utils.castView(view, R.id.rl_item_employee_driver, "field 'rl_item_employee_driver'", RelativeLayout.class);
    rlItemEmployeeDriverView = view;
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
    EmployeeListHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_employee_switch = null;
    target.tv_item_employee_account = null;
    target.tv_item_employee_car_no = null;
    target.iv_item_employee_head = null;
    target.tv_item_employee_name = null;
    target.rl_item_employee_driver = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // holder.
    tvItemEmployeeSwitchView.setOnClickListener(null);
    tvItemEmployeeSwitchView = null;
    rlItemEmployeeDriverView.setOnClickListener(null);
    rlItemEmployeeDriverView = null;
  }
}

/*
 * Connects a BankCardHolder to the views in an inflated item layout. The constructor looks up the
 * card-number text, the edit text and the swipe view by id and stores them in the holder's fields.
 * It also sends taps on both texts to the holder's single onClick through debouncing listeners.
 * unbind reverses all of this and can succeed only once.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class BankCardHolder_ViewBinding implements Unbinder {
  private BankCardHolder target;

  /**
   * Kept only so unbind can remove the click listener from this exact view after the holder's
   * field has been cleared.
   */
  private View viewItemBcNo;

  private View viewItemBcEdit;

  @UiThread
  public BankCardHolder_ViewBinding(final BankCardHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_item_bc_no, "field 'tv_item_bc_no' and method 'onClick'");
    target.tv_item_bc_no = Utils.castView(view, R.id.tv_item_bc_no, "field 'tv_item_bc_no'", TextView.class);
    viewItemBcNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_bc_edit, "field 'tv_item_bc_edit' and method 'onClick'");
    target.tv_item_bc_edit = Utils.castView(view, R.id.tv_item_bc_edit, "field 'tv_item_bc_edit'", TextView.class);
    viewItemBcEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wsv_bank_card = Utils.findRequiredViewAsType(source, R.id.wsv_bank_card, "field 'wsv_bank_card'", WzhSwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_bc_no = null;
    target.tv_item_bc_edit = null;
    target.wsv_bank_card = null;

    // Listeners are removed after the holder fields are nulled, using the views kept here because
    // the holder no longer references them.
    viewItemBcNo.setOnClickListener(null);
    viewItemBcNo = null;
    viewItemBcEdit.setOnClickListener(null);
    viewItemBcEdit = null;
  }
}

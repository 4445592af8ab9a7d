/*
 * Connects a BookingHolder to its row views by id. It binds the name, company, content container
 * and swipe view as fields. Edit and delete are bound both as fields and as click sources that
 * forward to the holder's onClick through debouncing listeners. unbind clears every field,
 * detaches both listeners and then refuses any further call.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class BookingHolder_ViewBinding implements Unbinder {
  private BookingHolder target;

  /**
   * The two kept views exist only so that unbind can detach their click listeners.
   */
  private View viewItemBookingEdit;

  private View viewItemBookingDelete;

  @UiThread
  public BookingHolder_ViewBinding(final BookingHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has the wrong type.
    target.tv_item_booking_name = Utils.findRequiredViewAsType(source, R.id.tv_item_booking_name, "field 'tv_item_booking_name'", TextView.class);
    target.tv_item_booking_company = Utils.findRequiredViewAsType(source, R.id.tv_item_booking_company, "field 'tv_item_booking_company'", TextView.class);
    target.ll_b_content = Utils.findRequiredViewAsType(source, R.id.ll_b_content, "field 'll_b_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_item_booking_edit, "field 'tv_item_booking_edit' and method 'onClick'");
    target.tv_item_booking_edit = Utils.castView(view, R.id.tv_item_booking_edit, "field 'tv_item_booking_edit'", TextView.class);
    viewItemBookingEdit = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_booking_delete, "field 'tv_item_booking_delete' and method 'onClick'");
    target.tv_item_booking_delete = Utils.castView(view, R.id.tv_item_booking_delete, "field 'tv_item_booking_delete'", TextView.class);
    viewItemBookingDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wsv_item_booking = Utils.findRequiredViewAsType(source, R.id.wsv_item_booking, "field 'wsv_item_booking'", WzhSwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingHolder target = this.target;
    // A repeated unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_booking_name = null;
    target.tv_item_booking_company = null;
    target.ll_b_content = null;
    target.tv_item_booking_edit = null;
    target.tv_item_booking_delete = null;
    target.wsv_item_booking = null;

    // The detached views are reached through the kept references, since the holder's own fields
    // were already nulled above.
    viewItemBookingEdit.setOnClickListener(null);
    viewItemBookingEdit = null;
    viewItemBookingDelete.setOnClickListener(null);
    viewItemBookingDelete = null;
  }
}

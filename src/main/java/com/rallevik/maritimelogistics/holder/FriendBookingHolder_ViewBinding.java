/*
 * Fills FriendBookingHolder's two text views from an inflated row and clears them on unbind;
 * neither view is clickable, so no listeners are installed or removed.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class FriendBookingHolder_ViewBinding implements Unbinder {
  private FriendBookingHolder target;

  @UiThread
  public FriendBookingHolder_ViewBinding(FriendBookingHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is absent or the view is not a TextView.
    target.tv_item_fb_name = Utils.findRequiredViewAsType(source, R.id.tv_item_fb_name, "field 'tv_item_fb_name'", TextView.class);
    target.tv_item_fb_company = Utils.findRequiredViewAsType(source, R.id.tv_item_fb_company, "field 'tv_item_fb_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBookingHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_fb_name = null;
    target.tv_item_fb_company = null;
  }
}

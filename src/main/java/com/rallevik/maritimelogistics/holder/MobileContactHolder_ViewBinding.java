/*
 * Binds MobileContactHolder's five row views from an inflated layout and wires the invite button
 * to the holder's onClick through a debouncing listener. The raw button view is kept so unbind can
 * detach that listener. unbind clears the holder's fields and the listener and may be called only
 * once.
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
import com.rallevik.maritimelogistics.view.CircleImageView;

public class MobileContactHolder_ViewBinding implements Unbinder {
  private MobileContactHolder target;

  /**
   * Raw invite button view, kept because unbind nulls the holder's field before it removes the
   * listener.
   */
  private View inviteView;

  @UiThread
  public MobileContactHolder_ViewBinding(final MobileContactHolder target, View source) {
    this.target = target;

    View view;
    target.tv_item_contact_index = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_index, "field 'tv_item_contact_index'", TextView.class);
    target.iv_item_contact_head = Utils.findRequiredViewAsType(source, R.id.iv_item_contact_head, "field 'iv_item_contact_head'", CircleImageView.class);
    // Found untyped, then cast, so one lookup serves the field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_item_contact_invite, "field 'tv_item_contact_invite' and method 'onClick'");
    target.tv_item_contact_invite = Utils.castView(view, R.id.tv_item_contact_invite, "field 'tv_item_contact_invite'", TextView.class);
    inviteView = view;
    // Rapid repeat taps are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_item_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_name, "field 'tv_item_contact_name'", TextView.class);
    target.tv_item_contact_status = Utils.findRequiredViewAsType(source, R.id.tv_item_contact_status, "field 'tv_item_contact_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileContactHolder target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_contact_index = null;
    target.iv_item_contact_head = null;
    target.tv_item_contact_invite = null;
    target.tv_item_contact_name = null;
    target.tv_item_contact_status = null;

    // Detaching stops taps on a reused view from calling the unbound holder.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}

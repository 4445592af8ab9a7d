/*
 * Connects a NewFriendHolder to the views of one inflated row and undoes that link later. The
 * constructor looks up each field's view in source by id and casts it to the field's type. The
 * agree button, content area and delete area also get a debouncing listener that forwards to the
 * holder's onClick. unbind reverses both steps and may run only once per binding.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class NewFriendHolder_ViewBinding implements Unbinder {
  private NewFriendHolder target;

  /**
   * Kept only so unbind can detach the click listeners; the holder's fields are nulled separately.
   */
  private View tvItemFriendAgreeView;
  private View llFriendContentView;
  private View llFriendDeleteView;

  @UiThread
  public NewFriendHolder_ViewBinding(final NewFriendHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view has another type, and the
    // quoted text names the field in that error.
    target.iv_item_friend_head = Utils.findRequiredViewAsType(source, R.id.iv_item_friend_head, "field 'iv_item_friend_head'", ImageView.class);
    target.tv_item_friend_status = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_status, "field 'tv_item_friend_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_friend_agree, "field 'tv_item_friend_agree' and method 'onClick'");
    target.tv_item_friend_agree = Utils.castView(view, R.id.tv_item_friend_agree, "field 'tv_item_friend_agree'", TextView.class);
    tvItemFriendAgreeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them after the current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_item_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_name, "field 'tv_item_friend_name'", TextView.class);
    target.tv_item_friend_tip = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_tip, "field 'tv_item_friend_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend_content, "field 'll_friend_content' and method 'onClick'");
    target.ll_friend_content = Utils.castView(view, R.id.ll_friend_content, "field 'll_friend_content'", LinearLayout.class);
    llFriendContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_delete, "field 'll_friend_delete' and method 'onClick'");
    target.ll_friend_delete = Utils.castView(view, R.id.ll_friend_delete, "field 'll_friend_delete'", LinearLayout.class);
    llFriendDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wsv_friend = Utils.findRequiredViewAsType(source, R.id.wsv_friend, "field 'wsv_friend'", WzhSwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_friend_head = null;
    target.tv_item_friend_status = null;
    target.tv_item_friend_agree = null;
    target.tv_item_friend_name = null;
    target.tv_item_friend_tip = null;
    target.ll_friend_content = null;
    target.ll_friend_delete = null;
    target.wsv_friend = null;

    // Detaching the listeners stops these views from calling into the holder after unbind.
    tvItemFriendAgreeView.setOnClickListener(null);
    tvItemFriendAgreeView = null;
    llFriendContentView.setOnClickListener(null);
    llFriendContentView = null;
    llFriendDeleteView.setOnClickListener(null);
    llFriendDeleteView = null;
  }
}

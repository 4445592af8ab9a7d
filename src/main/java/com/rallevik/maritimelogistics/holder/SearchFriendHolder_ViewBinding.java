/*
 * Assigns the five views of the friend row layout to a SearchFriendHolder's fields, found by id in
 * the source view, and clears them in unbind. A lookup fails with an exception when an id is
 * absent or the view has another type. The agree and status views are bound as well, although
 * updateView only hides the status view and never touches the agree view.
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

public class SearchFriendHolder_ViewBinding implements Unbinder {
  private SearchFriendHolder target;

  @UiThread
  public SearchFriendHolder_ViewBinding(SearchFriendHolder target, View source) {
    this.target = target;

    target.iv_item_friend_head = Utils.findRequiredViewAsType(source, R.id.iv_item_friend_head, "field 'iv_item_friend_head'", ImageView.class);
    target.tv_item_friend_status = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_status, "field 'tv_item_friend_status'", TextView.class);
    target.tv_item_friend_agree = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_agree, "field 'tv_item_friend_agree'", TextView.class);
    target.tv_item_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_name, "field 'tv_item_friend_name'", TextView.class);
    target.tv_item_friend_tip = Utils.findRequiredViewAsType(source, R.id.tv_item_friend_tip, "field 'tv_item_friend_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendHolder target = this.target;
    // A repeated unbind throws here because the first call set target to null, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_friend_head = null;
    target.tv_item_friend_status = null;
    target.tv_item_friend_agree = null;
    target.tv_item_friend_name = null;
    target.tv_item_friend_tip = null;
  }
}

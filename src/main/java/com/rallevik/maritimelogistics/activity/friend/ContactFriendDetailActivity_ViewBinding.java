/*
 * Looks up the contact detail screen's views under a root view, stores them in the activity's
 * fields, and sends add-friend button clicks to the activity's onClick through a debouncing
 * listener. unbind reverses this: it nulls every field it set and detaches the click listener.
 * unbind may be called only once per binding, and afterwards the activity holds none of these view
 * references.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ContactFriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private ContactFriendDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View btn_fd_add_friend_view;

  @UiThread
  public ContactFriendDetailActivity_ViewBinding(ContactFriendDetailActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactFriendDetailActivity_ViewBinding(final ContactFriendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.iv_fd_head = Utils.findRequiredViewAsType(source, R.id.iv_fd_head, "field 'iv_fd_head'", ImageView.class);
    target.tv_fd_name = Utils.findRequiredViewAsType(source, R.id.tv_fd_name, "field 'tv_fd_name'", TextView.class);
    target.tv_fd_bz = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz, "field 'tv_fd_bz'", TextView.class);
    target.tv_fd_bz_name = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz_name, "field 'tv_fd_bz_name'", TextView.class);
    target.tv_fd_dq = Utils.findRequiredViewAsType(source, R.id.tv_fd_dq, "field 'tv_fd_dq'", TextView.class);
    target.tv_fd_distance = Utils.findRequiredViewAsType(source, R.id.tv_fd_distance, "field 'tv_fd_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fd_add_friend, "field 'btn_fd_add_friend' and method 'onClick'");
    target.btn_fd_add_friend = Utils.castView(view, R.id.btn_fd_add_friend, "field 'btn_fd_add_friend'", Button.class);
    btn_fd_add_friend_view = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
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
    ContactFriendDetailActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fd_head = null;
    target.tv_fd_name = null;
    target.tv_fd_bz = null;
    target.tv_fd_bz_name = null;
    target.tv_fd_dq = null;
    target.tv_fd_distance = null;
    target.btn_fd_add_friend = null;

    btn_fd_add_friend_view.setOnClickListener(null);
    btn_fd_add_friend_view = null;
  }
}

/*
 * Binds FriendRemarksActivity's tv_fd_bz and et_remarks_bz fields to views under a root view, the
 * window's decor view by default, and nulls them in unbind. No click listeners are attached, so
 * unbind has only these two fields to clear. A second unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class FriendRemarksActivity_ViewBinding implements Unbinder {
  private FriendRemarksActivity target;

  @UiThread
  public FriendRemarksActivity_ViewBinding(FriendRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRemarksActivity_ViewBinding(FriendRemarksActivity target, View source) {
    this.target = target;

    // Throws if either id is missing under source or has the wrong widget type.
    target.tv_fd_bz = Utils.findRequiredViewAsType(source, R.id.tv_fd_bz, "field 'tv_fd_bz'", TextView.class);
    target.et_remarks_bz = Utils.findRequiredViewAsType(source, R.id.et_remarks_bz, "field 'et_remarks_bz'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRemarksActivity target = this.target;
    // target is nulled next, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fd_bz = null;
    target.et_remarks_bz = null;
  }
}

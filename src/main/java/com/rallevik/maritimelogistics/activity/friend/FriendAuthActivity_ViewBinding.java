/*
 * Binds the friend-request screen's clear icon and message box into the activity, and sends icon
 * clicks to the activity's onClick through a debouncing listener. unbind nulls both fields,
 * removes the listener, and may run only once.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class FriendAuthActivity_ViewBinding implements Unbinder {
  private FriendAuthActivity target;

  /**
   * Held so unbind can detach the listener after the activity's field has been nulled.
   */
  private View iv_fa_clean_view;

  @UiThread
  public FriendAuthActivity_ViewBinding(FriendAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendAuthActivity_ViewBinding(final FriendAuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names both the field and onClick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_fa_clean, "field 'iv_fa_clean' and method 'onClick'");
    target.iv_fa_clean = Utils.castView(view, R.id.iv_fa_clean, "field 'iv_fa_clean'", ImageView.class);
    iv_fa_clean_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message box has no listener, so unbind only needs to null its field.
    target.et_fa_msg = Utils.findRequiredViewAsType(source, R.id.et_fa_msg, "field 'et_fa_msg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAuthActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fa_clean = null;
    target.et_fa_msg = null;

    iv_fa_clean_view.setOnClickListener(null);
    iv_fa_clean_view = null;
  }
}

/*
 * Binds RemarksActivity's remarks field by id, using the window's decor view when no root is
 * given. unbind clears the field, and a second call throws.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  @UiThread
  public RemarksActivity_ViewBinding(RemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarksActivity_ViewBinding(RemarksActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not an EditText.
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_remarks = null;
  }
}

/*
 * Binds the two cabinet number fields of AskCabinetActivity to views in its layout and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class AskCabinetActivity_ViewBinding implements Unbinder {
  private AskCabinetActivity target;

  @UiThread
  public AskCabinetActivity_ViewBinding(AskCabinetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskCabinetActivity_ViewBinding(AskCabinetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not an EditText.
    target.et_cab_one = Utils.findRequiredViewAsType(source, R.id.et_cab_one, "field 'et_cab_one'", EditText.class);
    target.et_cab_two = Utils.findRequiredViewAsType(source, R.id.et_cab_two, "field 'et_cab_two'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskCabinetActivity target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_cab_one = null;
    target.et_cab_two = null;
  }
}

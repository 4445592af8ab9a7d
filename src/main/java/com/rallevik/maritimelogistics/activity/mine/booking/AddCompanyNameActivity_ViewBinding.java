/*
 * Butter Knife view binding for AddCompanyNameActivity: it finds the required EditText in the
 * given root view and stores it in et_ac_name, and unbind clears it again.
 */
package com.rallevik.maritimelogistics.activity.mine.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class AddCompanyNameActivity_ViewBinding implements Unbinder {
  private AddCompanyNameActivity target;

  @UiThread
  public AddCompanyNameActivity_ViewBinding(AddCompanyNameActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyNameActivity_ViewBinding(AddCompanyNameActivity target, View source) {
    this.target = target;

    target.et_ac_name = Utils.findRequiredViewAsType(source, R.id.et_ac_name, "field 'et_ac_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyNameActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ac_name = null;
  }
}

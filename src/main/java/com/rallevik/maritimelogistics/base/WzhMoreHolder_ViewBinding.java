/*
 * Binds the four LinearLayout fields of a WzhMoreHolder to views found by id in a source view, and
 * clears them again on unbind. The constructor must run before those fields are used, and unbind
 * may run only once per binding.
 */
package com.rallevik.maritimelogistics.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class WzhMoreHolder_ViewBinding implements Unbinder {
  private WzhMoreHolder target;

  @UiThread
  public WzhMoreHolder_ViewBinding(WzhMoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // LinearLayout, so a layout lacking any of these four ids fails at bind time rather than
    // later.
    target.ll_load_more = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'll_load_more'", LinearLayout.class);
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    target.ll_load_no_more = Utils.findRequiredViewAsType(source, R.id.ll_load_no_more, "field 'll_load_no_more'", LinearLayout.class);
    target.ll_load_view = Utils.findRequiredViewAsType(source, R.id.ll_load_view, "field 'll_load_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzhMoreHolder target = this.target;
    // A second unbind call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_load_more = null;
    target.ll_load_fail = null;
    target.ll_load_no_more = null;
    target.ll_load_view = null;
  }
}

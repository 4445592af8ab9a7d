/*
 * Binds the single enter-style item view of a CommonProblemHolder by id and clears it on unbind.
 * Once unbind has run, the cleared target makes any later call throw.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class CommonProblemHolder_ViewBinding implements Unbinder {
  private CommonProblemHolder target;

  @UiThread
  public CommonProblemHolder_ViewBinding(CommonProblemHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WzhItemEnterView.
    target.item_common_problem = Utils.findRequiredViewAsType(source, R.id.item_common_problem, "field 'item_common_problem'", WzhItemEnterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_common_problem = null;
  }
}

/*
 * Finds the three views of a route row by id in the given source view and assigns them to the
 * RunningHolder's fields; unbind sets them back to null. Each lookup throws when the id is missing
 * or the view has a different type. A second unbind throws IllegalStateException because the first
 * one already cleared target.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class RunningHolder_ViewBinding implements Unbinder {
  private RunningHolder target;

  @UiThread
  public RunningHolder_ViewBinding(RunningHolder target, View source) {
    this.target = target;

    target.tv_route_name = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'tv_route_name'", TextView.class);
    target.tv_route_delete = Utils.findRequiredViewAsType(source, R.id.tv_route_delete, "field 'tv_route_delete'", TextView.class);
    target.wsv_route = Utils.findRequiredViewAsType(source, R.id.wsv_route, "field 'wsv_route'", WzhSwipeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_route_name = null;
    target.tv_route_delete = null;
    target.wsv_route = null;
  }
}

/*
 * Connects RunningRouteActivity to its layout. The constructor looks up every bound view by id
 * under the source view, casts it and stores it in the activity's field. It also gives the add
 * button, the stop button and iv_route_ph a debouncing click listener that forwards to the
 * activity's onClick. unbind undoes both steps, so the fields are usable only between construction
 * and unbind.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

public class RunningRouteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private RunningRouteActivity target;

  /**
   * These three references are kept only so unbind can detach their click listeners.
   */
  private View btnRouteAddView;
  private View btnRouteStopView;
  private View ivRoutePhView;

  @UiThread
  public RunningRouteActivity_ViewBinding(RunningRouteActivity target) {
    // With no source given, the window's decor view is the search root, so every id must be found
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningRouteActivity_ViewBinding(final RunningRouteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_route_add, "field 'btn_route_add' and method 'onClick'");
    target.btn_route_add = Utils.castView(view, R.id.btn_route_add, "field 'btn_route_add'", Button.class);
    btnRouteAddView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that arrive before the current
    // one has been handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no click handler are only found and cast to their field type.
    target.ll_route_add = Utils.findRequiredViewAsType(source, R.id.ll_route_add, "field 'll_route_add'", LinearLayout.class);
    target.rl_route_none = Utils.findRequiredViewAsType(source, R.id.rl_route_none, "field 'rl_route_none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_route_stop, "field 'btn_route_stop' and method 'onClick'");
    target.btn_route_stop = Utils.castView(view, R.id.btn_route_stop, "field 'btn_route_stop'", Button.class);
    btnRouteStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_route_stop = Utils.findRequiredViewAsType(source, R.id.ll_route_stop, "field 'll_route_stop'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", WzhSwipeRefreshLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.rl_route_list = Utils.findRequiredViewAsType(source, R.id.rl_route_list, "field 'rl_route_list'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_route_ph, "field 'iv_route_ph' and method 'onClick'");
    target.iv_route_ph = Utils.castView(view, R.id.iv_route_ph, "field 'iv_route_ph'", ImageView.class);
    ivRoutePhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_rr_start = Utils.findRequiredViewAsType(source, R.id.ll_rr_start, "field 'll_rr_start'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is cleared first. Every bound field is then nulled and
   * each stored click listener removed, so the views no longer point back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RunningRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_route_add = null;
    target.ll_route_add = null;
    target.rl_route_none = null;
    target.btn_route_stop = null;
    target.ll_route_stop = null;
    target.lv_list = null;
    target.srl = null;
    target.ll_list = null;
    target.rl_route_list = null;
    target.iv_route_ph = null;
    target.ll_rr_start = null;

    btnRouteAddView.setOnClickListener(null);
    btnRouteAddView = null;
    btnRouteStopView.setOnClickListener(null);
    btnRouteStopView = null;
    ivRoutePhView.setOnClickListener(null);
    ivRoutePhView = null;
  }
}

/*
 * Binds DriverListHolder's views and connects four of them (head image, trip-count label, map
 * label and status area) to the holder's onClick. The constructor finds each required view in the
 * source and throws if it is missing. It stores the clickable views in their own fields and
 * attaches a debouncing click listener to each one. unbind nulls the holder's fields and then
 * removes those four listeners. It must be called at most once, because a second call throws
 * IllegalStateException.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class DriverListHolder_ViewBinding implements Unbinder {
  private DriverListHolder target;

  /**
   * Holds the clickable head view so unbind can remove its listener after the holder's field has
   * been cleared.
   */
  private View ivItemDriverHeadView;

  /**
   * Holds the trip-count label for listener removal. Clicks on it reach onClick only while
   * updateView leaves it enabled.
   */
  private View tvItemDriverUpdateTangView;

  /**
   * Holds the map label for listener removal in unbind.
   */
  private View tvItemDriverMapView;

  /**
   * Holds the status area for listener removal in unbind.
   */
  private View rlItemDriverStatusView;

  @UiThread
  public DriverListHolder_ViewBinding(final DriverListHolder target, View source) {
    this.target = target;

    View view;
    // The debouncing listener below ignores a click that arrives before the previous one has been
    // handled, so repeated taps do not start a screen twice.
    view = Utils.findRequiredView(source, R.id.iv_item_driver_head, "field 'iv_item_driver_head' and method 'onClick'");
    target.iv_item_driver_head = Utils.castView(view, R.id.iv_item_driver_head, "field 'iv_item_driver_head'", ImageView.class);
    ivItemDriverHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_driver_update_tang, "field 'tv_item_driver_update_tang' and method 'onClick'");
    target.tv_item_driver_update_tang = Utils.castView(view, R.id.tv_item_driver_update_tang, "field 'tv_item_driver_update_tang'", TextView.class);
    tvItemDriverUpdateTangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_driver_map, "field 'tv_item_driver_map' and method 'onClick'");
    target.tv_item_driver_map = Utils.castView(view, R.id.tv_item_driver_map, "field 'tv_item_driver_map'", TextView.class);
    tvItemDriverMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound for display only and get no click listener.
    target.ll_item_driver_map_tang = Utils.findRequiredViewAsType(source, R.id.ll_item_driver_map_tang, "field 'll_item_driver_map_tang'", LinearLayout.class);
    target.tv_item_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_name, "field 'tv_item_driver_name'", TextView.class);
    target.tv_item_driver_company = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_company, "field 'tv_item_driver_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_driver_status, "field 'rl_item_driver_status' and method 'onClick'");
    target.rl_item_driver_status = Utils.castView(view, R.id.rl_item_driver_status, "field 'rl_item_driver_status'", RelativeLayout.class);
    rlItemDriverStatusView = view;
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
    DriverListHolder target = this.target;
    // After the first unbind the target is null, so any later call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_driver_head = null;
    target.tv_item_driver_update_tang = null;
    target.tv_item_driver_map = null;
    target.ll_item_driver_map_tang = null;
    target.tv_item_driver_name = null;
    target.tv_item_driver_company = null;
    target.rl_item_driver_status = null;

    // Listeners are cleared through the saved views, because the holder's references were nulled
    // above.
    ivItemDriverHeadView.setOnClickListener(null);
    ivItemDriverHeadView = null;
    tvItemDriverUpdateTangView.setOnClickListener(null);
    tvItemDriverUpdateTangView = null;
    tvItemDriverMapView.setOnClickListener(null);
    tvItemDriverMapView = null;
    rlItemDriverStatusView.setOnClickListener(null);
    rlItemDriverStatusView = null;
  }
}

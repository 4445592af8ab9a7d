/*
 * Connects DriverDetailActivity's annotated fields to views in its layout and routes clicks on
 * rl_dd_phone to the activity's onClick. The one-argument constructor binds against the window's
 * decor view. The two-argument one looks up each id in source and throws when a required view is
 * missing or has the wrong type. unbind clears every field and detaches the click listener, and it
 * can succeed only once.
 */
package com.rallevik.maritimelogistics.activity.driver;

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

public class DriverDetailActivity_ViewBinding implements Unbinder {
  private DriverDetailActivity target;

  /**
   * Keeps the clickable row so unbind can remove its listener after the field on the target has
   * been cleared.
   */
  private View view2131297036;

  @UiThread
  public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
    // Binding against the decor view means every id must be present in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverDetailActivity_ViewBinding(final DriverDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_dd_head = Utils.findRequiredViewAsType(source, R.id.iv_dd_head, "field 'iv_dd_head'", ImageView.class);
    target.tv_dd_name = Utils.findRequiredViewAsType(source, R.id.tv_dd_name, "field 'tv_dd_name'", TextView.class);
    target.tv_dd_car_no = Utils.findRequiredViewAsType(source, R.id.tv_dd_car_no, "field 'tv_dd_car_no'", TextView.class);
    target.iv_ed_jszz = Utils.findRequiredViewAsType(source, R.id.iv_ed_jszz, "field 'iv_ed_jszz'", ImageView.class);
    target.rl_ed_js = Utils.findRequiredViewAsType(source, R.id.rl_ed_js, "field 'rl_ed_js'", RelativeLayout.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_dd_phone = Utils.findRequiredViewAsType(source, R.id.tv_dd_phone, "field 'tv_dd_phone'", TextView.class);
    // The row is fetched once as a plain View because it serves both as the rl_dd_phone field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.rl_dd_phone, "field 'rl_dd_phone' and method 'onClick'");
    target.rl_dd_phone = Utils.castView(view, R.id.rl_dd_phone, "field 'rl_dd_phone'", RelativeLayout.class);
    view2131297036 = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps starts one
    // permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dd_id = Utils.findRequiredViewAsType(source, R.id.tv_dd_id, "field 'tv_dd_id'", TextView.class);
    target.ll_ed_company_msg = Utils.findRequiredViewAsType(source, R.id.ll_ed_company_msg, "field 'll_ed_company_msg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dd_head = null;
    target.tv_dd_name = null;
    target.tv_dd_car_no = null;
    target.iv_ed_jszz = null;
    target.rl_ed_js = null;
    target.iv_phone = null;
    target.tv_dd_phone = null;
    target.rl_dd_phone = null;
    target.tv_dd_id = null;
    target.ll_ed_company_msg = null;

    // The listener is detached so the view no longer holds a reference back to the activity.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
  }
}

/*
 * Links an OrderManagerHolder to the views of one inflated order row and releases them on unbind.
 * The constructor finds each view by id, casts it to the field type and fills the holder's fields.
 * Only the row container llItemOm gets a click listener, which passes clicks to the holder's
 * onClick through a debouncing wrapper. unbind clears the holder's fields and that listener, and
 * it may be called once.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class OrderManagerHolder_ViewBinding implements Unbinder {
  private OrderManagerHolder target;

  /**
   * Held only so unbind can remove the click listener from the row container.
   */
  private View llItemOmView;

  @UiThread
  public OrderManagerHolder_ViewBinding(final OrderManagerHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is of another type, so the layout must
    // hold all eleven ids.
    target.ivOmStatus = Utils.findRequiredViewAsType(source, R.id.iv_om_status, "field 'ivOmStatus'", ImageView.class);
    target.tvOmWhereStart = Utils.findRequiredViewAsType(source, R.id.tv_om_where_start, "field 'tvOmWhereStart'", TextView.class);
    target.tvOmWhereEnd = Utils.findRequiredViewAsType(source, R.id.tv_om_where_end, "field 'tvOmWhereEnd'", TextView.class);
    target.tvOmKm = Utils.findRequiredViewAsType(source, R.id.tv_om_km, "field 'tvOmKm'", TextView.class);
    target.tvOmDate = Utils.findRequiredViewAsType(source, R.id.tv_om_date, "field 'tvOmDate'", TextView.class);
    target.tvOmGl = Utils.findRequiredViewAsType(source, R.id.tv_om_gl, "field 'tvOmGl'", TextView.class);
    target.tvOmGx = Utils.findRequiredViewAsType(source, R.id.tv_om_gx, "field 'tvOmGx'", TextView.class);
    target.tvOmWeight = Utils.findRequiredViewAsType(source, R.id.tv_om_weight, "field 'tvOmWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_om, "field 'llItemOm' and method 'onClick'");
    target.llItemOm = Utils.castView(view, R.id.ll_item_om, "field 'llItemOm'", LinearLayout.class);
    llItemOmView = view;
    // The debouncing wrapper ignores a second click that lands before the first has been handled,
    // so one quick double tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivItemLomAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_lom_avatar, "field 'ivItemLomAvatar'", ImageView.class);
    target.tvOmType = Utils.findRequiredViewAsType(source, R.id.tv_om_type, "field 'tvOmType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerHolder target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOmStatus = null;
    target.tvOmWhereStart = null;
    target.tvOmWhereEnd = null;
    target.tvOmKm = null;
    target.tvOmDate = null;
    target.tvOmGl = null;
    target.tvOmGx = null;
    target.tvOmWeight = null;
    target.llItemOm = null;
    target.ivItemLomAvatar = null;
    target.tvOmType = null;

    llItemOmView.setOnClickListener(null);
    llItemOmView = null;
  }
}

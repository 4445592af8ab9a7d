/*
 * Connects a FixAskOrderHolder to the views inside one inflated row and later disconnects it. The
 * constructor looks up each required view by id and stores it in the holder's fields. For four of
 * those views it also installs a debouncing click listener that forwards to the holder's single
 * onClick. Raw references to those four views are kept here so unbind can detach the listeners.
 * unbind may run only once, and afterwards the holder's view fields are null.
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
import com.rallevik.maritimelogistics.view.WzhSwipeView;

public class FixAskOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FixAskOrderHolder target;

  /**
   * Plain View references to the clickable views, held separately because unbind clears the
   * holder's fields before it removes the listeners.
   */
  private View tvOMoneyView;
  private View llOContentView;
  private View llItemOSwipeView;
  private View vehicleOwnerPhoneView;

  @UiThread
  public FixAskOrderHolder_ViewBinding(final FixAskOrderHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is missing from source or the view is not of the given class, so a layout change surfaces
    // at bind time.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tvOWhereStart = Utils.findRequiredViewAsType(source, R.id.tv_o_where_start, "field 'tvOWhereStart'", TextView.class);
    target.ivJt = Utils.findRequiredViewAsType(source, R.id.iv_jt, "field 'ivJt'", ImageView.class);
    // Clickable views are looked up untyped first, so the same View can be cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_o_money, "field 'tvOMoney' and method 'onClick'");
    target.tvOMoney = Utils.castView(view, R.id.tv_o_money, "field 'tvOMoney'", TextView.class);
    tvOMoneyView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled; every clickable view forwards to the same target.onClick, so the view passed in is
    // what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOWhereEnd = Utils.findRequiredViewAsType(source, R.id.tv_o_where_end, "field 'tvOWhereEnd'", TextView.class);
    target.tvOKm = Utils.findRequiredViewAsType(source, R.id.tv_o_km, "field 'tvOKm'", TextView.class);
    target.tvODate = Utils.findRequiredViewAsType(source, R.id.tv_o_date, "field 'tvODate'", TextView.class);
    target.tvOGl = Utils.findRequiredViewAsType(source, R.id.tv_o_gl, "field 'tvOGl'", TextView.class);
    target.tvOGx = Utils.findRequiredViewAsType(source, R.id.tv_o_gx, "field 'tvOGx'", TextView.class);
    target.tvOWeight = Utils.findRequiredViewAsType(source, R.id.tv_o_weight, "field 'tvOWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_o_content, "field 'llOContent' and method 'onClick'");
    target.llOContent = Utils.castView(view, R.id.ll_o_content, "field 'llOContent'", LinearLayout.class);
    llOContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_o_swipe, "field 'llItemOSwipe' and method 'onClick'");
    target.llItemOSwipe = Utils.castView(view, R.id.ll_item_o_swipe, "field 'llItemOSwipe'", LinearLayout.class);
    llItemOSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wsvO = Utils.findRequiredViewAsType(source, R.id.wsv_o, "field 'wsvO'", WzhSwipeView.class);
    view = Utils.findRequiredView(source, R.id.vehicle_owner_phone, "field 'vehicle_owner_phone' and method 'onClick'");
    target.vehicle_owner_phone = Utils.castView(view, R.id.vehicle_owner_phone, "field 'vehicle_owner_phone'", ImageView.class);
    vehicleOwnerPhoneView = view;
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
    FixAskOrderHolder target = this.target;
    // A second call throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every holder field the constructor set; a field added to one list must be added to
    // the other.
    target.tv_state = null;
    target.tvOWhereStart = null;
    target.ivJt = null;
    target.tvOMoney = null;
    target.tvOWhereEnd = null;
    target.tvOKm = null;
    target.tvODate = null;
    target.tvOGl = null;
    target.tvOGx = null;
    target.tvOWeight = null;
    target.llOContent = null;
    target.llItemOSwipe = null;
    target.wsvO = null;
    target.vehicle_owner_phone = null;

    // Removing the listeners stops taps on these views from calling back into a holder that is no
    // longer bound.
    tvOMoneyView.setOnClickListener(null);
    tvOMoneyView = null;
    llOContentView.setOnClickListener(null);
    llOContentView = null;
    llItemOSwipeView.setOnClickListener(null);
    llItemOSwipeView = null;
    vehicleOwnerPhoneView.setOnClickListener(null);
    vehicleOwnerPhoneView = null;
  }
}

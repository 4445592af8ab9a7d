/*
 * Connects HomeOrderManagerFragment to its layout: the constructor looks up each annotated view in
 * the source view and stores it in the fragment's field. For the three clickable views it also
 * attaches a listener that forwards the click to the fragment's onClick, and it keeps those views
 * itself so unbind can remove their listeners. unbind also nulls every bound field. The
 * constructor must run before any fragment code touches the fields, and unbind may run only once.
 */
package com.rallevik.maritimelogistics.fragment.orderManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class HomeOrderManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private HomeOrderManagerFragment target;

  private View tvOmRightView;
  private View llItemHeadOmStartView;
  private View llItemHeadOmEndView;

  @UiThread
  public HomeOrderManagerFragment_ViewBinding(final HomeOrderManagerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from the layout, so a layout change that drops an id fails at bind time rather
    // than later.
    target.tvOmTitle = Utils.findRequiredViewAsType(source, R.id.tv_om_title, "field 'tvOmTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_om_right, "field 'tvOmRight' and method 'onClick'");
    target.tvOmRight = Utils.castView(view, R.id.tv_om_right, "field 'tvOmRight'", TextView.class);
    tvOmRightView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished the one
    // being handled, so a fast double tap cannot, for instance, open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flOmContent = Utils.findRequiredViewAsType(source, R.id.fl_om_content, "field 'flOmContent'", FrameLayout.class);
    target.tvItemHeadOmStart = Utils.findRequiredViewAsType(source, R.id.tv_item_head_om_start, "field 'tvItemHeadOmStart'", TextView.class);
    target.ivItemHeadOm1 = Utils.findRequiredViewAsType(source, R.id.iv_item_head_om_1, "field 'ivItemHeadOm1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_head_om_start, "field 'llItemHeadOmStart' and method 'onClick'");
    target.llItemHeadOmStart = Utils.castView(view, R.id.ll_item_head_om_start, "field 'llItemHeadOmStart'", LinearLayout.class);
    llItemHeadOmStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemHeadOmEnd = Utils.findRequiredViewAsType(source, R.id.tv_item_head_om_end, "field 'tvItemHeadOmEnd'", TextView.class);
    target.ivItemHeadOm2 = Utils.findRequiredViewAsType(source, R.id.iv_item_head_om_2, "field 'ivItemHeadOm2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_head_om_end, "field 'llItemHeadOmEnd' and method 'onClick'");
    target.llItemHeadOmEnd = Utils.castView(view, R.id.ll_item_head_om_end, "field 'llItemHeadOmEnd'", LinearLayout.class);
    llItemHeadOmEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOmHead = Utils.findRequiredViewAsType(source, R.id.ll_om_head, "field 'llOmHead'", LinearLayout.class);
    // The tab layout and header row are only stored here; the tab listener is set in the
    // fragment's initData.
    target.tb_om_select = Utils.findRequiredViewAsType(source, R.id.tb_om_select, "field 'tb_om_select'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderManagerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOmTitle = null;
    target.tvOmRight = null;
    target.flOmContent = null;
    target.tvItemHeadOmStart = null;
    target.ivItemHeadOm1 = null;
    target.llItemHeadOmStart = null;
    target.tvItemHeadOmEnd = null;
    target.ivItemHeadOm2 = null;
    target.llItemHeadOmEnd = null;
    target.llOmHead = null;
    target.tb_om_select = null;

    // Listeners are removed through the kept views because the fragment's fields are already null
    // at this point.
    tvOmRightView.setOnClickListener(null);
    tvOmRightView = null;
    llItemHeadOmStartView.setOnClickListener(null);
    llItemHeadOmStartView = null;
    llItemHeadOmEndView.setOnClickListener(null);
    llItemHeadOmEndView = null;
  }
}

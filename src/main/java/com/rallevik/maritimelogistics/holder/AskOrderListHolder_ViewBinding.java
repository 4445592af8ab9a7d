/*
 * Connects AskOrderListHolder's bound fields to the views of one inflated row. The constructor
 * looks up each id in source, casts it to the field's type and assigns it to the target. The four
 * clickable views also get a listener that forwards to target.onClick and are kept in fields here.
 * unbind clears the target's fields and detaches those listeners, and it may run only once per
 * binding.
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

public class AskOrderListHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AskOrderListHolder target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View ivItemXjHeadView;
  private View tvItemXjCreditView;
  private View llItemXjContactView;
  private View llItemXjSelectView;

  @UiThread
  public AskOrderListHolder_ViewBinding(final AskOrderListHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_item_xj_head, "field 'iv_item_xj_head' and method 'onClick'");
    target.iv_item_xj_head = Utils.castView(view, R.id.iv_item_xj_head, "field 'iv_item_xj_head'", ImageView.class);
    ivItemXjHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step and keep no extra reference.
    target.tv_item_xj_auth = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_auth, "field 'tv_item_xj_auth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_xj_credit, "field 'tv_item_xj_credit' and method 'onClick'");
    target.tv_item_xj_credit = Utils.castView(view, R.id.tv_item_xj_credit, "field 'tv_item_xj_credit'", TextView.class);
    tvItemXjCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_item_xj_owner = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_owner, "field 'tv_item_xj_owner'", TextView.class);
    target.tv_item_xj_cjl = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_cjl, "field 'tv_item_xj_cjl'", TextView.class);
    target.tv_item_xj_company = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_company, "field 'tv_item_xj_company'", TextView.class);
    target.ll_od_owner_msg = Utils.findRequiredViewAsType(source, R.id.ll_od_owner_msg, "field 'll_od_owner_msg'", LinearLayout.class);
    target.tv_item_xj_yf = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_yf, "field 'tv_item_xj_yf'", TextView.class);
    target.tv_item_xj_mtf = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_mtf, "field 'tv_item_xj_mtf'", TextView.class);
    target.tv_item_xj_bgf = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_bgf, "field 'tv_item_xj_bgf'", TextView.class);
    target.tv_item_xj_type = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_type, "field 'tv_item_xj_type'", TextView.class);
    target.tv_item_xj_total = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_total, "field 'tv_item_xj_total'", TextView.class);
    target.ll_xj_total = Utils.findRequiredViewAsType(source, R.id.ll_xj_total, "field 'll_xj_total'", LinearLayout.class);
    target.tv_xj_gl = Utils.findRequiredViewAsType(source, R.id.tv_xj_gl, "field 'tv_xj_gl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_xj_contact, "field 'll_item_xj_contact' and method 'onClick'");
    target.ll_item_xj_contact = Utils.castView(view, R.id.ll_item_xj_contact, "field 'll_item_xj_contact'", LinearLayout.class);
    llItemXjContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_xj_select, "field 'll_item_xj_select' and method 'onClick'");
    target.ll_item_xj_select = Utils.castView(view, R.id.ll_item_xj_select, "field 'll_item_xj_select'", LinearLayout.class);
    llItemXjSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemXjStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_xj_status, "field 'tvItemXjStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskOrderListHolder target = this.target;
    // A second unbind on the same binding throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.iv_item_xj_head = null;
    target.tv_item_xj_auth = null;
    target.tv_item_xj_credit = null;
    target.tv_item_xj_owner = null;
    target.tv_item_xj_cjl = null;
    target.tv_item_xj_company = null;
    target.ll_od_owner_msg = null;
    target.tv_item_xj_yf = null;
    target.tv_item_xj_mtf = null;
    target.tv_item_xj_bgf = null;
    target.tv_item_xj_type = null;
    target.tv_item_xj_total = null;
    target.ll_xj_total = null;
    target.tv_xj_gl = null;
    target.ll_item_xj_contact = null;
    target.ll_item_xj_select = null;
    target.tvItemXjStatus = null;

    // Listeners are detached so the row's views no longer hold references back to the holder.
    ivItemXjHeadView.setOnClickListener(null);
    ivItemXjHeadView = null;
    tvItemXjCreditView.setOnClickListener(null);
    tvItemXjCreditView = null;
    llItemXjContactView.setOnClickListener(null);
    llItemXjContactView = null;
    llItemXjSelectView.setOnClickListener(null);
    llItemXjSelectView = null;
  }
}

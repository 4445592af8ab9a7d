/*
 * Binds the views of a HomeOrderFragment layout into the fragment's fields and wires the clickable
 * ones to its onClick, using ButterKnife's Unbinder contract. The constructor looks up each
 * required view under the given root, casts it into the matching fragment field, and attaches a
 * debouncing click listener to eight of them. Those eight views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind must be called at most once; it
 * clears the fragment's bound fields, detaches the listeners and drops every reference held here.
 */
package com.rallevik.maritimelogistics.fragment.order;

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
import com.rallevik.maritimelogistics.view.WzhAutoScrollViewPager;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the binding as cleared, which is the
   * state unbind checks to reject a second call.
   */
  private HomeOrderFragment target;

  /**
   * Each of the eight view fields below keeps one clickable view so unbind can remove its
   * listener. Views that only get assigned need no field here.
   */
  private View view2131296534;

  private View view2131297261;

  private View view2131296668;

  private View view2131296682;

  private View view2131296683;

  private View view2131296681;

  private View view2131296666;

  private View view2131296672;

  @UiThread
  public HomeOrderFragment_ViewBinding(final HomeOrderFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable lookup: it is found once, cast into the fragment
    // field, stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_ho_msg, "field 'ivHoMsg' and method 'onClick'");
    target.ivHoMsg = Utils.castView(view, R.id.iv_ho_msg, "field 'ivHoMsg'", ImageView.class);
    view2131296534 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap reaches onClick once. Every clickable view forwards to
    // the same target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one call and keeps no extra reference.
    target.ivHoMsgNotice = Utils.findRequiredViewAsType(source, R.id.iv_ho_msg_notice, "field 'ivHoMsgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ho_publish, "field 'tvHoPublish' and method 'onClick'");
    target.tvHoPublish = Utils.castView(view, R.id.tv_ho_publish, "field 'tvHoPublish'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_head_fb, "field 'llHoPublish' and method 'onClick'");
    target.llHoPublish = Utils.castView(view, R.id.ll_item_head_fb, "field 'llHoPublish'", LinearLayout.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBaseTitle = Utils.findRequiredViewAsType(source, R.id.rl_base_title, "field 'rlBaseTitle'", RelativeLayout.class);
    target.tvLayoutOdZh = Utils.findRequiredViewAsType(source, R.id.tv_layout_od_zh, "field 'tvLayoutOdZh'", TextView.class);
    target.ivPopO1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_o_1, "field 'ivPopO1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_od_zh, "field 'llLayoutOdZh' and method 'onClick'");
    target.llLayoutOdZh = Utils.castView(view, R.id.ll_layout_od_zh, "field 'llLayoutOdZh'", LinearLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLayoutOdAddress = Utils.findRequiredViewAsType(source, R.id.tv_layout_od_address, "field 'tvLayoutOdAddress'", TextView.class);
    target.ivPopO2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_o_2, "field 'ivPopO2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_od_zhdz, "field 'llLayoutOdZhdz' and method 'onClick'");
    target.llLayoutOdZhdz = Utils.castView(view, R.id.ll_layout_od_zhdz, "field 'llLayoutOdZhdz'", LinearLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLayoutOdGx = Utils.findRequiredViewAsType(source, R.id.tv_layout_od_gx, "field 'tvLayoutOdGx'", TextView.class);
    target.ivPopO3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_o_3, "field 'ivPopO3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_od_gx, "field 'llLayoutOdGx' and method 'onClick'");
    target.llLayoutOdGx = Utils.castView(view, R.id.ll_layout_od_gx, "field 'llLayoutOdGx'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHomeSelect = Utils.findRequiredViewAsType(source, R.id.ll_home_select, "field 'llHomeSelect'", LinearLayout.class);
    // The element with this id must be a WzhAutoScrollViewPager or a subclass, otherwise the cast
    // check throws.
    target.vpItemHead = Utils.findRequiredViewAsType(source, R.id.vp_item_head, "field 'vpItemHead'", WzhAutoScrollViewPager.class);
    target.llItemHeadDot = Utils.findRequiredViewAsType(source, R.id.ll_item_head_dot, "field 'llItemHeadDot'", LinearLayout.class);
    target.tvItemHeadODj = Utils.findRequiredViewAsType(source, R.id.tv_item_head_o_dj, "field 'tvItemHeadODj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_head_dj, "field 'llItemHeadDj' and method 'onClick'");
    target.llItemHeadDj = Utils.castView(view, R.id.ll_item_head_dj, "field 'llItemHeadDj'", LinearLayout.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemHeadOXj = Utils.findRequiredViewAsType(source, R.id.tv_item_head_o_xj, "field 'tvItemHeadOXj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_head_xj, "field 'llItemHeadXj' and method 'onClick'");
    target.llItemHeadXj = Utils.castView(view, R.id.ll_item_head_xj, "field 'llItemHeadXj'", LinearLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llItemHeadOrder = Utils.findRequiredViewAsType(source, R.id.ll_item_head_order, "field 'llItemHeadOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before any clearing makes a second unbind hit the
    // guard and throw instead of clearing twice.
    HomeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Code in the
    // fragment that reads these fields after unbind will see null until a new binding is created.
    target.ivHoMsg = null;
    target.ivHoMsgNotice = null;
    target.tvHoPublish = null;
    target.llHoPublish = null;
    target.rlBaseTitle = null;
    target.tvLayoutOdZh = null;
    target.ivPopO1 = null;
    target.llLayoutOdZh = null;
    target.tvLayoutOdAddress = null;
    target.ivPopO2 = null;
    target.llLayoutOdZhdz = null;
    target.tvLayoutOdGx = null;
    target.ivPopO3 = null;
    target.llLayoutOdGx = null;
    target.llHomeSelect = null;
    target.vpItemHead = null;
    target.llItemHeadDot = null;
    target.tvItemHeadODj = null;
    target.llItemHeadDj = null;
    target.tvItemHeadOXj = null;
    target.llItemHeadXj = null;
    target.llItemHeadOrder = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable. Each view field is nulled after its listener is removed so this object
    // holds no views once unbind returns.
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}

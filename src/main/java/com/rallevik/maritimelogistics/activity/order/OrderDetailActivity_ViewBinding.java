/*
 * Connects the order detail activity's fields to the views of its layout and routes the clicks of
 * eleven of those views to the activity's single onClick method. The constructor looks up each
 * resource id under a root view, casts the result to the declared widget type and writes it
 * straight into the activity's field. Clickable views are also kept in this object's own fields so
 * they can be detached later. unbind reverses the work: it nulls every assigned activity field,
 * removes each stored listener, and throws if it is called a second time. Both steps are annotated
 * for the UI thread, and binding needs the layout to be inflated first.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * Holds the bound activity and the clickable views for as long as the binding is live; after
 * unbind the target is null and the object cannot be reused.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * One field per view that received a click listener, eleven in all. unbind uses them to detach
   * those listeners without going through the activity's fields, which it has already nulled.
   */
  private View ivOdHeadView;
  private View tvOdCreditView;
  private View tvOdCkPhoneView;
  private View rlOdDriverView;
  private View rlOdGhView;
  private View btnOdCancelOrderView;
  private View btnOdSelectDriverView;
  private View btnOdContactHdView;
  private View tvOdCancelOrderView;
  private View tvOdUpdateOrderView;
  private View tvOdReceivinggoodsOrderView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. If setContentView has not run yet, the first required lookup fails and throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any view that contains all of these ids. Each lookup is required, so a
   * layout without one of them throws IllegalStateException, and construction stops at the first
   * miss. Fields assigned before the miss stay set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch space for each clickable view between its lookup, its cast and its
    // listener registration.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only feeds
    // the error message, so it names the field and not the id.
    target.tv_od_order_no = Utils.findRequiredViewAsType(source, R.id.tv_od_order_no, "field 'tv_od_order_no'", TextView.class);
    target.tv_od_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_od_publish_time, "field 'tv_od_publish_time'", TextView.class);
    // Clickable views are found and cast in two steps so that the raw View can be kept for unbind.
    // The description mentions the onClick method because the view is needed for both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_od_head, "field 'iv_od_head' and method 'onClick'");
    target.iv_od_head = Utils.castView(view, R.id.iv_od_head, "field 'iv_od_head'", ImageView.class);
    ivOdHeadView = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce is reset, so a
    // quick double tap reaches onClick once. The anonymous listener captures the final target,
    // which keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so the activity has to
        // tell the sources apart from the view it receives, typically by its id.
        target.onClick(p0);
      }
    });
    target.tv_od_auth = Utils.findRequiredViewAsType(source, R.id.tv_od_auth, "field 'tv_od_auth'", TextView.class);
    target.tv_od_owner = Utils.findRequiredViewAsType(source, R.id.tv_od_owner, "field 'tv_od_owner'", TextView.class);
    // Follows the same find, cast, store and listen pattern as the head image above.
    view = Utils.findRequiredView(source, R.id.tv_od_credit, "field 'tv_od_credit' and method 'onClick'");
    target.tv_od_credit = Utils.castView(view, R.id.tv_od_credit, "field 'tv_od_credit'", TextView.class);
    tvOdCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_od_cjl = Utils.findRequiredViewAsType(source, R.id.tv_od_cjl, "field 'tv_od_cjl'", TextView.class);
    target.tv_od_fd_company = Utils.findRequiredViewAsType(source, R.id.tv_od_fd_company, "field 'tv_od_fd_company'", TextView.class);
    // LinearLayout and RelativeLayout fields are bound like text views. A type mismatch between
    // the layout and the declared class fails the cast here rather than later in the activity.
    target.ll_od_owner_msg = Utils.findRequiredViewAsType(source, R.id.ll_od_owner_msg, "field 'll_od_owner_msg'", LinearLayout.class);
    target.tv_od_where_start = Utils.findRequiredViewAsType(source, R.id.tv_od_where_start, "field 'tv_od_where_start'", TextView.class);
    target.tv_od_where_end = Utils.findRequiredViewAsType(source, R.id.tv_od_where_end, "field 'tv_od_where_end'", TextView.class);
    target.tv_od_km = Utils.findRequiredViewAsType(source, R.id.tv_od_km, "field 'tv_od_km'", TextView.class);
    target.tv_od_name = Utils.findRequiredViewAsType(source, R.id.tv_od_name, "field 'tv_od_name'", TextView.class);
    target.tv_od_goods_sx = Utils.findRequiredViewAsType(source, R.id.tv_od_goods_sx, "field 'tv_od_goods_sx'", TextView.class);
    target.tv_od_fh = Utils.findRequiredViewAsType(source, R.id.tv_od_fh, "field 'tv_od_fh'", TextView.class);
    target.tv_od_fh_time = Utils.findRequiredViewAsType(source, R.id.tv_od_fh_time, "field 'tv_od_fh_time'", TextView.class);
    target.tv_od_zc = Utils.findRequiredViewAsType(source, R.id.tv_od_zc, "field 'tv_od_zc'", TextView.class);
    target.tv_od_zc_time = Utils.findRequiredViewAsType(source, R.id.tv_od_zc_time, "field 'tv_od_zc_time'", TextView.class);
    target.iv_od_status = Utils.findRequiredViewAsType(source, R.id.iv_od_status, "field 'iv_od_status'", ImageView.class);
    target.tv_od_yf = Utils.findRequiredViewAsType(source, R.id.tv_od_yf, "field 'tv_od_yf'", TextView.class);
    target.tv_od_bgf = Utils.findRequiredViewAsType(source, R.id.tv_od_bgf, "field 'tv_od_bgf'", TextView.class);
    target.tv_od_mtf = Utils.findRequiredViewAsType(source, R.id.tv_od_mtf, "field 'tv_od_mtf'", TextView.class);
    target.tv_od_total = Utils.findRequiredViewAsType(source, R.id.tv_od_total, "field 'tv_od_total'", TextView.class);
    target.tv_od_total_name = Utils.findRequiredViewAsType(source, R.id.tv_od_total_name, "field 'tv_od_total_name'", TextView.class);
    target.tv_od_gl_or = Utils.findRequiredViewAsType(source, R.id.tv_od_gl_or, "field 'tv_od_gl_or'", TextView.class);
    target.ll_od_cost = Utils.findRequiredViewAsType(source, R.id.ll_od_cost, "field 'll_od_cost'", LinearLayout.class);
    target.tv_od_gl = Utils.findRequiredViewAsType(source, R.id.tv_od_gl, "field 'tv_od_gl'", TextView.class);
    target.tv_od_gx = Utils.findRequiredViewAsType(source, R.id.tv_od_gx, "field 'tv_od_gx'", TextView.class);
    target.ll_od_gl_gx_or = Utils.findRequiredViewAsType(source, R.id.ll_od_gl_gx_or, "field 'll_od_gl_gx_or'", LinearLayout.class);
    target.tv_od_weight = Utils.findRequiredViewAsType(source, R.id.tv_od_weight, "field 'tv_od_weight'", TextView.class);
    target.tv_od_all = Utils.findRequiredViewAsType(source, R.id.tv_od_all, "field 'tv_od_all'", TextView.class);
    target.tv_od_this_order_total = Utils.findRequiredViewAsType(source, R.id.tv_od_this_order_total, "field 'tv_od_this_order_total'", TextView.class);
    target.tv_od_xs_company = Utils.findRequiredViewAsType(source, R.id.tv_od_xs_company, "field 'tv_od_xs_company'", TextView.class);
    target.tv_od_jsfs_name = Utils.findRequiredViewAsType(source, R.id.tv_od_jsfs_name, "field 'tv_od_jsfs_name'", TextView.class);
    target.tv_od_jsfs = Utils.findRequiredViewAsType(source, R.id.tv_od_jsfs, "field 'tv_od_jsfs'", TextView.class);
    target.rl_od_jsfs = Utils.findRequiredViewAsType(source, R.id.rl_od_jsfs, "field 'rl_od_jsfs'", RelativeLayout.class);
    target.tv_od_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_od_invoice_type, "field 'tv_od_invoice_type'", TextView.class);
    target.rl_od_invoice_type = Utils.findRequiredViewAsType(source, R.id.rl_od_invoice_type, "field 'rl_od_invoice_type'", RelativeLayout.class);
    target.tv_od_qyg = Utils.findRequiredViewAsType(source, R.id.tv_od_qyg, "field 'tv_od_qyg'", TextView.class);
    target.tv_od_zx_address = Utils.findRequiredViewAsType(source, R.id.tv_od_zx_address, "field 'tv_od_zx_address'", TextView.class);
    target.tv_od_ck_contact = Utils.findRequiredViewAsType(source, R.id.tv_od_ck_contact, "field 'tv_od_ck_contact'", TextView.class);
    target.tv_od_ck_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_od_ck_contact_phone, "field 'tv_od_ck_contact_phone'", TextView.class);
    // tv_od_ck_phone is the only one of the three contact-related views that gets a listener; the
    // two bound just above are display-only.
    view = Utils.findRequiredView(source, R.id.tv_od_ck_phone, "field 'tv_od_ck_phone' and method 'onClick'");
    target.tv_od_ck_phone = Utils.castView(view, R.id.tv_od_ck_phone, "field 'tv_od_ck_phone'", TextView.class);
    tvOdCkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_od_link_way = Utils.findRequiredViewAsType(source, R.id.ll_od_link_way, "field 'll_od_link_way'", LinearLayout.class);
    target.tv_od_bz = Utils.findRequiredViewAsType(source, R.id.tv_od_bz, "field 'tv_od_bz'", TextView.class);
    target.tv_od_driver_list = Utils.findRequiredViewAsType(source, R.id.tv_od_driver_list, "field 'tv_od_driver_list'", TextView.class);
    target.iv_od_list = Utils.findRequiredViewAsType(source, R.id.iv_od_list, "field 'iv_od_list'", ImageView.class);
    target.tv_od_list_num = Utils.findRequiredViewAsType(source, R.id.tv_od_list_num, "field 'tv_od_list_num'", TextView.class);
    // A RelativeLayout row as well as buttons and text views can be clicked; the listener is set
    // on the whole row.
    view = Utils.findRequiredView(source, R.id.rl_od_driver, "field 'rl_od_driver' and method 'onClick'");
    target.rl_od_driver = Utils.castView(view, R.id.rl_od_driver, "field 'rl_od_driver'", RelativeLayout.class);
    rlOdDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_od_gh1 = Utils.findRequiredViewAsType(source, R.id.tv_od_gh1, "field 'tv_od_gh1'", TextView.class);
    // rl_od_gh sits between tv_od_gh1 and tv_od_gh2 in binding order. That order only affects
    // which missing id is reported first, not the result.
    view = Utils.findRequiredView(source, R.id.rl_od_gh, "field 'rl_od_gh' and method 'onClick'");
    target.rl_od_gh = Utils.castView(view, R.id.rl_od_gh, "field 'rl_od_gh'", RelativeLayout.class);
    rlOdGhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_od_gh2 = Utils.findRequiredViewAsType(source, R.id.tv_od_gh2, "field 'tv_od_gh2'", TextView.class);
    target.ll_od_gh = Utils.findRequiredViewAsType(source, R.id.ll_od_gh, "field 'll_od_gh'", LinearLayout.class);
    target.tv_title_gh1 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh1, "field 'tv_title_gh1'", TextView.class);
    target.tv_title_fh1 = Utils.findRequiredViewAsType(source, R.id.tv_title_fh1, "field 'tv_title_fh1'", TextView.class);
    target.ll_title_gh1 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh1, "field 'll_title_gh1'", LinearLayout.class);
    target.tv_title_gh2 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh2, "field 'tv_title_gh2'", TextView.class);
    target.tv_title_fh2 = Utils.findRequiredViewAsType(source, R.id.tv_title_fh2, "field 'tv_title_fh2'", TextView.class);
    target.ll_title_gh2 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh2, "field 'll_title_gh2'", LinearLayout.class);
    target.iv_od_1 = Utils.findRequiredViewAsType(source, R.id.iv_od_1, "field 'iv_od_1'", ImageView.class);
    target.iv_od_2 = Utils.findRequiredViewAsType(source, R.id.iv_od_2, "field 'iv_od_2'", ImageView.class);
    target.iv_od_3 = Utils.findRequiredViewAsType(source, R.id.iv_od_3, "field 'iv_od_3'", ImageView.class);
    target.iv_od_4 = Utils.findRequiredViewAsType(source, R.id.iv_od_4, "field 'iv_od_4'", ImageView.class);
    target.ll_od_img = Utils.findRequiredViewAsType(source, R.id.ll_od_img, "field 'll_od_img'", LinearLayout.class);
    target.ll_od_gh_img = Utils.findRequiredViewAsType(source, R.id.ll_od_gh_img, "field 'll_od_gh_img'", LinearLayout.class);
    // The next three buttons are bound one after another, each with its own stored view field.
    view = Utils.findRequiredView(source, R.id.btn_od_cancel_order, "field 'btn_od_cancel_order' and method 'onClick'");
    target.btn_od_cancel_order = Utils.castView(view, R.id.btn_od_cancel_order, "field 'btn_od_cancel_order'", Button.class);
    btnOdCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_od_select_driver, "field 'btn_od_select_driver' and method 'onClick'");
    target.btn_od_select_driver = Utils.castView(view, R.id.btn_od_select_driver, "field 'btn_od_select_driver'", Button.class);
    btnOdSelectDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_od_contact_hd, "field 'btn_od_contact_hd' and method 'onClick'");
    target.btn_od_contact_hd = Utils.castView(view, R.id.btn_od_contact_hd, "field 'btn_od_contact_hd'", Button.class);
    btnOdContactHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_od_select_driver_or_contact = Utils.findRequiredViewAsType(source, R.id.ll_od_select_driver_or_contact, "field 'll_od_select_driver_or_contact'", LinearLayout.class);
    // tv_od_cancel_order is a separate TextView from btn_od_cancel_order, with its own id and
    // listener. Both lead to the same onClick, where the activity receives whichever view was
    // tapped.
    view = Utils.findRequiredView(source, R.id.tv_od_cancel_order, "field 'tv_od_cancel_order' and method 'onClick'");
    target.tv_od_cancel_order = Utils.castView(view, R.id.tv_od_cancel_order, "field 'tv_od_cancel_order'", TextView.class);
    tvOdCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_od_update_order, "field 'tv_od_update_order' and method 'onClick'");
    target.tv_od_update_order = Utils.castView(view, R.id.tv_od_update_order, "field 'tv_od_update_order'", TextView.class);
    tvOdUpdateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_od_cancel_or_update_order = Utils.findRequiredViewAsType(source, R.id.ll_od_cancel_or_update_order, "field 'll_od_cancel_or_update_order'", LinearLayout.class);
    target.ll_od_content = Utils.findRequiredViewAsType(source, R.id.ll_od_content, "field 'll_od_content'", LinearLayout.class);
    // The field name differs from the resource id here, so the error text names tvOdTrade while
    // the lookup uses tv_od_trade. Renaming one does not require renaming the other.
    target.tvOdTrade = Utils.findRequiredViewAsType(source, R.id.tv_od_trade, "field 'tvOdTrade'", TextView.class);
    // This is the last clickable view bound; its stored field is the final one detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_od_receivinggoods_order, "field 'tv_od_receivinggoods_order' and method 'onClick'");
    target.tv_od_receivinggoods_order = Utils.castView(view, R.id.tv_od_receivinggoods_order, "field 'tv_od_receivinggoods_order'", TextView.class);
    tvOdReceivinggoodsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llOdTrade and llOdBgf also use camel-case field names over snake-case ids.
    target.llOdTrade = Utils.findRequiredViewAsType(source, R.id.ll_od_trade, "field 'llOdTrade'", LinearLayout.class);
    target.llOdBgf = Utils.findRequiredViewAsType(source, R.id.ll_od_bgf, "field 'llOdBgf'", LinearLayout.class);
    // After this line every declared field on the target is set. No view lookup is deferred to
    // later.
    target.tv_od_off = Utils.findRequiredViewAsType(source, R.id.tv_od_off, "field 'tv_od_off'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, otherwise the activity's fields
   * and the view listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, because the activity's fields
    // are still needed for nulling below.
    OrderDetailActivity target = this.target;
    // Calling unbind twice is treated as a misuse and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is still
    // rejected.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, so views are not
    // reachable through the activity after unbind. Any activity code that reads these fields
    // afterwards sees null.
    target.tv_od_order_no = null;
    target.tv_od_publish_time = null;
    target.iv_od_head = null;
    target.tv_od_auth = null;
    target.tv_od_owner = null;
    target.tv_od_credit = null;
    target.tv_od_cjl = null;
    target.tv_od_fd_company = null;
    target.ll_od_owner_msg = null;
    target.tv_od_where_start = null;
    target.tv_od_where_end = null;
    target.tv_od_km = null;
    target.tv_od_name = null;
    target.tv_od_goods_sx = null;
    target.tv_od_fh = null;
    target.tv_od_fh_time = null;
    target.tv_od_zc = null;
    target.tv_od_zc_time = null;
    target.iv_od_status = null;
    target.tv_od_yf = null;
    target.tv_od_bgf = null;
    target.tv_od_mtf = null;
    target.tv_od_total = null;
    target.tv_od_total_name = null;
    target.tv_od_gl_or = null;
    target.ll_od_cost = null;
    target.tv_od_gl = null;
    target.tv_od_gx = null;
    target.ll_od_gl_gx_or = null;
    target.tv_od_weight = null;
    target.tv_od_all = null;
    target.tv_od_this_order_total = null;
    target.tv_od_xs_company = null;
    target.tv_od_jsfs_name = null;
    target.tv_od_jsfs = null;
    target.rl_od_jsfs = null;
    target.tv_od_invoice_type = null;
    target.rl_od_invoice_type = null;
    target.tv_od_qyg = null;
    target.tv_od_zx_address = null;
    target.tv_od_ck_contact = null;
    target.tv_od_ck_contact_phone = null;
    target.tv_od_ck_phone = null;
    target.ll_od_link_way = null;
    target.tv_od_bz = null;
    target.tv_od_driver_list = null;
    target.iv_od_list = null;
    target.tv_od_list_num = null;
    target.rl_od_driver = null;
    target.tv_od_gh1 = null;
    target.rl_od_gh = null;
    target.tv_od_gh2 = null;
    target.ll_od_gh = null;
    target.tv_title_gh1 = null;
    target.tv_title_fh1 = null;
    target.ll_title_gh1 = null;
    target.tv_title_gh2 = null;
    target.tv_title_fh2 = null;
    target.ll_title_gh2 = null;
    target.iv_od_1 = null;
    target.iv_od_2 = null;
    target.iv_od_3 = null;
    target.iv_od_4 = null;
    target.ll_od_img = null;
    target.ll_od_gh_img = null;
    target.btn_od_cancel_order = null;
    target.btn_od_select_driver = null;
    target.btn_od_contact_hd = null;
    target.ll_od_select_driver_or_contact = null;
    target.tv_od_cancel_order = null;
    target.tv_od_update_order = null;
    target.ll_od_cancel_or_update_order = null;
    target.ll_od_content = null;
    target.tvOdTrade = null;
    target.tv_od_receivinggoods_order = null;
    target.llOdTrade = null;
    target.llOdBgf = null;
    // This is the last of the seventy-eight activity fields assigned in the constructor; each one
    // assigned there is cleared here.
    target.tv_od_off = null;

    // Removing each listener breaks the path from the view back to the activity, since every
    // listener captured the target. Each stored view field is then nulled so this binding holds no
    // views either.
    ivOdHeadView.setOnClickListener(null);
    ivOdHeadView = null;
    tvOdCreditView.setOnClickListener(null);
    tvOdCreditView = null;
    tvOdCkPhoneView.setOnClickListener(null);
    tvOdCkPhoneView = null;
    rlOdDriverView.setOnClickListener(null);
    rlOdDriverView = null;
    rlOdGhView.setOnClickListener(null);
    rlOdGhView = null;
    btnOdCancelOrderView.setOnClickListener(null);
    btnOdCancelOrderView = null;
    btnOdSelectDriverView.setOnClickListener(null);
    btnOdSelectDriverView = null;
    btnOdContactHdView.setOnClickListener(null);
    btnOdContactHdView = null;
    tvOdCancelOrderView.setOnClickListener(null);
    tvOdCancelOrderView = null;
    tvOdUpdateOrderView.setOnClickListener(null);
    tvOdUpdateOrderView = null;
    tvOdReceivinggoodsOrderView.setOnClickListener(null);
    // After this, both the activity and this binding are free of view references. Only a new
    // binding object can attach the views again.
    tvOdReceivinggoodsOrderView = null;
  }
}

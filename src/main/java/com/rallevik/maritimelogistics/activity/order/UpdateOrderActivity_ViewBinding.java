/*
 * Connects an order-editing activity to its layout by finding each view by resource ID inside a
 * source view, casting it to the expected widget type and storing it in a field of the activity.
 * Ten of those views also get a debounced click listener that forwards every click to the
 * activity's single onClick method, and the view behind each listener is kept in a field of this
 * object. Construction must happen after the activity's layout is in place, because every lookup
 * is required and fails on a missing ID. unbind reverses the work once: it nulls the activity's
 * fields, then detaches and forgets the listener views.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * Holds the bound activity and the clickable views between construction and unbind, so one
 * instance serves exactly one bind and unbind cycle.
 */
public class UpdateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind also uses it as the marker that tells
   * whether bindings were already cleared.
   */
  private UpdateOrderActivity target;

  /**
   * Each of these ten fields keeps the raw view that got a click listener, so unbind can remove
   * that listener later; the activity's own fields cannot be used for this because unbind nulls
   * them first.
   */
  private View rlPoGoodsSxView;
  private View imgPoShowhindView;
  private View rlPoSelectFhView;
  private View rlPoSelectGlView;
  private View rlPoXsCompanyView;
  private View rlPoJsfsView;
  private View rlPoInvoiceTypeView;
  private View rlPoBzView;
  private View btnPoView;
  private View rlPoTradeView;

  @UiThread
  public UpdateOrderActivity_ViewBinding(UpdateOrderActivity target) {
    // Searches the whole window via the decor view, so setContentView must already have run,
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOrderActivity_ViewBinding(final UpdateOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the ID is
    // absent or the view has another type; a failure stops binding partway, leaving earlier fields
    // set and later ones null.
    target.iv_publish_status = Utils.findRequiredViewAsType(source, R.id.iv_publish_status, "field 'iv_publish_status'", ImageView.class);
    target.tv_loading_address = Utils.findRequiredViewAsType(source, R.id.tv_loading_address, "field 'tv_loading_address'", TextView.class);
    target.iv_po_hjt1 = Utils.findRequiredViewAsType(source, R.id.iv_po_hjt1, "field 'iv_po_hjt1'", ImageView.class);
    target.rl_zx_address = Utils.findRequiredViewAsType(source, R.id.rl_zx_address, "field 'rl_zx_address'", RelativeLayout.class);
    target.tv_port = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tv_port'", TextView.class);
    target.iv_po_hjt2 = Utils.findRequiredViewAsType(source, R.id.iv_po_hjt2, "field 'iv_po_hjt2'", ImageView.class);
    target.rl_qyg = Utils.findRequiredViewAsType(source, R.id.rl_qyg, "field 'rl_qyg'", RelativeLayout.class);
    target.tv_po_km = Utils.findRequiredViewAsType(source, R.id.tv_po_km, "field 'tv_po_km'", TextView.class);
    target.iv_po_jt_0 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_0, "field 'iv_po_jt_0'", ImageView.class);
    target.tv_po_goods_sx = Utils.findRequiredViewAsType(source, R.id.tv_po_goods_sx, "field 'tv_po_goods_sx'", TextView.class);
    // Clickable views take two steps, a plain lookup then a cast, so the uncast View is kept both
    // for the listener field and for setOnClickListener; the description names the click method so
    // a missing view points at both bindings.
    View view = Utils.findRequiredView(source, R.id.rl_po_goods_sx, "field 'rl_po_goods_sx' and method 'onClick'");
    target.rl_po_goods_sx = Utils.castView(view, R.id.rl_po_goods_sx, "field 'rl_po_goods_sx'", RelativeLayout.class);
    rlPoGoodsSxView = view;
    // The anonymous listener captures the activity, so clicks on any of the ten views reach the
    // same onClick, which must tell them apart by the clicked view's ID; ButterKnife's debouncing
    // drops further clicks until a message it posts to the main thread runs, and that flag is
    // shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_po_plan_fh_time = Utils.findRequiredViewAsType(source, R.id.tv_po_plan_fh_time, "field 'tv_po_plan_fh_time'", TextView.class);
    target.iv_po_jt_1 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_1, "field 'iv_po_jt_1'", ImageView.class);
    // The resource ID and the field both keep the doubled underscore, so a rename must change
    // layout, activity field and this line together.
    view = Utils.findRequiredView(source, R.id.img__po_showhind, "field 'img__po_showhind' and method 'onClick'");
    target.img__po_showhind = Utils.castView(view, R.id.img__po_showhind, "field 'img__po_showhind'", ImageView.class);
    imgPoShowhindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the field name differs from the ID it is bound to, so searching the layout ID will not
    // find the field by the same name.
    target.tvPoFhTime = Utils.findRequiredViewAsType(source, R.id.tv_po_fh_time, "field 'tvPoFhTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_select_fh, "field 'rl_po_select_fh' and method 'onClick'");
    target.rl_po_select_fh = Utils.castView(view, R.id.rl_po_select_fh, "field 'rl_po_select_fh'", RelativeLayout.class);
    rlPoSelectFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_po_jt_3 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_3, "field 'iv_po_jt_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_select_gl, "field 'rl_po_select_gl' and method 'onClick'");
    target.rl_po_select_gl = Utils.castView(view, R.id.rl_po_select_gl, "field 'rl_po_select_gl'", RelativeLayout.class);
    rlPoSelectGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another field whose name does not match its layout ID.
    target.tvPoGlGxText = Utils.findRequiredViewAsType(source, R.id.tv_po_glgx_text, "field 'tvPoGlGxText'", TextView.class);
    target.et_po_total = Utils.findRequiredViewAsType(source, R.id.et_po_total, "field 'et_po_total'", EditText.class);
    target.et_po_weight = Utils.findRequiredViewAsType(source, R.id.et_po_weight, "field 'et_po_weight'", EditText.class);
    target.et_po_bgf = Utils.findRequiredViewAsType(source, R.id.et_po_bgf, "field 'et_po_bgf'", EditText.class);
    target.et_po_mtf = Utils.findRequiredViewAsType(source, R.id.et_po_mtf, "field 'et_po_mtf'", EditText.class);
    target.et_po_yf = Utils.findRequiredViewAsType(source, R.id.et_po_yf, "field 'et_po_yf'", EditText.class);
    target.ll_po_dj = Utils.findRequiredViewAsType(source, R.id.ll_po_dj, "field 'll_po_dj'", LinearLayout.class);
    target.tv_xs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tv_xs'", TextView.class);
    target.iv_xs = Utils.findRequiredViewAsType(source, R.id.iv_xs, "field 'iv_xs'", ImageView.class);
    target.tv_po_xs_name = Utils.findRequiredViewAsType(source, R.id.tv_po_xs_name, "field 'tv_po_xs_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_xs_company, "field 'rl_po_xs_company' and method 'onClick'");
    target.rl_po_xs_company = Utils.castView(view, R.id.rl_po_xs_company, "field 'rl_po_xs_company'", RelativeLayout.class);
    rlPoXsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_po_contact = Utils.findRequiredViewAsType(source, R.id.et_po_contact, "field 'et_po_contact'", EditText.class);
    target.et_po_phone = Utils.findRequiredViewAsType(source, R.id.et_po_phone, "field 'et_po_phone'", EditText.class);
    // The view with ID tv_po_jsfs is stored in tv_po_jsfs_name; the status text beside it comes
    // from its own ID on the next line.
    target.tv_po_jsfs_name = Utils.findRequiredViewAsType(source, R.id.tv_po_jsfs, "field 'tv_po_jsfs_name'", TextView.class);
    target.tv_po_jsfs_status = Utils.findRequiredViewAsType(source, R.id.tv_po_jsfs_status, "field 'tv_po_jsfs_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_jsfs, "field 'rl_po_jsfs' and method 'onClick'");
    target.rl_po_jsfs = Utils.castView(view, R.id.rl_po_jsfs, "field 'rl_po_jsfs'", RelativeLayout.class);
    rlPoJsfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_po_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_po_invoice_type, "field 'tv_po_invoice_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_invoice_type, "field 'rl_po_invoice_type' and method 'onClick'");
    target.rl_po_invoice_type = Utils.castView(view, R.id.rl_po_invoice_type, "field 'rl_po_invoice_type'", RelativeLayout.class);
    rlPoInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is only stored as a field; no click listener is attached here, so its clicks do not
    // reach onClick through this binding.
    target.rl_po_select_contact = Utils.findRequiredViewAsType(source, R.id.rl_po_select_contact, "field 'rl_po_select_contact'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_po_bz, "field 'rl_po_bz' and method 'onClick'");
    target.rl_po_bz = Utils.castView(view, R.id.rl_po_bz, "field 'rl_po_bz'", RelativeLayout.class);
    rlPoBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button shares the same onClick entry point as the clickable rows and is debounced in the
    // same way.
    view = Utils.findRequiredView(source, R.id.btn_po, "field 'btn_po' and method 'onClick'");
    target.btn_po = Utils.castView(view, R.id.btn_po, "field 'btn_po'", Button.class);
    btnPoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUoTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_po_trade_status, "field 'tvUoTradeStatus'", TextView.class);
    // The ID rl_po_trade goes into the field llUoTrade, cast to RelativeLayout, and error messages
    // use the field name, not the ID.
    view = Utils.findRequiredView(source, R.id.rl_po_trade, "field 'llUoTrade' and method 'onClick'");
    target.llUoTrade = Utils.castView(view, R.id.rl_po_trade, "field 'llUoTrade'", RelativeLayout.class);
    rlPoTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with ID ll_po_bgf is stored as llUoBgf; the last two lookups have no listeners.
    target.llUoBgf = Utils.findRequiredViewAsType(source, R.id.ll_po_bgf, "field 'llUoBgf'", LinearLayout.class);
    target.ll_po_nonessential = Utils.findRequiredViewAsType(source, R.id.ll_po_nonessential, "field 'll_po_nonessential'", LinearLayout.class);
  }

  /**
   * Must be called at most once per instance; after it returns, the activity's bound fields are
   * null and any code that reads them gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateOrderActivity target = this.target;
    // A second call lands here because target was nulled by the first, so double unbinding fails
    // loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener work so that the guard above already rejects a
    // repeated call even if the rest of this method throws.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view hierarchy; the
    // list mirrors the assignments in the constructor and must stay in step with them.
    target.iv_publish_status = null;
    target.tv_loading_address = null;
    target.iv_po_hjt1 = null;
    target.rl_zx_address = null;
    target.tv_port = null;
    target.iv_po_hjt2 = null;
    target.rl_qyg = null;
    target.tv_po_km = null;
    target.iv_po_jt_0 = null;
    target.tv_po_goods_sx = null;
    target.rl_po_goods_sx = null;
    target.tv_po_plan_fh_time = null;
    target.iv_po_jt_1 = null;
    target.img__po_showhind = null;
    target.tvPoFhTime = null;
    target.rl_po_select_fh = null;
    target.iv_po_jt_3 = null;
    target.rl_po_select_gl = null;
    target.tvPoGlGxText = null;
    target.et_po_total = null;
    target.et_po_weight = null;
    target.et_po_bgf = null;
    target.et_po_mtf = null;
    target.et_po_yf = null;
    target.ll_po_dj = null;
    target.tv_xs = null;
    target.iv_xs = null;
    target.tv_po_xs_name = null;
    target.rl_po_xs_company = null;
    target.et_po_contact = null;
    target.et_po_phone = null;
    target.tv_po_jsfs_name = null;
    target.tv_po_jsfs_status = null;
    target.rl_po_jsfs = null;
    target.tv_po_invoice_type = null;
    target.rl_po_invoice_type = null;
    target.rl_po_select_contact = null;
    target.rl_po_bz = null;
    target.btn_po = null;
    target.tvUoTradeStatus = null;
    target.llUoTrade = null;
    target.llUoBgf = null;
    target.ll_po_nonessential = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener captured; each listener field is then nulled, so this object holds no views after
    // unbind.
    rlPoGoodsSxView.setOnClickListener(null);
    rlPoGoodsSxView = null;
    imgPoShowhindView.setOnClickListener(null);
    imgPoShowhindView = null;
    rlPoSelectFhView.setOnClickListener(null);
    rlPoSelectFhView = null;
    rlPoSelectGlView.setOnClickListener(null);
    rlPoSelectGlView = null;
    rlPoXsCompanyView.setOnClickListener(null);
    rlPoXsCompanyView = null;
    rlPoJsfsView.setOnClickListener(null);
    rlPoJsfsView = null;
    rlPoInvoiceTypeView.setOnClickListener(null);
    rlPoInvoiceTypeView = null;
    rlPoBzView.setOnClickListener(null);
    rlPoBzView = null;
    btnPoView.setOnClickListener(null);
    btnPoView = null;
    rlPoTradeView.setOnClickListener(null);
    rlPoTradeView = null;
  }
}

/*
 * Wires the views of PublishOrderFragment's layout to that fragment's fields with ButterKnife, and
 * later undoes that wiring. The constructor looks up each view by id under the given root, casts
 * it and stores it in the fragment. It sends every clickable view to the fragment's single
 * onClick(View) and every watched EditText to its no-argument onTextChanger(). For each view that
 * gets a listener, the binding keeps its own reference to that view and to any TextWatcher. This
 * is what lets unbind() detach those listeners after it has already cleared the fragment's fields.
 */
package com.rallevik.maritimelogistics.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class PublishOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set by the constructor and set to null by unbind(), which
   * uses null to detect a second unbind.
   */
  private PublishOrderFragment target;

  /**
   * Each *View field holds a view that received a click listener, kept here so unbind() can detach
   * that listener without reading the fragment's fields, which it nulls first.
   */
  private View ivPublishStatusView;

  private View rlZxAddressView;

  private View rlQygView;

  private View rlPoGoodsSxView;

  private View rlPoSelectFhView;

  private View rlPoSelectGlView;

  private View etPoBgfView;

  /**
   * The watcher instance has to be kept because removeTextChangedListener only removes the exact
   * object that was added; each watched EditText has its own pair of View and TextWatcher fields.
   */
  private TextWatcher etPoBgfTextWatcher;

  private View etPoMtfView;

  private TextWatcher etPoMtfTextWatcher;

  private View etPoYfView;

  private TextWatcher etPoYfTextWatcher;

  private View etPoWeightView;

  private TextWatcher etPoWeightTextWatcher;

  private View etPoTotalView;

  private TextWatcher etPoTotalTextWatcher;

  private View rlPoXsCompanyView;

  private View etPoContactView;

  private TextWatcher etPoContactTextWatcher;

  private View etPoPhoneView;

  private TextWatcher etPoPhoneTextWatcher;

  private View rlPoJsfsView;

  private View rlPoInvoiceTypeView;

  private View imgPoShowhindView;

  private View rlPoSelectContactView;

  private View rlPoBzView;

  private View btnPoView;

  private View rlPoTradeView;

  private View rlPoOfferView;

  /**
   * Must run on the main thread, since it attaches listeners to live views. The description
   * strings go into the message of the IllegalStateException ButterKnife's Utils throws when an id
   * is absent or the view has the wrong type. Such a throw happens partway through, so fields and
   * listeners bound before it stay in place.
   */
  @UiThread
  public PublishOrderFragment_ViewBinding(final PublishOrderFragment target, View source) {
    // Stored for unbind(); the anonymous listeners below capture the final parameter directly, so
    // they keep calling this fragment until they are detached.
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view must also be kept in ivPublishStatusView and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_publish_status, "field 'ivPublishStatus' and method 'onClick'");
    target.ivPublishStatus = Utils.castView(view, R.id.iv_publish_status, "field 'ivPublishStatus'", ImageView.class);
    ivPublishStatusView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // looper, so a rapid double tap reaches onClick once. All clickable views share
    // target.onClick, which must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one call and are not remembered here, since
    // unbind() only needs to null the fragment field for them.
    target.tv_loading_address = Utils.findRequiredViewAsType(source, R.id.tv_loading_address, "field 'tv_loading_address'", TextView.class);
    target.ivPoHjt1 = Utils.findRequiredViewAsType(source, R.id.iv_po_hjt1, "field 'ivPoHjt1'", ImageView.class);
    // Same click pattern as ivPublishStatus: find, cast to RelativeLayout, remember for unbind(),
    // then forward clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.rl_zx_address, "field 'rlZxAddress' and method 'onClick'");
    target.rlZxAddress = Utils.castView(view, R.id.rl_zx_address, "field 'rlZxAddress'", RelativeLayout.class);
    rlZxAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_port = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tv_port'", TextView.class);
    target.ivPoHjt2 = Utils.findRequiredViewAsType(source, R.id.iv_po_hjt2, "field 'ivPoHjt2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_qyg, "field 'rlQyg' and method 'onClick'");
    target.rlQyg = Utils.castView(view, R.id.rl_qyg, "field 'rlQyg'", RelativeLayout.class);
    rlQygView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A run of display-only lookups; only the RelativeLayout that follows gets a click listener.
    target.tvPoKm = Utils.findRequiredViewAsType(source, R.id.tv_po_km, "field 'tvPoKm'", TextView.class);
    target.ivPoJt0 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_0, "field 'ivPoJt0'", ImageView.class);
    target.tvPoGoodsSx = Utils.findRequiredViewAsType(source, R.id.tv_po_goods_sx, "field 'tvPoGoodsSx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_goods_sx, "field 'rlPoGoodsSx' and method 'onClick'");
    target.rlPoGoodsSx = Utils.castView(view, R.id.rl_po_goods_sx, "field 'rlPoGoodsSx'", RelativeLayout.class);
    rlPoGoodsSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment assigns these fields directly from this class, so they cannot be private in
    // PublishOrderFragment.
    target.tvPoPlanFhTime = Utils.findRequiredViewAsType(source, R.id.tv_po_plan_fh_time, "field 'tvPoPlanFhTime'", TextView.class);
    target.ivPoJt1 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_1, "field 'ivPoJt1'", ImageView.class);
    target.tvPoFhTime = Utils.findRequiredViewAsType(source, R.id.tv_po_fh_time, "field 'tvPoFhTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_select_fh, "field 'rlPoSelectFh' and method 'onClick'");
    target.rlPoSelectFh = Utils.castView(view, R.id.rl_po_select_fh, "field 'rlPoSelectFh'", RelativeLayout.class);
    rlPoSelectFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPoGlGx = Utils.findRequiredViewAsType(source, R.id.tv_po_glgx, "field 'tvPoGlGx'", TextView.class);
    target.ivPoJt3 = Utils.findRequiredViewAsType(source, R.id.iv_po_jt_3, "field 'ivPoJt3'", ImageView.class);
    target.tvPoGlGxText = Utils.findRequiredViewAsType(source, R.id.tv_po_glgx_text, "field 'tvPoGlGxText'", TextView.class);
    // The field and its listener share one lookup, so the same View object is cast for the field
    // and stored in rlPoSelectGlView.
    view = Utils.findRequiredView(source, R.id.rl_po_select_gl, "field 'rlPoSelectGl' and method 'onClick'");
    target.rlPoSelectGl = Utils.castView(view, R.id.rl_po_select_gl, "field 'rlPoSelectGl'", RelativeLayout.class);
    rlPoSelectGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // First of the watched EditTexts; each one is looked up untyped so the view can be cast to
    // TextView when adding and removing its watcher.
    view = Utils.findRequiredView(source, R.id.et_po_bgf, "field 'etPoBgf' and method 'onTextChanger'");
    target.etPoBgf = Utils.castView(view, R.id.et_po_bgf, "field 'etPoBgf'", EditText.class);
    etPoBgfView = view;
    // Only onTextChanged forwards, and it passes nothing. onTextChanger therefore runs on every
    // edit, including setText calls made from code, and cannot tell which field changed. The
    // before and after callbacks are intentionally empty.
    etPoBgfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoBgfTextWatcher);
    // Same watcher wiring as etPoBgf, with its own watcher instance so it can be removed on its
    // own in unbind().
    view = Utils.findRequiredView(source, R.id.et_po_mtf, "field 'etPoMtf' and method 'onTextChanger'");
    target.etPoMtf = Utils.castView(view, R.id.et_po_mtf, "field 'etPoMtf'", EditText.class);
    etPoMtfView = view;
    etPoMtfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoMtfTextWatcher);
    // Another watched field feeding the same onTextChanger callback; a change in any of these
    // triggers the same fragment logic.
    view = Utils.findRequiredView(source, R.id.et_po_yf, "field 'etPoYf' and method 'onTextChanger'");
    target.etPoYf = Utils.castView(view, R.id.et_po_yf, "field 'etPoYf'", EditText.class);
    etPoYfView = view;
    etPoYfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoYfTextWatcher);
    // A container looked up between the watched fields; it gets no listener, so no binding field
    // is kept for it.
    target.llPoDj = Utils.findRequiredViewAsType(source, R.id.ll_po_dj, "field 'llPoDj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_po_weight, "field 'etPoWeight' and method 'onTextChanger'");
    target.etPoWeight = Utils.castView(view, R.id.et_po_weight, "field 'etPoWeight'", EditText.class);
    etPoWeightView = view;
    // Weight edits call the same onTextChanger as the other watched fields.
    etPoWeightTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoWeightTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_po_total, "field 'etPoTotal' and method 'onTextChanger'");
    target.etPoTotal = Utils.castView(view, R.id.et_po_total, "field 'etPoTotal'", EditText.class);
    etPoTotalView = view;
    // Total edits also reach onTextChanger, so code that writes into this field from that callback
    // triggers the callback again.
    etPoTotalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoTotalTextWatcher);
    target.tvXs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tvXs'", TextView.class);
    target.ivXs = Utils.findRequiredViewAsType(source, R.id.iv_xs, "field 'ivXs'", ImageView.class);
    target.tvPoXsName = Utils.findRequiredViewAsType(source, R.id.tv_po_xs_name, "field 'tvPoXsName'", TextView.class);
    // Clickable row routed to target.onClick like the rows above; remembered in rlPoXsCompanyView
    // for unbind().
    view = Utils.findRequiredView(source, R.id.rl_po_xs_company, "field 'rlPoXsCompany' and method 'onClick'");
    target.rlPoXsCompany = Utils.castView(view, R.id.rl_po_xs_company, "field 'rlPoXsCompany'", RelativeLayout.class);
    rlPoXsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Contact and phone fields use the same watcher pattern, so edits to them also reach
    // onTextChanger.
    view = Utils.findRequiredView(source, R.id.et_po_contact, "field 'etPoContact' and method 'onTextChanger'");
    target.etPoContact = Utils.castView(view, R.id.et_po_contact, "field 'etPoContact'", EditText.class);
    etPoContactView = view;
    etPoContactTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoContactTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_po_phone, "field 'etPoPhone' and method 'onTextChanger'");
    target.etPoPhone = Utils.castView(view, R.id.et_po_phone, "field 'etPoPhone'", EditText.class);
    etPoPhoneView = view;
    etPoPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPoPhoneTextWatcher);
    // Two labels for the row bound next; only the row itself receives a click listener.
    target.tvPoJsfs = Utils.findRequiredViewAsType(source, R.id.tv_po_jsfs, "field 'tvPoJsfs'", TextView.class);
    target.tvPoJsfsStatus = Utils.findRequiredViewAsType(source, R.id.tv_po_jsfs_status, "field 'tvPoJsfsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_jsfs, "field 'rlPoJsfs' and method 'onClick'");
    target.rlPoJsfs = Utils.castView(view, R.id.rl_po_jsfs, "field 'rlPoJsfs'", RelativeLayout.class);
    rlPoJsfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Label looked up without a listener; its row is bound on the next lines.
    target.tvPoInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_po_invoice_type, "field 'tvPoInvoiceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_invoice_type, "field 'rlPoInvoiceType' and method 'onClick'");
    target.rlPoInvoiceType = Utils.castView(view, R.id.rl_po_invoice_type, "field 'rlPoInvoiceType'", RelativeLayout.class);
    rlPoInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPoSelect = Utils.findRequiredViewAsType(source, R.id.tv_po_select, "field 'tvPoSelect'", TextView.class);
    target.ivPoSelect = Utils.findRequiredViewAsType(source, R.id.iv_po_select, "field 'ivPoSelect'", ImageView.class);
    // The id and field name contain a double underscore and are used exactly as declared; the
    // binding-side field is named imgPoShowhindView.
    view = Utils.findRequiredView(source, R.id.img__po_showhind, "field 'img__po_showhind' and method 'onClick'");
    target.img__po_showhind = Utils.castView(view, R.id.img__po_showhind, "field 'img__po_showhind'", ImageView.class);
    imgPoShowhindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only label; the contact-selection row bound next receives the click.
    target.tvPoOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_po_owner_name, "field 'tvPoOwnerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_select_contact, "field 'rlPoSelectContact' and method 'onClick'");
    target.rlPoSelectContact = Utils.castView(view, R.id.rl_po_select_contact, "field 'rlPoSelectContact'", RelativeLayout.class);
    rlPoSelectContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clickable row with no separate label looked up here; its click goes to target.onClick.
    view = Utils.findRequiredView(source, R.id.rl_po_bz, "field 'rlPoBz' and method 'onClick'");
    target.rlPoBz = Utils.castView(view, R.id.rl_po_bz, "field 'rlPoBz'", RelativeLayout.class);
    rlPoBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button is cast to Button but handled like the other rows: its clicks also go through the
    // debounced shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_po, "field 'btnPo' and method 'onClick'");
    target.btnPo = Utils.castView(view, R.id.btn_po, "field 'btnPo'", Button.class);
    btnPoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels for the row bound next; display-only, so they are nulled in unbind() but get no
    // listener cleanup.
    target.tvPoTrade = Utils.findRequiredViewAsType(source, R.id.tv_po_trade, "field 'tvPoTrade'", TextView.class);
    target.tvPoTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_po_trade_status, "field 'tvPoTradeStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_po_trade, "field 'rlPoTrade' and method 'onClick'");
    target.rlPoTrade = Utils.castView(view, R.id.rl_po_trade, "field 'rlPoTrade'", RelativeLayout.class);
    rlPoTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two containers bound only as fields; no listener is attached to them.
    target.llPoBgf = Utils.findRequiredViewAsType(source, R.id.ll_po_bgf, "field 'llPoBgf'", LinearLayout.class);
    target.ll_po_nonessential = Utils.findRequiredViewAsType(source, R.id.ll_po_nonessential, "field 'll_po_nonessential'", LinearLayout.class);
    // Last clickable view; the field name uses underscores, while the binding keeps it in
    // rlPoOfferView.
    view = Utils.findRequiredView(source, R.id.rl_po_offer, "field 'rl_po_offer' and method 'onClick'");
    target.rl_po_offer = Utils.castView(view, R.id.rl_po_offer, "field 'rl_po_offer'", RelativeLayout.class);
    rlPoOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup, display-only; once it returns, every field listed in unbind() has been
    // assigned.
    target.tv_po_offer_status = Utils.findRequiredViewAsType(source, R.id.tv_po_offer_status, "field 'tv_po_offer_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fragment's fields are still
    // nulled through the local.
    PublishOrderFragment target = this.target;
    // A second call finds this.target already null and throws, so unbind() runs only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding no longer counts
    // as bound.
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding the view tree after unbinding.
    // Code in the fragment that reads these fields afterwards gets null.
    target.ivPublishStatus = null;
    target.tv_loading_address = null;
    target.ivPoHjt1 = null;
    target.rlZxAddress = null;
    target.tv_port = null;
    target.ivPoHjt2 = null;
    target.rlQyg = null;
    target.tvPoKm = null;
    target.ivPoJt0 = null;
    target.tvPoGoodsSx = null;
    target.rlPoGoodsSx = null;
    target.tvPoPlanFhTime = null;
    target.ivPoJt1 = null;
    target.tvPoFhTime = null;
    target.rlPoSelectFh = null;
    target.tvPoGlGx = null;
    target.ivPoJt3 = null;
    target.tvPoGlGxText = null;
    target.rlPoSelectGl = null;
    target.etPoBgf = null;
    target.etPoMtf = null;
    target.etPoYf = null;
    target.llPoDj = null;
    target.etPoWeight = null;
    target.etPoTotal = null;
    target.tvXs = null;
    target.ivXs = null;
    target.tvPoXsName = null;
    target.rlPoXsCompany = null;
    target.etPoContact = null;
    target.etPoPhone = null;
    target.tvPoJsfs = null;
    target.tvPoJsfsStatus = null;
    target.rlPoJsfs = null;
    target.tvPoInvoiceType = null;
    target.rlPoInvoiceType = null;
    target.tvPoSelect = null;
    target.ivPoSelect = null;
    target.img__po_showhind = null;
    target.tvPoOwnerName = null;
    target.rlPoSelectContact = null;
    target.rlPoBz = null;
    target.btnPo = null;
    target.tvPoTrade = null;
    target.tvPoTradeStatus = null;
    target.rlPoTrade = null;
    target.llPoBgf = null;
    target.ll_po_nonessential = null;
    target.rl_po_offer = null;
    target.tv_po_offer_status = null;

    // Listeners are detached through the views kept in this class, because the fragment fields
    // that pointed to the same views were just set to null.
    ivPublishStatusView.setOnClickListener(null);
    ivPublishStatusView = null;
    rlZxAddressView.setOnClickListener(null);
    // Each saved view is nulled right after its listener is removed, so the binding holds no views
    // once unbind() finishes.
    rlZxAddressView = null;
    rlQygView.setOnClickListener(null);
    rlQygView = null;
    rlPoGoodsSxView.setOnClickListener(null);
    rlPoGoodsSxView = null;
    rlPoSelectFhView.setOnClickListener(null);
    rlPoSelectFhView = null;
    rlPoSelectGlView.setOnClickListener(null);
    rlPoSelectGlView = null;
    ((TextView) etPoBgfView).removeTextChangedListener(etPoBgfTextWatcher);
    // The watcher reference is dropped only after removeTextChangedListener, since removal needs
    // that same instance.
    etPoBgfTextWatcher = null;
    etPoBgfView = null;
    ((TextView) etPoMtfView).removeTextChangedListener(etPoMtfTextWatcher);
    etPoMtfTextWatcher = null;
    etPoMtfView = null;
    ((TextView) etPoYfView).removeTextChangedListener(etPoYfTextWatcher);
    etPoYfTextWatcher = null;
    etPoYfView = null;
    ((TextView) etPoWeightView).removeTextChangedListener(etPoWeightTextWatcher);
    etPoWeightTextWatcher = null;
    etPoWeightView = null;
    ((TextView) etPoTotalView).removeTextChangedListener(etPoTotalTextWatcher);
    etPoTotalTextWatcher = null;
    etPoTotalView = null;
    // Click rows and watched fields are cleaned up in the order they were bound.
    rlPoXsCompanyView.setOnClickListener(null);
    rlPoXsCompanyView = null;
    ((TextView) etPoContactView).removeTextChangedListener(etPoContactTextWatcher);
    etPoContactTextWatcher = null;
    etPoContactView = null;
    ((TextView) etPoPhoneView).removeTextChangedListener(etPoPhoneTextWatcher);
    etPoPhoneTextWatcher = null;
    etPoPhoneView = null;
    rlPoJsfsView.setOnClickListener(null);
    rlPoJsfsView = null;
    rlPoInvoiceTypeView.setOnClickListener(null);
    rlPoInvoiceTypeView = null;
    imgPoShowhindView.setOnClickListener(null);
    imgPoShowhindView = null;
    rlPoSelectContactView.setOnClickListener(null);
    rlPoSelectContactView = null;
    rlPoBzView.setOnClickListener(null);
    rlPoBzView = null;
    btnPoView.setOnClickListener(null);
    btnPoView = null;
    rlPoTradeView.setOnClickListener(null);
    rlPoTradeView = null;
    // The last saved view; after this, no listener set up by the constructor remains on any view
    // and the binding holds no view references.
    rlPoOfferView.setOnClickListener(null);
    rlPoOfferView = null;
  }
}

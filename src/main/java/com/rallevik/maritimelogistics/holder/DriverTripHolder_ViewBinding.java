/*
 * Binds a DriverTripHolder to the views of one inflated item. The constructor looks up each
 * required view by id and stores it in the holder's fields. It sends taps on the down and up views
 * to the holder's onClick, and each edit of the number field to its onTextChanged. The binder
 * keeps its own references to the three views that carry listeners. unbind then detaches those
 * listeners and nulls every field it set, and it may run only once per binding.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class DriverTripHolder_ViewBinding implements Unbinder {
  private DriverTripHolder target;

  /**
   * Kept apart from target.tv_item_driver_down because unbind nulls the holder's field first and
   * still needs this view to detach its click listener.
   */
  private View tvItemDriverDownView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so it is held
   * here rather than created inline.
   */
  private TextWatcher etItemDriverNumWatcher;

  private View etItemDriverNumView;

  private View tvItemDriverUpView;

  @UiThread
  public DriverTripHolder_ViewBinding(final DriverTripHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view is not an
    // ImageView, so a layout mismatch fails at bind time rather than on first use.
    target.iv_item_driver_head = Utils.findRequiredViewAsType(source, R.id.iv_item_driver_head, "field 'iv_item_driver_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_driver_down, "field 'tv_item_driver_down' and method 'onClick'");
    target.tv_item_driver_down = Utils.castView(view, R.id.tv_item_driver_down, "field 'tv_item_driver_down'", TextView.class);
    tvItemDriverDownView = view;
    // DebouncingOnClickListener lets ButterKnife swallow rapid repeated taps, so holder.onClick
    // sees one call per burst; the up view below shares this path and the holder must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_item_driver_num, "field 'et_item_driver_num' and method 'onTextChanged'");
    target.et_item_driver_num = Utils.castView(view, R.id.et_item_driver_num, "field 'et_item_driver_num'", EditText.class);
    etItemDriverNumView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are required by the
    // interface and left empty.
    etItemDriverNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable and throws if the EditText supplies some
        // other type, so the holder's onTextChanged always receives an Editable of the whole
        // current text, not the changed range.
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etItemDriverNumWatcher);
    view = Utils.findRequiredView(source, R.id.tv_item_driver_up, "field 'tv_item_driver_up' and method 'onClick'");
    target.tv_item_driver_up = Utils.castView(view, R.id.tv_item_driver_up, "field 'tv_item_driver_up'", TextView.class);
    tvItemDriverUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no listeners, so they need no field here and are only looked up and
    // cast.
    target.ll_item_driver_num = Utils.findRequiredViewAsType(source, R.id.ll_item_driver_num, "field 'll_item_driver_num'", LinearLayout.class);
    target.tv_item_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_name, "field 'tv_item_driver_name'", TextView.class);
    target.tv_item_driver_company = Utils.findRequiredViewAsType(source, R.id.tv_item_driver_company, "field 'tv_item_driver_company'", TextView.class);
    target.ll_item_select_driver = Utils.findRequiredViewAsType(source, R.id.ll_item_select_driver, "field 'll_item_select_driver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverTripHolder target = this.target;
    // A second unbind on the same binding lands here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure later in unbind still leaves the binding marked
    // as cleared.
    this.target = null;

    target.iv_item_driver_head = null;
    target.tv_item_driver_down = null;
    target.et_item_driver_num = null;
    target.tv_item_driver_up = null;
    target.ll_item_driver_num = null;
    target.tv_item_driver_name = null;
    target.tv_item_driver_company = null;
    target.ll_item_select_driver = null;

    // Detaching listeners stops the views from keeping this holder reachable after unbind, for
    // example if the item view is reused elsewhere.
    tvItemDriverDownView.setOnClickListener(null);
    tvItemDriverDownView = null;
    ((TextView) etItemDriverNumView).removeTextChangedListener(etItemDriverNumWatcher);
    etItemDriverNumWatcher = null;
    etItemDriverNumView = null;
    tvItemDriverUpView.setOnClickListener(null);
    tvItemDriverUpView = null;
  }
}

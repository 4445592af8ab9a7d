/*
 * Connects EmployeeDetailActivity's view fields to the views in its window. The avatar and the
 * three document images are each found as a View, cast, saved in a private field and given a
 * debounced listener that calls target.onClick. That onClick then picks the image by view id.
 * Every other view is only looked up and stored. unbind nulls every target field and then detaches
 * the four listeners through the saved references; calling it twice throws.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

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

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
  private EmployeeDetailActivity target;

  /**
   * One saved reference for each of the four clickable images, so unbind can reach them after the
   * target's fields are nulled.
   */
  private View ivEdHeadView;

  private View ivEdScIdView;

  private View ivEdJszzView;

  private View ivEdXszzView;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    // The decor view is the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable image follows the same order: look it up as a View, cast it into the field,
    // save it, attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_ed_head, "field 'iv_ed_head' and method 'onClick'");
    target.iv_ed_head = Utils.castView(view, R.id.iv_ed_head, "field 'iv_ed_head'", ImageView.class);
    ivEdHeadView = view;
    // All four listeners forward to the same target.onClick, which picks the image URL by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plain lookups below get no listener; a missing id or a wrong type throws.
    target.tv_ed_name = Utils.findRequiredViewAsType(source, R.id.tv_ed_name, "field 'tv_ed_name'", TextView.class);
    target.tv_ed_phone = Utils.findRequiredViewAsType(source, R.id.tv_ed_phone, "field 'tv_ed_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ed_sc_id, "field 'iv_ed_sc_id' and method 'onClick'");
    target.iv_ed_sc_id = Utils.castView(view, R.id.iv_ed_sc_id, "field 'iv_ed_sc_id'", ImageView.class);
    ivEdScIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each image row layout is bound separately from its image, because setEmployeeData changes
    // the row's visibility and not the image's.
    target.rl_ed_sc = Utils.findRequiredViewAsType(source, R.id.rl_ed_sc, "field 'rl_ed_sc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ed_jszz, "field 'iv_ed_jszz' and method 'onClick'");
    target.iv_ed_jszz = Utils.castView(view, R.id.iv_ed_jszz, "field 'iv_ed_jszz'", ImageView.class);
    ivEdJszzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_ed_js = Utils.findRequiredViewAsType(source, R.id.rl_ed_js, "field 'rl_ed_js'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ed_xszz, "field 'iv_ed_xszz' and method 'onClick'");
    target.iv_ed_xszz = Utils.castView(view, R.id.iv_ed_xszz, "field 'iv_ed_xszz'", ImageView.class);
    ivEdXszzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_ed_xs = Utils.findRequiredViewAsType(source, R.id.rl_ed_xs, "field 'rl_ed_xs'", RelativeLayout.class);
    target.tv_ed_company_name = Utils.findRequiredViewAsType(source, R.id.tv_ed_company_name, "field 'tv_ed_company_name'", TextView.class);
    target.tv_ed_gm = Utils.findRequiredViewAsType(source, R.id.tv_ed_gm, "field 'tv_ed_gm'", TextView.class);
    target.ll_ed_company_msg = Utils.findRequiredViewAsType(source, R.id.ll_ed_company_msg, "field 'll_ed_company_msg'", LinearLayout.class);
    target.tv_ed_address = Utils.findRequiredViewAsType(source, R.id.tv_ed_address, "field 'tv_ed_address'", TextView.class);
    target.tv_ed_driver = Utils.findRequiredViewAsType(source, R.id.tv_ed_driver, "field 'tv_ed_driver'", TextView.class);
    target.rl_ed_driver = Utils.findRequiredViewAsType(source, R.id.rl_ed_driver, "field 'rl_ed_driver'", RelativeLayout.class);
    // btn_ed_send is bound as a field only; nothing here gives it a click handler.
    target.btn_ed_send = Utils.findRequiredViewAsType(source, R.id.btn_ed_send, "field 'btn_ed_send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ed_head = null;
    target.tv_ed_name = null;
    target.tv_ed_phone = null;
    target.iv_ed_sc_id = null;
    target.rl_ed_sc = null;
    target.iv_ed_jszz = null;
    target.rl_ed_js = null;
    target.iv_ed_xszz = null;
    target.rl_ed_xs = null;
    target.tv_ed_company_name = null;
    target.tv_ed_gm = null;
    target.ll_ed_company_msg = null;
    target.tv_ed_address = null;
    target.tv_ed_driver = null;
    target.rl_ed_driver = null;
    target.btn_ed_send = null;

    // The listeners are detached through the saved views, because the target's fields were nulled
    // just above.
    ivEdHeadView.setOnClickListener(null);
    ivEdHeadView = null;
    ivEdScIdView.setOnClickListener(null);
    ivEdScIdView = null;
    ivEdJszzView.setOnClickListener(null);
    ivEdJszzView = null;
    ivEdXszzView.setOnClickListener(null);
    ivEdXszzView = null;
  }
}

/*
 * Connects an AskCabHolder to its inflated row: the constructor finds each annotated view in
 * source by id, casts it to the field's type and stores it on the holder. It then gives the four
 * thumbnails debouncing click listeners that forward to the holder's onClick. unbind reverses this
 * by nulling the holder's view fields and removing those listeners. It works only once, because a
 * second call finds target null and throws.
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

public class AskCabHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have already been
   * released.
   */
  private AskCabHolder target;

  /**
   * Kept so unbind can still reach and detach the click listeners after the holder's own fields
   * are nulled.
   */
  private View ivOd1View;
  private View ivOd2View;
  private View ivOd3View;
  private View ivOd4View;

  @UiThread
  public AskCabHolder_ViewBinding(AskCabHolder target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing from source,
    // so the layout and the holder must use the same ids.
    target.tv_od_gh1 = Utils.findRequiredViewAsType(source, R.id.tv_od_gh1, "field 'tv_od_gh1'", TextView.class);
    target.v_ask_cab_line0 = Utils.findRequiredView(source, R.id.v_ask_cab_line0, "field 'v_ask_cab_line0'");
    target.tv_od_gh2 = Utils.findRequiredViewAsType(source, R.id.tv_od_gh2, "field 'tv_od_gh2'", TextView.class);
    target.ll_od_gh = Utils.findRequiredViewAsType(source, R.id.ll_od_gh, "field 'll_od_gh'", LinearLayout.class);
    target.tv_title_gh1 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh1, "field 'tv_title_gh1'", TextView.class);
    target.tv_title_fh1 = Utils.findRequiredViewAsType(source, R.id.tv_title_fh1, "field 'tv_title_fh1'", TextView.class);
    target.ll_title_gh1 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh1, "field 'll_title_gh1'", LinearLayout.class);
    target.v_ask_cab_line = Utils.findRequiredView(source, R.id.v_ask_cab_line, "field 'v_ask_cab_line'");
    target.tv_title_gh2 = Utils.findRequiredViewAsType(source, R.id.tv_title_gh2, "field 'tv_title_gh2'", TextView.class);
    target.tv_title_fh2 = Utils.findRequiredViewAsType(source, R.id.tv_title_fh2, "field 'tv_title_fh2'", TextView.class);
    target.ll_title_gh2 = Utils.findRequiredViewAsType(source, R.id.ll_title_gh2, "field 'll_title_gh2'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and the description names both uses
    // so a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.iv_od_1, "field 'iv_od_1' and method 'onClick'");
    target.iv_od_1 = Utils.castView(view, R.id.iv_od_1, "field 'iv_od_1'", ImageView.class);
    ivOd1View = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap opens BigImgActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_od_2, "field 'iv_od_2' and method 'onClick'");
    target.iv_od_2 = Utils.castView(view, R.id.iv_od_2, "field 'iv_od_2'", ImageView.class);
    ivOd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_od_3, "field 'iv_od_3' and method 'onClick'");
    target.iv_od_3 = Utils.castView(view, R.id.iv_od_3, "field 'iv_od_3'", ImageView.class);
    ivOd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_od_4, "field 'iv_od_4' and method 'onClick'");
    target.iv_od_4 = Utils.castView(view, R.id.iv_od_4, "field 'iv_od_4'", ImageView.class);
    ivOd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_od_img = Utils.findRequiredViewAsType(source, R.id.ll_od_img, "field 'll_od_img'", LinearLayout.class);
    target.ll_item_ask_cab = Utils.findRequiredViewAsType(source, R.id.ll_item_ask_cab, "field 'll_item_ask_cab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskCabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later unbind call hits the guard above.
    this.target = null;

    target.tv_od_gh1 = null;
    target.v_ask_cab_line0 = null;
    target.tv_od_gh2 = null;
    target.ll_od_gh = null;
    target.tv_title_gh1 = null;
    target.tv_title_fh1 = null;
    target.ll_title_gh1 = null;
    target.v_ask_cab_line = null;
    target.tv_title_gh2 = null;
    target.tv_title_fh2 = null;
    target.ll_title_gh2 = null;
    target.iv_od_1 = null;
    target.iv_od_2 = null;
    target.iv_od_3 = null;
    target.iv_od_4 = null;
    target.ll_od_img = null;
    target.ll_item_ask_cab = null;

    // The anonymous listeners hold the holder, so detaching them keeps the views from referencing
    // it after unbinding.
    ivOd1View.setOnClickListener(null);
    ivOd1View = null;
    ivOd2View.setOnClickListener(null);
    ivOd2View = null;
    ivOd3View.setOnClickListener(null);
    ivOd3View = null;
    ivOd4View.setOnClickListener(null);
    ivOd4View = null;
  }
}

/*
 * Binds a transport-progress item's views to the fields of a TransportLoadingHolder and wires its
 * four clickable images to the holder's onClick. The constructor looks up every view by id in the
 * given source view and stores it on the target; the four clickable images are also kept in this
 * object. unbind undoes all of it: it nulls the holder's fields, then removes the click listeners
 * through the kept references. Construction must come first, and unbind may succeed only once per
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

public class TransportLoadingHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as "already unbound" and
   * throws instead of clearing twice.
   */
  private TransportLoadingHolder target;

  /**
   * The four clickable images are kept here as well as on the holder. unbind nulls the holder's
   * fields before it detaches listeners, so it needs these references to reach the views.
   */
  private View iv_transport1View;
  private View iv_transport2View;
  private View iv_transport3View;
  private View iv_transport4View;

  /**
   * Every lookup is required: if source has no view with the id, or a typed lookup finds a view of
   * another class, the call throws. The description string, such as "field 'iv_transport0'", names
   * the failing binding. target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public TransportLoadingHolder_ViewBinding(final TransportLoadingHolder target, View source) {
    this.target = target;

    // Reused for each clickable image. Each view is found once, cast into the holder field, saved
    // for unbind, and then given a listener.
    View view;
    target.iv_transport0 = Utils.findRequiredViewAsType(source, R.id.iv_transport0, "field 'iv_transport0'", ImageView.class);
    target.tv_transport_start_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_start_time, "field 'tv_transport_start_time'", TextView.class);
    target.iv_transport_first = Utils.findRequiredViewAsType(source, R.id.iv_transport_first, "field 'iv_transport_first'", ImageView.class);
    target.tv_transport_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_finish_time, "field 'tv_transport_finish_time'", TextView.class);
    target.ll_tg_finish = Utils.findRequiredViewAsType(source, R.id.ll_tg_finish, "field 'll_tg_finish'", LinearLayout.class);
    // v2, v3 and v4 are stored as plain View, with no cast, so any view class with these ids is
    // accepted.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tv_transport_g_num1 = Utils.findRequiredViewAsType(source, R.id.tv_transport_g_num1, "field 'tv_transport_g_num1'", TextView.class);
    target.tv_transport_g_num2 = Utils.findRequiredViewAsType(source, R.id.tv_transport_g_num2, "field 'tv_transport_g_num2'", TextView.class);
    target.ll_tg_gh = Utils.findRequiredViewAsType(source, R.id.ll_tg_gh, "field 'll_tg_gh'", LinearLayout.class);
    target.iv_transport_second = Utils.findRequiredViewAsType(source, R.id.iv_transport_second, "field 'iv_transport_second'", ImageView.class);
    target.tv_transport_ydc_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_ydc_time, "field 'tv_transport_ydc_time'", TextView.class);
    target.ll_tg_ydc = Utils.findRequiredViewAsType(source, R.id.ll_tg_ydc, "field 'll_tg_ydc'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.iv_transport_third = Utils.findRequiredViewAsType(source, R.id.iv_transport_third, "field 'iv_transport_third'", ImageView.class);
    target.tv_transport_zx_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_zx_time, "field 'tv_transport_zx_time'", TextView.class);
    target.ll_tg_zx_finish = Utils.findRequiredViewAsType(source, R.id.ll_tg_zx_finish, "field 'll_tg_zx_finish'", LinearLayout.class);
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.tv_transport_gf_num1 = Utils.findRequiredViewAsType(source, R.id.tv_transport_gf_num1, "field 'tv_transport_gf_num1'", TextView.class);
    target.tv_transport_gf_num2 = Utils.findRequiredViewAsType(source, R.id.tv_transport_gf_num2, "field 'tv_transport_gf_num2'", TextView.class);
    // The description names both the field and the method, because a missing id here breaks the
    // field and the click binding together.
    view = Utils.findRequiredView(source, R.id.iv_transport1, "field 'iv_transport1' and method 'onClick'");
    target.iv_transport1 = Utils.castView(view, R.id.iv_transport1, "field 'iv_transport1'", ImageView.class);
    iv_transport1View = view;
    // All four images forward to the same target.onClick and pass the clicked view, so the holder
    // must tell them apart from that view, for example by its id. The debouncing base class drops
    // rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_transport2, "field 'iv_transport2' and method 'onClick'");
    target.iv_transport2 = Utils.castView(view, R.id.iv_transport2, "field 'iv_transport2'", ImageView.class);
    iv_transport2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_transport3, "field 'iv_transport3' and method 'onClick'");
    target.iv_transport3 = Utils.castView(view, R.id.iv_transport3, "field 'iv_transport3'", ImageView.class);
    iv_transport3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_transport4, "field 'iv_transport4' and method 'onClick'");
    target.iv_transport4 = Utils.castView(view, R.id.iv_transport4, "field 'iv_transport4'", ImageView.class);
    iv_transport4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If an earlier lookup throws, these later fields stay unset, because binding stops at the
    // first missing or mistyped view.
    target.ll_transport_img = Utils.findRequiredViewAsType(source, R.id.ll_transport_img, "field 'll_transport_img'", LinearLayout.class);
    target.ll_tg_gh_fh = Utils.findRequiredViewAsType(source, R.id.ll_tg_gh_fh, "field 'll_tg_gh_fh'", LinearLayout.class);
    target.iv_transport_four = Utils.findRequiredViewAsType(source, R.id.iv_transport_four, "field 'iv_transport_four'", ImageView.class);
    target.tv_transport_hg_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_hg_time, "field 'tv_transport_hg_time'", TextView.class);
    target.ll_tg_order_finish = Utils.findRequiredViewAsType(source, R.id.ll_tg_order_finish, "field 'll_tg_order_finish'", LinearLayout.class);
    target.ll_transport_loading = Utils.findRequiredViewAsType(source, R.id.ll_transport_loading, "field 'll_transport_loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportLoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a retry after any later failure still reports
    // the binding as cleared.
    this.target = null;

    target.iv_transport0 = null;
    target.tv_transport_start_time = null;
    target.iv_transport_first = null;
    target.tv_transport_finish_time = null;
    target.ll_tg_finish = null;
    target.v2 = null;
    target.tv_transport_g_num1 = null;
    target.tv_transport_g_num2 = null;
    target.ll_tg_gh = null;
    target.iv_transport_second = null;
    target.tv_transport_ydc_time = null;
    target.ll_tg_ydc = null;
    target.v3 = null;
    target.iv_transport_third = null;
    target.tv_transport_zx_time = null;
    target.ll_tg_zx_finish = null;
    target.v4 = null;
    target.tv_transport_gf_num1 = null;
    target.tv_transport_gf_num2 = null;
    target.iv_transport1 = null;
    target.iv_transport2 = null;
    target.iv_transport3 = null;
    target.iv_transport4 = null;
    target.ll_transport_img = null;
    target.ll_tg_gh_fh = null;
    target.iv_transport_four = null;
    target.tv_transport_hg_time = null;
    target.ll_tg_order_finish = null;
    target.ll_transport_loading = null;

    // Removing the listeners drops the anonymous listeners, which hold the holder, so the views no
    // longer route clicks into it after unbind.
    iv_transport1View.setOnClickListener(null);
    iv_transport1View = null;
    iv_transport2View.setOnClickListener(null);
    iv_transport2View = null;
    iv_transport3View.setOnClickListener(null);
    iv_transport3View = null;
    iv_transport4View.setOnClickListener(null);
    iv_transport4View = null;
  }
}

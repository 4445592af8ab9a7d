/*
 * Assigns the address screen's three views to the activity's fields and routes clicks on the
 * detail-address row to the activity's onClick; unbind clears the fields and detaches that
 * listener.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class LoadingAddressActivity_ViewBinding implements Unbinder {
  private LoadingAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View detailAddressClickView;

  @UiThread
  public LoadingAddressActivity_ViewBinding(LoadingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingAddressActivity_ViewBinding(final LoadingAddressActivity target, View source) {
    this.target = target;

    target.tv_zx_select_address = Utils.findRequiredViewAsType(source, R.id.tv_zx_select_address, "field 'tv_zx_select_address'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing row is reported as
    // breaking both bindings.
    view = Utils.findRequiredView(source, R.id.rl_zx_detail_address, "field 'rl_zx_detail_address' and method 'onClick'");
    target.rl_zx_detail_address = Utils.castView(view, R.id.rl_zx_detail_address, "field 'rl_zx_detail_address'", RelativeLayout.class);
    detailAddressClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens the region picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_zx_detail_address = Utils.findRequiredViewAsType(source, R.id.et_zx_detail_address, "field 'et_zx_detail_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zx_select_address = null;
    target.rl_zx_detail_address = null;
    target.et_zx_detail_address = null;

    // The listener is removed before the reference is dropped, so the row stops calling into an
    // unbound activity.
    detailAddressClickView.setOnClickListener(null);
    detailAddressClickView = null;
  }
}

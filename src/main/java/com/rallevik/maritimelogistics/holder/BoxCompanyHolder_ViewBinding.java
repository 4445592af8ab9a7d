/*
 * Binds a BoxCompanyHolder's name text, selection image and row container from an item view by id,
 * and nulls them on unbind. No listeners are attached, so unbind only clears fields and its holder
 * reference.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class BoxCompanyHolder_ViewBinding implements Unbinder {
  private BoxCompanyHolder target;

  @UiThread
  public BoxCompanyHolder_ViewBinding(BoxCompanyHolder target, View source) {
    this.target = target;

    target.tv_item_port_name = Utils.findRequiredViewAsType(source, R.id.tv_item_port_name, "field 'tv_item_port_name'", TextView.class);
    target.iv_item_qyg_selected = Utils.findRequiredViewAsType(source, R.id.iv_item_qyg_selected, "field 'iv_item_qyg_selected'", ImageView.class);
    target.rl_item_port = Utils.findRequiredViewAsType(source, R.id.rl_item_port, "field 'rl_item_port'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxCompanyHolder target = this.target;
    // Prevents a second unbind and signals misuse by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_port_name = null;
    target.iv_item_qyg_selected = null;
    target.rl_item_port = null;
  }
}

/*
 * Assigns the name text, selection image and clickable row layout of an address item to a
 * SelectAddressHolder by id, and clears them in unbind. Each lookup throws when its view is
 * missing or has the wrong type. unbind can succeed only once; a later call throws
 * IllegalStateException.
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

public class SelectAddressHolder_ViewBinding implements Unbinder {
  private SelectAddressHolder target;

  @UiThread
  public SelectAddressHolder_ViewBinding(SelectAddressHolder target, View source) {
    this.target = target;

    target.tv_item_port_name = Utils.findRequiredViewAsType(source, R.id.tv_item_port_name, "field 'tv_item_port_name'", TextView.class);
    target.iv_item_qyg_selected = Utils.findRequiredViewAsType(source, R.id.iv_item_qyg_selected, "field 'iv_item_qyg_selected'", ImageView.class);
    target.rl_item_port = Utils.findRequiredViewAsType(source, R.id.rl_item_port, "field 'rl_item_port'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_port_name = null;
    target.iv_item_qyg_selected = null;
    target.rl_item_port = null;
  }
}

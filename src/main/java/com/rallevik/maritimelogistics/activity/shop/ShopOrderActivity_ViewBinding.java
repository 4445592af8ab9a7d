/*
 * Attaches a ShopOrderActivity's tab strip and view pager to the views with matching ids under a
 * root view, and detaches them on unbind. A binding can be unbound only once: the second call
 * finds its target already null and throws.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    // With no root given, the lookup searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target, View source) {
    this.target = target;

    target.tl_shop_order = Utils.findRequiredViewAsType(source, R.id.tl_shop_order, "field 'tl_shop_order'", TabLayout.class);
    target.vp_shop_order = Utils.findRequiredViewAsType(source, R.id.vp_shop_order, "field 'vp_shop_order'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails at
    // the null check above.
    this.target = null;

    target.tl_shop_order = null;
    target.vp_shop_order = null;
  }
}

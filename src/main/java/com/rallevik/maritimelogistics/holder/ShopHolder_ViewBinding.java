/*
 * Assigns the four views of a shop row, found by id in the source view, to a ShopHolder and sets
 * them back to null in unbind. A lookup throws an exception naming the field when a view is
 * missing or has the wrong type.
 */
package com.rallevik.maritimelogistics.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ShopHolder_ViewBinding implements Unbinder {
  private ShopHolder target;

  @UiThread
  public ShopHolder_ViewBinding(ShopHolder target, View source) {
    this.target = target;

    target.iv_item_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_img, "field 'iv_item_shop_img'", ImageView.class);
    target.tv_item_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_name, "field 'tv_item_shop_name'", TextView.class);
    target.tv_item_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_price, "field 'tv_item_shop_price'", TextView.class);
    target.ll_item_shop = Utils.findRequiredViewAsType(source, R.id.ll_item_shop, "field 'll_item_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHolder target = this.target;
    // Only the first unbind passes this check; target is dropped right after, so later calls fail
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_shop_img = null;
    target.tv_item_shop_name = null;
    target.tv_item_shop_price = null;
    target.ll_item_shop = null;
  }
}

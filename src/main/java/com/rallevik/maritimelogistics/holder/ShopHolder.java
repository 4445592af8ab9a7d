/*
 * Shows a product row from a ShopInfo. The product image is loaded with a placeholder resource,
 * the name is shown as is, and the price is shown after a currency sign.
 */
package com.rallevik.maritimelogistics.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class ShopHolder extends WzhBaseHolder<ShopInfo> {

    @BindView(R.id.iv_item_shop_img)
    ImageView iv_item_shop_img;
    @BindView(R.id.tv_item_shop_name)
    TextView tv_item_shop_name;
    @BindView(R.id.tv_item_shop_price)
    TextView tv_item_shop_price;
    @BindView(R.id.ll_item_shop)
    LinearLayout ll_item_shop;



    @Override
    protected void updateView() {
        ShopInfo shopInfo = getItemData();
        WzhUIUtil.loadImage(MainApp.getMainContext(), shopInfo.getProductImg(), iv_item_shop_img, R.mipmap.btn_photo);
        tv_item_shop_name.setText(shopInfo.getProductName());
        // The price arrives as a string and is parsed to a float before get2Point formats it; for
        // example, "12.5" becomes 12.5 before formatting. A non-numeric price makes parseFloat
        // throw NumberFormatException while the row is being bound.
        tv_item_shop_price.setText("￥" + WzhToolUtil.get2Point(Float.parseFloat(shopInfo.getPrice())));
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_shop;
    }
}

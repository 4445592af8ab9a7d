/*
 * Links ShopDetailActivity's annotated fields to views found by id under a source view, and
 * forwards clicks on the buy button to the activity's onClick. Every lookup is required, so a
 * missing or wrongly typed view fails during construction. Only the buy button is stored
 * separately, so unbind can detach its listener after clearing all bound fields.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhAutoScrollViewPager;

/**
 * @Description: 商品详情的视图绑定
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    private View view2131296326;

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        // Looked up once and used both as the btn_sd_buy field and as the click source.
        View view = Utils.findRequiredView(source, R.id.btn_sd_buy, "field 'btn_sd_buy' and method 'onClick'");
        target.btn_sd_buy = Utils.castView(view, R.id.btn_sd_buy, "field 'btn_sd_buy'", Button.class);
        view2131296326 = view;
        // The debouncing listener ignores quick repeated clicks and passes the clicked view on, so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.ll_sd_buy = Utils.findRequiredViewAsType(source, R.id.ll_sd_buy, "field 'll_sd_buy'", LinearLayout.class);
        target.iv_sd_head = Utils.findRequiredViewAsType(source, R.id.iv_sd_head, "field 'iv_sd_head'", ImageView.class);
        target.wvp_img = Utils.findRequiredViewAsType(source, R.id.wvp_img, "field 'wvp_img'", WzhAutoScrollViewPager.class);
        target.ll_sd_head_dot = Utils.findRequiredViewAsType(source, R.id.ll_sd_head_dot, "field 'll_sd_head_dot'", LinearLayout.class);
        target.tv_sd_name = Utils.findRequiredViewAsType(source, R.id.tv_sd_name, "field 'tv_sd_name'", TextView.class);
        target.tv_sd_price = Utils.findRequiredViewAsType(source, R.id.tv_sd_price, "field 'tv_sd_price'", TextView.class);
        target.wv_sd_content = Utils.findRequiredViewAsType(source, R.id.wv_sd_content, "field 'wv_sd_content'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_sd_buy = null;
        target.ll_sd_buy = null;
        target.iv_sd_head = null;
        target.wvp_img = null;
        target.ll_sd_head_dot = null;
        target.tv_sd_name = null;
        target.tv_sd_price = null;
        target.wv_sd_content = null;

        // Detaches the listener through the stored view, because the activity's own field is
        // already null.
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
    }
}

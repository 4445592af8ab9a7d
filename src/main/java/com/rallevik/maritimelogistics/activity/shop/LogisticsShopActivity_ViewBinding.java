/*
 * Connects LogisticsShopActivity's annotated view fields to views found by id under a source view,
 * and routes clicks on the category and port bars to the activity's onClick. Each lookup is
 * required, so a missing or wrongly typed view fails during construction. The two clickable views
 * are kept in fields so unbind can remove their listeners; unbind then clears every bound field
 * and may run only once.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

/**
 * @Description: 自营商城的视图绑定
 */
public class LogisticsShopActivity_ViewBinding implements Unbinder {
    private LogisticsShopActivity target;

    private View view2131296684;
    private View view2131296685;

    @UiThread
    public LogisticsShopActivity_ViewBinding(LogisticsShopActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsShopActivity_ViewBinding(final LogisticsShopActivity target, View source) {
        this.target = target;

        target.tv_layout_shop_category = Utils.findRequiredViewAsType(source, R.id.tv_layout_shop_category, "field 'tv_layout_shop_category'", TextView.class);
        target.iv_pop_shop_1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_shop_1, "field 'iv_pop_shop_1'", ImageView.class);
        // The same view object both fills ll_layout_shop_category and receives the click listener;
        // the description names the field and the method, so a missing view is reported against
        // both.
        View view = Utils.findRequiredView(source, R.id.ll_layout_shop_category, "field 'll_layout_shop_category' and method 'onClick'");
        target.ll_layout_shop_category = Utils.castView(view, R.id.ll_layout_shop_category, "field 'll_layout_shop_category'", LinearLayout.class);
        view2131296684 = view;
        // Passes the clicked view on, so onClick can switch on its id; the debouncing base ignores
        // repeated clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tv_layout_shop_gk = Utils.findRequiredViewAsType(source, R.id.tv_layout_shop_gk, "field 'tv_layout_shop_gk'", TextView.class);
        target.iv_pop_shop_2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_shop_2, "field 'iv_pop_shop_2'", ImageView.class);
        // The local view is reused for the port bar, following the same pattern as the category
        // bar.
        view = Utils.findRequiredView(source, R.id.ll_layout_shop_gk, "field 'll_layout_shop_gk' and method 'onClick'");
        target.ll_layout_shop_gk = Utils.castView(view, R.id.ll_layout_shop_gk, "field 'll_layout_shop_gk'", LinearLayout.class);
        view2131296685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.gv_shop = Utils.findRequiredViewAsType(source, R.id.gv_shop, "field 'gv_shop'", GridView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", WzhSwipeRefreshLayout.class);
        target.fl_shop = Utils.findRequiredViewAsType(source, R.id.fl_shop, "field 'fl_shop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsShopActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_layout_shop_category = null;
        target.iv_pop_shop_1 = null;
        target.ll_layout_shop_category = null;
        target.tv_layout_shop_gk = null;
        target.iv_pop_shop_2 = null;
        target.ll_layout_shop_gk = null;
        target.gv_shop = null;
        target.srl = null;
        target.fl_shop = null;

        // Listeners are removed through the stored views, since the activity's fields were already
        // nulled above.
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
    }
}

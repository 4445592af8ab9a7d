/*
 * Shows shop orders as tabbed pages, one page for each entry of the shop_order_type string array.
 * The tab layout is linked to the pager, and the pager's adapter takes its page count and titles
 * from that array. Each page is a ShopOrderFragment that receives its tab index as the "position"
 * argument, and the adapter keeps one fragment per index in mShopOrderFragmentMap.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.fragment.mine.ShopOrderFragment;

import java.util.HashMap;
import java.util.Map;

public class ShopOrderActivity extends WzhBaseActivity {
    @BindView(R.id.tl_shop_order)
    TabLayout tl_shop_order;
    @BindView(R.id.vp_shop_order)
    ViewPager vp_shop_order;

    private String[] mTabTitle;
    /**
     * A cache keyed by page index, so getItem creates the fragment for an index only once.
     */
    private Map<Integer, ShopOrderFragment> mShopOrderFragmentMap = new HashMap<>();

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("订单");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initData() {
        // Loaded before the adapter is set, because getCount and getPageTitle read it.
        mTabTitle = getResources().getStringArray(R.array.shop_order_type);
        tl_shop_order.setTabMode(TabLayout.MODE_FIXED);
        tl_shop_order.setupWithViewPager(vp_shop_order);
        vp_shop_order.setAdapter(new ShopOrderAdapter(getSupportFragmentManager()));
    }

    private class ShopOrderAdapter extends FragmentPagerAdapter {
        public ShopOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first call for position 2 creates a fragment whose "position" argument
            // is 2 and stores it, and later calls for 2 return that same fragment.
            ShopOrderFragment shopOrderFragment = mShopOrderFragmentMap.get(position);
            if (shopOrderFragment == null) {
                shopOrderFragment = new ShopOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                shopOrderFragment.setArguments(bundle);
                mShopOrderFragmentMap.put(position, shopOrderFragment);
            }
            return shopOrderFragment;
        }

        @Override
        public int getCount() {
            return mTabTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle[position];
        }
    }
}

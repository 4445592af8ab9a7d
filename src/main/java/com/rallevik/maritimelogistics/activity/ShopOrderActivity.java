/*
 * Hosts the order list as five fixed tabs over a ViewPager, one tab per title in tabTitle. Each
 * page's fragment comes from FragmentFractoryUtil. A static reference to the live instance lets
 * other code ask which tab is selected. onDestroy releases both that reference and the factory's
 * shop-order fragments.
 */
package com.rallevik.maritimelogistics.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShopOrderActivity extends WzhBaseActivity {

  @ViewInject(R.id.tl_shop_order) private TabLayout tl_shop_order;
  @ViewInject(R.id.vp_shop_order) private ViewPager vp_shop_order;

  private String[] tabTitle = new String[] {"全部","待付款","待发货","待收货","已完成"};

  /**
   * Set in initData and cleared in onDestroy only while it still points at this instance, so
   * destroying an older instance cannot clear a newer one.
   */
  public static ShopOrderActivity sShopOrderActivity = null;

  @Override protected View contentView() {
    View view = View.inflate(this, R.layout.activity_shop_order, null);
    return view;
  }

  @Override protected void initData() {
    tv_base_left.setText("订单");
    sShopOrderActivity=this;
    tl_shop_order.setTabMode(TabLayout.MODE_FIXED);
    tl_shop_order.setupWithViewPager(vp_shop_order);
    vp_shop_order.setAdapter(new ShopOrderAdapter(getSupportFragmentManager()));
  }

  @Override protected void bindListener() {

  }

  @Override protected void handlerClick(int ids) {

  }

  @Override protected void textChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * The selected tab follows the pager through setupWithViewPager, so this equals the visible page
   * index, from 0 to 4.
   */
  public int currentViewPagerPosition(){
    return tl_shop_order.getSelectedTabPosition();
  }

  private class ShopOrderAdapter extends FragmentPagerAdapter{

    public ShopOrderAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      // Pages are requested with an offset of 16, so position 0 maps to 16 and position 4 to 20.
      return FragmentFractoryUtil.createFragment(position+16);
    }

    @Override public int getCount() {
      return tabTitle.length;
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabTitle[position];
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (sShopOrderActivity == this) {
      sShopOrderActivity = null;
    }
    //清空创建完Fragment
    FragmentFractoryUtil.cleanShopOrderFragment();
  }
}

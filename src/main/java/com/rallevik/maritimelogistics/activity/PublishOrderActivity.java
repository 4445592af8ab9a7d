/*
 * Hosts two order-publishing fragments in a NoPreloadViewPager, switched by the title tabs
 * tv_base_djd (page 0) and tv_base_xjd (page 1). A bar image slides under the tabs as the pages
 * scroll. Each page's fragment gets an "isXj" argument, false for page 0 and true for page 1.
 * Public static fields hold form values shared with other screens, and onDestroy resets them and
 * the factory's cached publish fragments. On open, the activity also requests the location
 * permission group.
 */
package com.rallevik.maritimelogistics.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.fragment.PublishOrderFragment;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.NoPreloadViewPager;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PublishOrderActivity extends WzhBaseActivity {

    @ViewInject(R.id.vp_publish_order)
    private NoPreloadViewPager vp_publish_order;
    public static boolean isPublishDjSuccess;
    public static boolean isPublishXjSuccess;

    /**
     * Static values outlive this activity instance; onDestroy resets them to empty strings rather
     * than null.
     */
    public static String classOneId;
    public static String zxDetailAddress;
    public static String cityName;
    public static String provinceId;
    public static String cityId;
    public static String districtId;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_publish_order);
    }

    @Override
    protected void initData() {
        ll_base_select.setVisibility(View.VISIBLE);
        fl_base_select.setVisibility(View.VISIBLE);
        tv_base_center.setVisibility(View.GONE);
        tv_base_djd.setSelected(true);
        // The page-0 fragment is taken from the factory and given isXj false before the pager
        // adapter is set.
        PublishOrderFragment orderFragment = (PublishOrderFragment) FragmentFractoryUtil.createFragment(FragmentFractoryUtil.PUBLISH_DJ);
        switchFragment(orderFragment,false);
        vp_publish_order.setAdapter(new PublishOrderAdapter(getSupportFragmentManager()));
        // The listener keeps the tab selection and the indicator in step with swipes as well as
        // taps.
        vp_publish_order.setOnPageChangeListener(new PublishPagerChangeListener());
        orderFragment.cleanOwner();
        // A denial only shows a toast; the screen stays usable and nothing runs when permission is
        // granted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission-group.LOCATION"}, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {
                UIUtil.showSafeToast("定位权限被拒绝了，请到设置中修改权限");
            }
        });
    }

    @Override
    protected void bindListener() {
        tv_base_xjd.setOnClickListener(this);
        tv_base_djd.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids){
            case R.id.tv_base_xjd:
                vp_publish_order.setCurrentItem(1);
                break;
            case R.id.tv_base_djd:
                vp_publish_order.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    private class PublishPagerChangeListener implements NoPreloadViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int eachWidth = iv_base_move.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_base_move.getLayoutParams();
            // The indicator moves one tab width per page plus a 2dp inset. For example, with
            // eachWidth 200px and position 0 at offset 0.5 the margin is 2dp+100px, and at
            // position 1 with offset 0 it is 2dp+200px.
            layoutParams.leftMargin = UIUtil.dip2px(2) + (int)(positionOffset*eachWidth+position*eachWidth);
            iv_base_move.requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps exactly one tab selected for the current page; the pager has only two pages.
            if (position==0){
                tv_base_xjd.setSelected(false);
                tv_base_djd.setSelected(true);
            }else if (position==1){
                tv_base_xjd.setSelected(true);
                tv_base_djd.setSelected(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class PublishOrderAdapter extends FragmentPagerAdapter{

        public PublishOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager position is shifted by 5 to get the factory key, so position 0 uses key 5
            // and position 1 uses key 6.
            PublishOrderFragment wzhBaseFragment = (PublishOrderFragment) FragmentFractoryUtil.createFragment(position + 5);
            if (position==0){
                // Page 0 is the non-Xj form and page 1 the Xj form; the flag reaches each fragment
                // through its arguments.
                switchFragment(wzhBaseFragment,false);
            }else if (position==1){
                switchFragment(wzhBaseFragment,true);
            }
            return wzhBaseFragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages to match the two title tabs.
            return 2;
        }
    }

    private void switchFragment(WzhBaseFragment wzhBaseFragment,boolean isXj) {
        // A fresh Bundle replaces any earlier arguments, so isXj is the only argument the fragment
        // keeps.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isXj",isXj);
        wzhBaseFragment.setArguments(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFractoryUtil.cleanPublishOrderFragment();//这样发布订单页面才会重新创建
        // Cleared so a later publish screen does not start with the previous order's category,
        // address or region ids.
        classOneId="";
        zxDetailAddress="";
        cityName="";
        provinceId="";
        cityId="";
        districtId="";
    }
}

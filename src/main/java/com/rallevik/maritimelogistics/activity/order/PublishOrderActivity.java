/*
 * Two-tab screen for published orders: a ViewPager holds two PublishOrderFragment pages, and the
 * second page gets the "isAskOrder" flag. Two text labels act as tabs, and an image slides beneath
 * them as an indicator. Tapping a label switches the page. Swiping moves the indicator in step
 * with the scroll and moves the selected state between the labels. The base title bar is hidden
 * because the layout supplies its own back arrow.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.fragment.order.PublishOrderFragment;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布单据管理
 */

public class PublishOrderActivity extends WzhBaseActivity {

    @BindView(R.id.iv_po_back)
    ImageView iv_po_back;
    @BindView(R.id.iv_po_move)
    ImageView iv_po_move;
    @BindView(R.id.tv_po_djd)
    TextView tv_po_djd;
    @BindView(R.id.tv_po_xjd)
    TextView tv_po_xjd;
    @BindView(R.id.vp_publish_order)
    ViewPager vp_publish_order;

    /**
     * Keeps fragments by page position, 0 and 1, so getItem returns the same instance each time
     * instead of a new one.
     */
    private Map<Integer,PublishOrderFragment> mPublishFragmentMap = new HashMap<>();

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_publish_order;
    }

    @Override
    protected void initData() {
        // The pager starts on page 0, so the first label begins selected.
        tv_po_djd.setSelected(true);
        // Measured sizes exist only after layout, so the indicator is sized on the first global
        // layout pass; the listener removes itself, so this runs only once. The indicator is made
        // at least as large as the first label.
        tv_po_djd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_po_djd.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                iv_po_move.setMinimumWidth(tv_po_djd.getMeasuredWidth());
                iv_po_move.setMinimumHeight(tv_po_djd.getMeasuredHeight());
            }
        });
        vp_publish_order.setAdapter(new PublishOrderAdapter(getSupportFragmentManager()));
        vp_publish_order.setOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_po_move.getLayoutParams();
            // The margin is 2dp plus the indicator width times (position + offset). For example,
            // with a 200px indicator, halfway from page 0 to page 1 gives 2dp + 100px, and resting
            // on page 1 gives 2dp + 200px.
            layoutParams.leftMargin = WzhUIUtil.dip2px(2) + (int) (iv_po_move.getWidth() * positionOffset
                    + iv_po_move.getWidth() * position);
            // The new margin takes effect only after a layout pass, so one is requested on every
            // scroll step.
            iv_po_move.requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one label is selected, and it follows the current page.
            tv_po_djd.setSelected(position == 0);
            tv_po_xjd.setSelected(position == 1);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private class PublishOrderAdapter extends FragmentPagerAdapter {

        public PublishOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            PublishOrderFragment publishOrderFragment = mPublishFragmentMap.get(i);
            if(publishOrderFragment == null){
                publishOrderFragment = new PublishOrderFragment();
                Bundle bundle = new Bundle();
                // Page 0 gets false and page 1 gets true, which is how the two fragments tell
                // their lists apart.
                bundle.putBoolean("isAskOrder", i != 0);
                publishOrderFragment.setArguments(bundle);
                mPublishFragmentMap.put(i,publishOrderFragment);
            }
            return publishOrderFragment;
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two labels and the selection logic in onPageSelected.
            return 2;
        }
    }

    /**
     * Labels only switch the page; label selection is updated by onPageSelected, not here.
     */
    @OnClick({R.id.iv_po_back, R.id.tv_po_djd, R.id.tv_po_xjd})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_po_back:
                onBackPressed();
                break;
            case R.id.tv_po_djd:
                vp_publish_order.setCurrentItem(0);
                break;
            case R.id.tv_po_xjd:
                vp_publish_order.setCurrentItem(1);
                break;
        }
    }
}

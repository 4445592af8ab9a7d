/*
 * Shows a user's credit screen: a title with the credit rating, four tabs (all, good, middle, bad)
 * tied to a four-page pager, and this month's good, middle and bad comment counts fetched from the
 * server. initData(UserStatus) reads two optional intent extras for another user's id and rating.
 * When both are empty, the screen shows the signed-in user's own data from MainApp.sUserInfo. Tab
 * clicks move the pager, and page changes update which tab is selected, so the two stay in step
 * whichever one the user touches. Pages come from FragmentFractoryUtil, and its credit fragments
 * are cleared in onDestroy.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.CreditDegreeInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.NoPreloadViewPager;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用界面
 *
 */
public class CreditDegreeActivity extends WzhBaseActivity {

    /**
     * Null when the screen is opened for the user's own credit; together with mCurrentCreditNum it
     * decides whether loadCreditCommentCount asks for the user's own counts or another user's.
     */
    public String mCurrentCreditUserId;//别人的userId，点进别人的详情才会有
    /**
     * Shown exactly as received in the title, so an extra of "4.5" gives 信用(4.5) with no number
     * formatting applied.
     */
    public String mCurrentCreditNum;//别人的信用好评率，点进别人的详情才会有   这个地方特意没有用float类型接收，直接String，等会直接显示， 少出点错
    @ViewInject(R.id.tv_credit_all)
    private TextView tv_credit_all;
    @ViewInject(R.id.tv_credit_good)
    private TextView tv_credit_good;
    @ViewInject(R.id.tv_credit_middle)
    private TextView tv_credit_middle;
    @ViewInject(R.id.tv_credit_low)
    private TextView tv_credit_low;
    @ViewInject(R.id.vp_credit_degree)
    private NoPreloadViewPager vp_credit_degree;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_credit_degree);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initData(UserStatus userStatus) {
        //获取别人的userId，点进别人的详情才会有
        mCurrentCreditUserId = getIntent().getStringExtra("currentCreditUserId");
        //获取别人的信用好评率，点进别人的详情才会有
        mCurrentCreditNum = getIntent().getStringExtra("currentCreditNum");
        // A non-empty extra means another user's page. Otherwise the own float creditNum is
        // concatenated, which prints in float form, e.g. 4 shows as 信用(4.0).
        if (!TextUtils.isEmpty(mCurrentCreditNum)) {
            tv_base_center.setText("信用(" + mCurrentCreditNum + ")");
        } else {
            float creditNum = MainApp.sUserInfo.creditNum;
            tv_base_center.setText("信用(" + creditNum + ")");
        }
        // The right title button opens the credit question list; see handlerClick.
        tv_base_right.setText("信用问题");
        //设置默认选中
        tv_credit_all.setSelected(true);
        //初始化vp
        vp_credit_degree.setAdapter(new CreditDegreePagerAdapter(getSupportFragmentManager()));

        //加载本月好评，中评，差评数量
        loadCreditCommentCount(userStatus);
    }

    /**
     * * 加载本月好评，中评，差评数
     */
    private void loadCreditCommentCount(UserStatus userStatus) {
        String url = "http://203.0.113.10/logistics/api/comment/countComment";
        Map<String, String> map = new HashMap<>();
        // Counts are for the user's own credit only when both extras are empty. The type code is
        // swapped between the two cases: Forwarders send "2" for their own counts and "1" for
        // another user's, while Owner and PersonalOwners do the reverse. Any other status sends no
        // type at all.
        if (TextUtils.isEmpty(mCurrentCreditNum) && TextUtils.isEmpty(mCurrentCreditUserId)) {
            //说明是自己的信用
            map.put("userId", MainApp.sUserInfo.id);
            if (userStatus == UserStatus.Forwarders) {
                map.put("type", "2");
            } else if (userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {
                map.put("type", "1");
            }
        } else {
            //别人的
            map.put("userId", mCurrentCreditUserId);
            if (userStatus == UserStatus.Forwarders) {
                map.put("type", "1");
            } else if (userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {
                map.put("type", "2");
            }
        }
        // The callback parses the response into CreditDegreeInfo, and level_1, level_2 and level_3
        // fill the good, middle and bad labels. On error nothing happens, so the labels keep their
        // layout text.
        WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object result) {
                CreditDegreeInfo creditDegreeInfo = (CreditDegreeInfo) result;
                tv_credit_good.setText("好评:" + creditDegreeInfo.level_1);
                tv_credit_middle.setText("中评:" + creditDegreeInfo.level_2);
                tv_credit_low.setText("差评:" + creditDegreeInfo.level_3);
            }

            @Override
            public void errorJson() {

            }
        }, CreditDegreeInfo.class));
    }

    @Override
    protected void bindListener() {
        // Every click is routed through the base class to handlerClick, and the page listener
        // keeps the tab selection in step with swipes.
        tv_base_right.setOnClickListener(this);
        tv_credit_all.setOnClickListener(this);
        tv_credit_good.setOnClickListener(this);
        tv_credit_middle.setOnClickListener(this);
        tv_credit_low.setOnClickListener(this);
        vp_credit_degree.setOnPageChangeListener(new CreditDegreePagerChangeListener());
    }

    @Override
    protected void handlerClick(int ids) {
        // Tab positions 0 to 3 must match the pager page order, getCount and the checks in
        // onPageSelected.
        switch (ids) {
            case R.id.tv_base_right:
                //跳转到全部常见问题界面
                Intent intent = new Intent(UIUtil.getMainContext(), AllProblemActivity.class);
                intent.putExtra("problem_type", AllProblemActivity.CREDIT_TYPE);
                UIUtil.startActivity(intent);
                break;
            case R.id.tv_credit_all:
                vp_credit_degree.setCurrentItem(0);
                break;
            case R.id.tv_credit_good:
                vp_credit_degree.setCurrentItem(1);
                break;
            case R.id.tv_credit_middle:
                vp_credit_degree.setCurrentItem(2);
                break;
            case R.id.tv_credit_low:
                vp_credit_degree.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    private class CreditDegreePagerAdapter extends FragmentPagerAdapter {

        public CreditDegreePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0 to 3 map to factory ids 7 to 10; for example, the bad-comment tab at
            // position 3 asks for fragment 10.
            return FragmentFractoryUtil.createFragment(position + 7);
        }

        @Override
        public int getCount() {
            // Four pages, one per tab; changing this count means changing the tabs and the switch
            // in handlerClick too.
            return 4;
        }
    }

    private class CreditDegreePagerChangeListener implements NoPreloadViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each comparison runs on every page change, so exactly one tab ends up selected,
            // whether the change came from a swipe or a tab click.
            tv_credit_all.setSelected(position == 0);
            tv_credit_good.setSelected(position == 1);
            tv_credit_middle.setSelected(position == 2);
            tv_credit_low.setSelected(position == 3);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 获取当前viewPager所在的位置
     *
     * @return
     */
    public int currentViewPagerPosition() {
        // Returns the pager's current page, 0 to 3, in the same order as the tabs.
        return vp_credit_degree.getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空信用fragment集合中的数据
        FragmentFractoryUtil.cleanCreditFragment();
    }
}

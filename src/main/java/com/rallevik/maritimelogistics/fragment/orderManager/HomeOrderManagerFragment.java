/*
 * Hosts the order list screen: it embeds an OrderManagerFragment as a child and, on each filter
 * choice, writes a status code and cleared dates into that child and asks it to reload from page
 * 0. Every user gets a row of four filter tabs. Users who are neither personal owners nor drivers
 * also get a drop-down popup from the right title button with the same four filters, while
 * personal owners get a button that opens the order history screen instead. For the finished and
 * cancelled filters a date header is shown. Dates picked there through the picker dialog are
 * stored in the child, and the list reloads once both ends are set and in order.
 */
package com.rallevik.maritimelogistics.fragment.orderManager;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.HistoryOrderActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.IndicatorLineUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * 订单管理主页
 */

public class HomeOrderManagerFragment extends WzhBaseFragment implements OnDateSetListener {


    @BindView(R.id.tv_om_title)
    TextView tvOmTitle;
    @BindView(R.id.tv_om_right)
    TextView tvOmRight;
    @BindView(R.id.fl_om_content)
    FrameLayout flOmContent;
    @BindView(R.id.tv_item_head_om_start)
    TextView tvItemHeadOmStart;
    @BindView(R.id.iv_item_head_om_1)
    ImageView ivItemHeadOm1;
    @BindView(R.id.ll_item_head_om_start)
    LinearLayout llItemHeadOmStart;
    @BindView(R.id.tv_item_head_om_end)
    TextView tvItemHeadOmEnd;
    @BindView(R.id.iv_item_head_om_2)
    ImageView ivItemHeadOm2;
    @BindView(R.id.ll_item_head_om_end)
    LinearLayout llItemHeadOmEnd;
    @BindView(R.id.tb_om_select)
    TabLayout tb_om_select;
    @BindView(R.id.ll_om_head)
    LinearLayout llOmHead;
    /**
     * Popup content view, inflated on the first popup request and reused afterwards; its four
     * items send their clicks to this fragment's onClick.
     */
    private View mStatusView;
    /**
     * Child list that makes the actual requests; it is created in initData, so every method that
     * calls it needs initData to have run first.
     */
    private OrderManagerFragment mOrderManagerFragment;
    /**
     * Last popup returned by showAsDropDownPop; null until the popup is first shown, and dismissed
     * whenever a filter is applied.
     */
    public PopupWindow mOrderManagerPop;
    /**
     * Which end of the date range the open picker is for; set by chooseTime and read back in
     * onDateSet, so a second chooseTime before the first dialog returns would redirect that
     * result.
     */
    private boolean isStartTime;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_home_order_manager;
    }

    @Override
    protected void initData() {
        // Personal owners get a plain text button for history; every other role gets an icon
        // button for the status popup, and drivers see it too even though goToRightBtn ignores
        // their taps.
        if (mUserStatus == UserStatus.PersonalOwners) {
            WzhUIUtil.cleanLeftImg(tvOmRight);
            tvOmRight.setText("历史订单");
            setTitleName("订单管理");
        } else {
            WzhUIUtil.setLeftImg(tvOmRight, R.mipmap.more);
            tvOmRight.setText("");
            setTitleName("运输中");
        }
        // The date header starts hidden because the first list is either all orders or in-transit
        // orders, and differentTypeRequest shows it only for the finished and cancelled filters.
        llOmHead.setVisibility(View.GONE);

        mOrderManagerFragment = new OrderManagerFragment();

        getChildFragmentManager().beginTransaction().replace(R.id.fl_om_content, mOrderManagerFragment).commit();
        tb_om_select.addTab(tb_om_select.newTab());
        tb_om_select.addTab(tb_om_select.newTab());
        tb_om_select.addTab(tb_om_select.newTab());
        tb_om_select.addTab(tb_om_select.newTab());
        tb_om_select.getTabAt(0).setText("全部");
        tb_om_select.getTabAt(1).setText("运输中");
        tb_om_select.getTabAt(2).setText("已完成");
        tb_om_select.getTabAt(3).setText("取消订单");
        // Posted so the indicator is adjusted after the tab strip has been laid out and its tab
        // views have sizes.
        tb_om_select.post(new Runnable() {
            @Override
            public void run() {
                //设置indicator左右的宽度
                IndicatorLineUtil.setIndicator(tb_om_select, 15, 15);
            }
        });

        // The listener is set after the tabs are added, so the automatic selection of the first
        // tab sends no request. Tapping the tab that is already selected goes to onTabReselected
        // and loads that tab's status again.
        tb_om_select.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions use the same title, date-header flag and status code as the
                // matching popup items in onClick: 0 is all (empty code, so no status parameter is
                // sent), 1 is code 2, 2 is code 6 with dates, 3 is code -1 with dates.
                switch (tab.getPosition()) {
                    case 0:
                        differentTypeRequest("订单管理", false, "");
                        break;
                    case 1:
                        differentTypeRequest("运输中", false, "2");
                        break;
                    case 2:
                        differentTypeRequest("已完成", true, "6");
                        break;
                    case 3:
                        differentTypeRequest("已取消", true, "-1");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_om_right, R.id.ll_item_head_om_start, R.id.ll_item_head_om_end})
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_om_right reaches here through the annotation; the four tv_pop_om_* ids arrive
            // only because showOrderManagerPop registers this fragment as their click listener.
            case R.id.tv_om_right://历史订单或状态筛选
                goToRightBtn();
                break;
            case R.id.tv_pop_om_all://查询所有
                differentTypeRequest("订单管理", false, "");
                break;
            case R.id.tv_pop_om_work://运输中
                differentTypeRequest("运输中", false, "2");
                break;
            case R.id.tv_pop_om_finish://已完成
                differentTypeRequest("已完成", true, "6");
                break;
            case R.id.tv_pop_om_cancel://已取消
                differentTypeRequest("已取消", true, "-1");
                break;
            case R.id.ll_item_head_om_start://选择开始时间
                chooseTime(true);
                break;
            case R.id.ll_item_head_om_end://选择结束时间
                // The end date can be picked only after a start date is shown; otherwise a toast
                // appears and no dialog opens.
                String startTime = WzhUIUtil.tvTextToString(tvItemHeadOmStart);
                if (TextUtils.isEmpty(startTime)) {
                    WzhUIUtil.showSafeToast("请先选择开始时间");
                    break;
                }
                chooseTime(false);
                break;
        }
    }

    private void setTitleName(String name) {
        tvOmTitle.setText(WzhToolUtil.changeStringNull(name));
    }

    //跳转到右边的按钮
    private void goToRightBtn() {
        // Drivers get no action even though initData gives them the icon button.
        if (mUserStatus == UserStatus.Driver) {
            return;
        }
        if (mUserStatus == UserStatus.PersonalOwners) {
            WzhUIUtil.startActivity(HistoryOrderActivity.class);
        } else
            showOrderManagerPop();
    }

    /**
     * Applies one filter: closes the popup if it exists, sets the title, and shows the date header
     * only when isChooseTime is true. It clears both dates in the labels and in the child, so an
     * earlier range never carries into the new status, then shows the wait dialog and reloads from
     * page 0 through refreshOrderData. For example, tab 2 passes true and 6, so the child requests
     * status 6 with no time parameters until dates are picked.
     */
    private void differentTypeRequest(String title, boolean isChooseTime, String type) {
        if (mOrderManagerPop != null) {
            mOrderManagerPop.dismiss();
        }
        setTitleName(title);
        llOmHead.setVisibility(isChooseTime ? View.VISIBLE : View.GONE);
        tvItemHeadOmStart.setText("");
        tvItemHeadOmEnd.setText("");
        mOrderManagerFragment.setStartTime("");
        mOrderManagerFragment.setEndTime("");
        mOrderManagerFragment.setCurrentType(type);
        WzhWaitDialog.showDialog(getActivity());
        mOrderManagerFragment.refreshOrderData();
    }

    //弹出PopupWindow
    private void showOrderManagerPop() {
        // The view is inflated and wired only while no popup has been shown yet; later calls reuse
        // it and just show it again.
        if (mOrderManagerPop == null || mStatusView == null) {
            mStatusView = WzhUIUtil.getLayout(R.layout.pop_order_manager);
            TextView tv_pop_om_all = (TextView) mStatusView.findViewById(R.id.tv_pop_om_all);
            TextView tv_pop_om_work = (TextView) mStatusView.findViewById(R.id.tv_pop_om_work);
            TextView tv_pop_om_finish = (TextView) mStatusView.findViewById(R.id.tv_pop_om_finish);
            TextView tv_pop_om_cancel = (TextView) mStatusView.findViewById(R.id.tv_pop_om_cancel);

            tv_pop_om_all.setOnClickListener(this);
            tv_pop_om_cancel.setOnClickListener(this);
            tv_pop_om_finish.setOnClickListener(this);
            tv_pop_om_work.setOnClickListener(this);
        }
        // The field is replaced each time with whatever showAsDropDownPop returns, and that is the
        // popup differentTypeRequest later dismisses.
        mOrderManagerPop = WzhUIUtil.showAsDropDownPop(tvOmRight, mStatusView);
    }

    private void chooseTime(boolean isStartTime) {
        // Remembered so onDateSet knows which label and which child field to fill.
        this.isStartTime = isStartTime;
        WzhUIUtil.showYearMonthDayLastDialog(getActivity(), this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // The full converted string goes to the child for the request, while the label shows only
        // the year-month-day part produced by subYearMonthDay.
        String timeToString = WzhUIUtil.getDateToString(millSeconds);
        if (isStartTime) {
            tvItemHeadOmStart.setText(WzhToolUtil.subYearMonthDay(timeToString));
            mOrderManagerFragment.setStartTime(timeToString);
        } else {
            tvItemHeadOmEnd.setText(WzhToolUtil.subYearMonthDay(timeToString));
            mOrderManagerFragment.setEndTime(timeToString);

        }
        String start = WzhUIUtil.tvTextToString(tvItemHeadOmStart);
        String end = WzhUIUtil.tvTextToString(tvItemHeadOmEnd);
        // Nothing is requested until both labels hold a date, so the first date picked only fills
        // its label.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // compareTo orders the label strings character by character, which matches date order
            // when both labels share one zero-padded layout. For example, start 2021-03-05 and end
            // 2021-02-28 first differ at '3' versus '2', give a positive result, and the end label
            // is cleared; equal dates give 0 and are accepted.
            if (start.compareTo(end) > 0) {
                WzhUIUtil.showSafeToast("开始时间不能大于结束时间");
                tvItemHeadOmEnd.setText("");
            } else {
                WzhWaitDialog.showDialog(getActivity());
                // refreshOrderData restarts at page 0, so the new range applies from the first
                // page.
                mOrderManagerFragment.refreshOrderData();
            }
        }
    }
}

/*
 * Shows the current user's orders in a pull-to-refresh list with paging, a status filter picked
 * from a drop-down popup, and a date range picked from a header row. Every fetch goes through
 * loadOrderList, which posts the current status, dates and page. It either replaces the list (page
 * 0) or hands the new page to the adapter to append. firstLoadData must run before any popup
 * choice, since setDifferentRequest writes to mMainActivity, and setOrderPop must have built
 * mOrderManagerPop before a popup click dismisses it.
 */
package com.rallevik.maritimelogistics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.MainActivity;
import com.rallevik.maritimelogistics.activity.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.OrderManagerHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeOrderManagerFragment extends WzhBaseFragment implements OnDateSetListener {



    private View mHeadView;
    private MainActivity mMainActivity;

    private TextView mTv_item_head_om_start;
    private TextView mTv_item_head_om_end;
    /**
     * Title shown in the activity's center text; it starts paired with status "2", matching the
     * status firstLoadData requests.
     */
    public String mCurrentTitle = "运输中";
    /**
     * Holds every row the adapter shows; stays null until the first successful fetch, and loadData
     * passes it to UIUtil.checkData.
     */
    private List<OrderInfo> mDjInfos;
    /**
     * Holds only the last page fetched by a load-more call; loadMoreData returns it to the base
     * adapter.
     */
    private List<OrderInfo> mDjInfosMore;
    @ViewInject(R.id.lv_list)
    private ListView lv_list;
    public PopupWindow mOrderManagerPop;
    private TextView tv_pop_om_all;
    private TextView tv_pop_om_work;
    private TextView tv_pop_om_finish;
    private TextView tv_pop_om_cancel;


    /**
     * Zero-based page index sent with each request; refreshes and filter changes reset it to 0,
     * and adapterLoad increments it before fetching the next 10 rows.
     */
    private int mCurrentPage = 0;
    /**
     * Status filter sent with every request; the all-orders choice sends an empty string.
     */
    private String mCurrentType = "2";
    /**
     * Empty strings mean no date filter; after a valid range is picked, these hold the full
     * date-time strings built in onDateSet.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private OrderManagerAdapter mOrderManagerAdapter;
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;


    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {

        srl = UIUtil.refreshSwipeRefreshLayout(mSuccessView);

        // The date header is built here but only added to the list when the finished or cancelled
        // filter is chosen.
        mHeadView = UIUtil.getLayout(R.layout.item_list_order_manager_head);
        LinearLayout ll_item_head_om_start = (LinearLayout) mHeadView.findViewById(R.id.ll_item_head_om_start);
        LinearLayout ll_item_head_om_end = (LinearLayout) mHeadView.findViewById(R.id.ll_item_head_om_end);
        mTv_item_head_om_start = (TextView) mHeadView.findViewById(R.id.tv_item_head_om_start);
        mTv_item_head_om_end = (TextView) mHeadView.findViewById(R.id.tv_item_head_om_end);
        ll_item_head_om_start.setOnClickListener(this);
        ll_item_head_om_end.setOnClickListener(this);
        return UIUtil.checkData(mDjInfos);
    }

    @Override
    protected void initData() {


        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull reloads page 0 with the current status and any picked date range.
                mCurrentPage = 0;
                loadOrderList(false, mCurrentType, mStartTime, mEndTime);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are static fields on OrderDetailActivity and each is cleared before
        // reloading, so a set flag causes one reload; if both are set, two reloads run.
        if (OrderDetailActivity.isCancelDjOrder) {
            OrderDetailActivity.isCancelDjOrder = false;
            srl.setRefreshing(true);
            mCurrentPage = 0;
            loadOrderList(false, mCurrentType, mStartTime, mEndTime);
        }
        if (OrderDetailActivity.isRobSuccess) {
            OrderDetailActivity.isRobSuccess = false;
            srl.setRefreshing(true);
            mCurrentPage = 0;
            loadOrderList(false, mCurrentType, mStartTime, mEndTime);
        }
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.ll_item_head_om_start:

                isStartTime = true;
                chooseTime();
                break;
            case R.id.ll_item_head_om_end:
                // The end date can only be picked after a start date exists, so onDateSet has a
                // start to compare the end against.
                if (TextUtils.isEmpty(mTv_item_head_om_start.getText().toString())) {
                    UIUtil.showSafeToast("请先选择开始时间");
                    break;
                }
                isStartTime = false;
                chooseTime();
                break;
            case R.id.tv_pop_om_all:

                // The all and in-transit filters show no date header, so it is taken off the list.
                if (mHeadView != null) {
                    lv_list.removeHeaderView(mHeadView);
                }
                mCurrentType = "";
                setDifferentRequest("订单管理");
                break;
            case R.id.tv_pop_om_work:
                if (mHeadView != null) {
                    lv_list.removeHeaderView(mHeadView);
                }
                mCurrentType = "2";
                setDifferentRequest("运输中");
                break;
            case R.id.tv_pop_om_finish:
                // The header count check keeps the header from being added twice when switching
                // between finished and cancelled.
                if (mHeadView != null && lv_list.getHeaderViewsCount() == 0) {
                    lv_list.addHeaderView(mHeadView);
                }
                mCurrentType = "6";
                setDifferentRequest("已完成");
                break;
            case R.id.tv_pop_om_cancel:
                if (mHeadView != null && lv_list.getHeaderViewsCount() == 0) {
                    lv_list.addHeaderView(mHeadView);
                }
                mCurrentType = "-1";
                setDifferentRequest("已取消");
                break;
        }
    }

    /**
     * Switching filters clears the shown and stored dates and reloads page 0, so a date range
     * never carries over to another status.
     */
    private void setDifferentRequest(String titleName) {
        mCurrentTitle = titleName;
        mMainActivity.tv_base_center.setText(titleName);
        mTv_item_head_om_start.setText("");
        mTv_item_head_om_end.setText("");
        mOrderManagerPop.dismiss();
        WzhWaitDialog.showDialog();
        mCurrentPage = 0;

        mStartTime = "";
        mEndTime = "";

        loadOrderList(false, mCurrentType, "", "");
    }

    /**
     * Set by handlerClick before the picker opens, so onDateSet knows which field to fill.
     */
    private boolean isStartTime;

    private void chooseTime() {
        UIUtil.showYearMonthDayLastDialog(getActivity(), this);
    }


    @Override
    protected void firstLoadData() {
        // mMainActivity is first assigned here and is later used by setDifferentRequest and
        // setOrderPop.
        mMainActivity = (MainActivity) getActivity();


        loadOrderList(false, "2", "", "");
    }

    /**
     * With isLoadMore false, the response refills mDjInfos in place; with true, it is stored in
     * mDjInfosMore for the adapter to append. The caller sets mCurrentPage beforehand.
     */
    private void loadOrderList(final boolean isLoadMore, String status, String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        String url = "";
        // The endpoint depends on the user type: Forwarders use one order list, Owner and
        // PersonalOwners another, and any other type leaves url empty.
        if (MainApp.mCurrentUserStatus == UserStatus.Forwarders) {
            url = "http://203.0.113.10/logistics/api/orderApiController/sellerOrderList";

        } else if (MainApp.mCurrentUserStatus == UserStatus.Owner || MainApp.mCurrentUserStatus == UserStatus.PersonalOwners) {
            url = "http://203.0.113.10/logistics/api/orderApiController/buyOrderList";
        }
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status", status);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("page", mCurrentPage + "");
        map.put("pageSize", "10");
        WzhOkHttpClient.resultDataListPostMap(url, map, OrderInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object object) {
                OrderInfo orderManagerList = (OrderInfo) object;
                if (!isLoadMore) {
                    if (mDjInfos == null) {
                        mDjInfos = new ArrayList<>();
                    }
                    // The same list object is refilled rather than replaced, because the adapter
                    // holds a reference to it.
                    mDjInfos.clear();
                    mDjInfos.addAll(orderManagerList.resultData);
                    if (mOrderManagerAdapter == null) {
                        // The adapter is created once; later page-0 loads reuse it with the
                        // refilled list.
                        mOrderManagerAdapter = new OrderManagerAdapter(lv_list, mDjInfos);
                        lv_list.setAdapter(mOrderManagerAdapter);
                    }
                    if (mOrderManagerAdapter != null) {
                        mOrderManagerAdapter.setLoadingMore();
                    }
                } else {
                    // Assigned before adapterNotifyUi, so loadMoreData returns this page when the
                    // adapter asks for it.
                    mDjInfosMore = orderManagerList.resultData;
                    if (mOrderManagerAdapter != null) {
                        mOrderManagerAdapter.adapterNotifyUi();
                    }
                }
                if (mOrderManagerAdapter != null) {
                    mOrderManagerAdapter.notifyDataSetChanged();
                }
                // Success and failure both stop the refresh spinner and call notifyUi.
                srl.setRefreshing(false);
                notifyUi();
            }

            @Override
            public void onFail() {
                srl.setRefreshing(false);
                notifyUi();
            }
        });
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list;
    }

    /**
     * Builds the status popup under the activity's right title view and routes its four items to
     * handlerClick through this fragment's click listener.
     */
    public void setOrderPop() {

        View view = UIUtil.getLayout(R.layout.pop_order_manager);
        tv_pop_om_all = (TextView) view.findViewById(R.id.tv_pop_om_all);
        tv_pop_om_work = (TextView) view.findViewById(R.id.tv_pop_om_work);
        tv_pop_om_finish = (TextView) view.findViewById(R.id.tv_pop_om_finish);
        tv_pop_om_cancel = (TextView) view.findViewById(R.id.tv_pop_om_cancel);
        mOrderManagerPop = UIUtil.showAsDropDownPop(mMainActivity.tv_base_right, view);
        tv_pop_om_all.setOnClickListener(this);
        tv_pop_om_cancel.setOnClickListener(this);
        tv_pop_om_finish.setOnClickListener(this);
        tv_pop_om_work.setOnClickListener(this);

    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is shortened by StringUtil.timeSubString before display; the two fields
        // are then compared as text.
        String time = UIUtil.getDateToString(millseconds);
        if (isStartTime) {
            mTv_item_head_om_start.setText(StringUtil.timeSubString(time));
        } else {
            mTv_item_head_om_end.setText(StringUtil.timeSubString(time));
        }
        String s = mTv_item_head_om_start.getText().toString();
        String e = mTv_item_head_om_end.getText().toString();

        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(e)) {
            // compareTo orders the strings character by character; if the start sorts after the
            // end, the end field is cleared and nothing loads.
            if (s.compareTo(e) > 0) {
                UIUtil.showSafeToast("开始时间不能大于结束时间");
                mTv_item_head_om_end.setText("");
            } else {
                // The filter dates are only stored, and page 0 only reloaded, when both fields are
                // set and in order.
                mStartTime = mTv_item_head_om_start.getText().toString();
                mEndTime = mTv_item_head_om_end.getText().toString();

                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    WzhWaitDialog.showDialog();
                    mCurrentPage = 0;
                    // the server expects a full date-time
                    mStartTime += " 00:00:00";
                    // For example, picked days D1 and D2 are sent as "D1 00:00:00" and "D2
                    // 23:59:59", so both whole days fall inside the range.
                    mEndTime += " 23:59:59";
                    loadOrderList(false, mCurrentType, mStartTime, mEndTime);
                }
            }
        }

    }


    /**
     * Binds orders to OrderManagerHolder rows; when the base adapter wants more rows it calls
     * adapterLoad, and loadMoreData hands it mDjInfosMore.
     */
    private class OrderManagerAdapter extends WzhBaseAdapter<OrderInfo> {

        public OrderManagerAdapter(ListView listView, List<OrderInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new OrderManagerHolder((MainActivity) getActivity());
        }

        @Override
        public void adapterLoad() {
            // The page advances before the request, so the first load-more after a page-0 load
            // asks for page 1.
            mCurrentPage++;
            loadOrderList(true, mCurrentType, mStartTime, mEndTime);
        }

        @Override
        protected List loadMoreData() {
            return mDjInfosMore;
        }
    }

}

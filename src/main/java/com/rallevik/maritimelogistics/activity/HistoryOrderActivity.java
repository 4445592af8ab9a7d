/*
 * Lists the current user's orders with status "5", ten per page, filtered by a date range chosen
 * in a list header. WzhBaseListActivity drives the loading. getWzhBaseAdapter builds the header
 * and adapter. loadDataList posts the current filter and page to driverOrderList. The adapter's
 * adapterLoad advances the page for load-more, while refreshListData and a new valid date range
 * restart at page 0. onDateSet writes the picked date into the start or end label, and requeries
 * only when both labels are set and the start is not after the end.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.OrderManagerHolder;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends WzhBaseListActivity implements OnDateSetListener {
    private HistoryOrderAdapter mHistoryOrderAdapter;
    private View mHeadView;
    private TextView mTv_item_head_om_start;
    private TextView mTv_item_head_om_end;

    /**
     * Both filters start empty, and empty strings are sent until a valid range has been chosen.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Set by the header click just before the picker opens; it decides which label onDateSet
     * fills.
     */
    private boolean isStartTime;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("历史订单");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status","5");
        map.put("startTime",mStartTime);
        map.put("endTime",mEndTime);
        // The page number comes from the base class counter and is sent as text. pageSize is fixed
        // at 10.
        map.put("page", "" + mCurrentListPage);
        map.put("pageSize", "10");
        loadList("http://203.0.113.10/logistics/api/orderApiController/driverOrderList", map, OrderInfo.class, isLoadMore, mHistoryOrderAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // The header is inflated and added to the ListView before the adapter is created and
        // returned. Its two date rows send their clicks to handlerClick.
        mHeadView = UIUtil.getLayout(R.layout.item_list_order_manager_head);

        LinearLayout ll_item_head_om_start = (LinearLayout) mHeadView.findViewById(R.id.ll_item_head_om_start);
        LinearLayout ll_item_head_om_end = (LinearLayout) mHeadView.findViewById(R.id.ll_item_head_om_end);
        mTv_item_head_om_start = (TextView) mHeadView.findViewById(R.id.tv_item_head_om_start);
        mTv_item_head_om_end = (TextView) mHeadView.findViewById(R.id.tv_item_head_om_end);

        ll_item_head_om_start.setOnClickListener(this);
        ll_item_head_om_end.setOnClickListener(this);

        getLv().addHeaderView(mHeadView);

        mHistoryOrderAdapter = new HistoryOrderAdapter(getLv(), getTList());
        return mHistoryOrderAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());
    }

    @Override
    protected void listItemClick(View view, int position) {

    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.ll_item_head_om_start:
                isStartTime = true;
                chooseTime();
                break;
            case R.id.ll_item_head_om_end:
                isStartTime = false;
                chooseTime();
                break;
        }
    }

    private void chooseTime() {
        // This activity is passed both as the context and as the OnDateSetListener that receives
        // the chosen time.
        UIUtil.showYearMonthDayLastDialog(this,this);
    }

    @Override
    protected void refreshListData() {
        // Refreshing resets the page to 0 and loads with isLoadMore false, keeping the chosen date
        // filters.
        mCurrentListPage = 0;
        loadDataList(false);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String time = UIUtil.getDateToString(millseconds);
        if (isStartTime) {
            mTv_item_head_om_start.setText(StringUtil.timeSubString(time));
        } else {
            mTv_item_head_om_end.setText(StringUtil.timeSubString(time));
        }
        // The labels are compared as strings. This orders them by date only when both share a
        // fixed-width, zero-padded year-month-day form.
        String s = mTv_item_head_om_start.getText().toString();
        String e = mTv_item_head_om_end.getText().toString();
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(e)) {
            // For a reversed range, the end label is cleared and the stored filters are left
            // unchanged, so no query is made.
            if (s.compareTo(e) > 0) {
                UIUtil.showSafeToast("开始时间不能大于结束时间");
                mTv_item_head_om_end.setText("");
            } else {
                mStartTime = mTv_item_head_om_start.getText().toString();
                mEndTime = mTv_item_head_om_end.getText().toString();
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    //时间都不为空,查询接口
                    WzhWaitDialog.showDialog();
                    // A new range restarts paging at page 0 and replaces the list rather than
                    // appending to it.
                    mCurrentListPage = 0;
                    loadDataList(false);
                }
            }
        }
    }

    private class HistoryOrderAdapter extends WzhBaseAdapter<OrderInfo> {
        public HistoryOrderAdapter(ListView listView, List<OrderInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new OrderManagerHolder(HistoryOrderActivity.this);
        }

        @Override
        public void adapterLoad() {
            // The page is incremented before the request, so each load-more fetches the next page
            // after the last one loaded.
            ++mCurrentListPage;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            return getTListMore();
        }
    }
}

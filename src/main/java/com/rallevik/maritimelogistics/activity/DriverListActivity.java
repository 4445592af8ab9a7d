/*
 * Lists the drivers assigned to one order. setTitleBar reads an OrderInfo from the intent and
 * keeps its id. loadDataList posts that orderId, and loadList fills DriverListAdapter. Each row
 * holder is given this activity and the whole order. There is no paging: load-more only redraws.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.DriverListHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机列表
 *
 */
public class DriverListActivity extends WzhBaseListActivity {
    /**
     * Never added to in this class, so a load-more step contributes no rows.
     */
    private List<DriverInfo> mDriverInfosMore = new ArrayList<DriverInfo>();
    private String mOrderId;
    private DriverListAdapter mDriverListAdapter;
    private OrderInfo mOrderInfo;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("司机列表");
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        // The orderInfo extra is needed here, because its id is read right away and is sent with
        // every list request.
        mOrderId = mOrderInfo.id;
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        String url = "http://203.0.113.10/logistics/api/orderApiController/orderItemList";
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderId);
        loadList(url, map, DriverInfo.class, isLoadMore, mDriverListAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mDriverListAdapter = new DriverListAdapter(getLv(), getTList());
        return mDriverListAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());

    }

    @Override
    protected void listItemClick(View view, int position) {

    }


    @Override
    protected void refreshListData() {
        // A refresh reloads the full driver list for the order; there is no page parameter.
        loadDataList(false);
    }

    private class DriverListAdapter extends WzhBaseAdapter<DriverInfo> {
        public DriverListAdapter(ListView lv, List<DriverInfo> tList) {
            super(lv, tList);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            // Each row gets the activity and the whole OrderInfo, not just the order id.
            return new DriverListHolder(DriverListActivity.this, mOrderInfo);
        }

        @Override
        public void adapterLoad() {
            // Load-more only redraws the rows already present.
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mDriverInfosMore;
        }
    }
}

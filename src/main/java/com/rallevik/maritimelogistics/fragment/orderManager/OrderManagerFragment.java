/*
 * Loads and shows a paged list of orders for one status and an optional date range, ten per page.
 * The parent fragment sets the status code and times through the setters and then calls
 * refreshOrderData, which restarts at page 0. Pull-to-refresh does the same, and the list
 * adapter's load-more step advances the page and requests it with isLoadMore set. Every request
 * goes through loadOrderData, which builds the POST parameters from the shared fields and picks
 * the seller or buyer list endpoint by the app-wide user status.
 */
package com.rallevik.maritimelogistics.fragment.orderManager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.holder.OrderManagerHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单管理
 * 运输中, 已完成, 取消订单, 订单管理都是走这里
 */

public class OrderManagerFragment extends WzhBaseFragment {
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.lv_list)
    ListView lvList;
    private OrderManagerAdapter mOrderManagerAdapter;
    private String mCurrentType;//当前状态,2运输中, 6完成, -1取消, 不传要求的所有
    private String mStartTime;//开始时间
    private String mEndTime;

    public void setCurrentType(String currentType) {
        mCurrentType = currentType;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    @Override
    protected void loadHttpData() {
        // The first load uses the default that matches the parent's initial title: all orders for
        // personal owners, and code 2 for every other role. It overwrites any type set before this
        // runs.
        mCurrentType = (mUserStatus == UserStatus.PersonalOwners) ? "" : "2";//刚开始默认运输中, 初始化
        loadOrderData(false);
    }

    private void loadOrderData(final boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        // Chosen from MainApp.sUserStatus rather than this fragment's mUserStatus; forwarders get
        // the seller list, and every other status gets the buyer list.
        String url = (MainApp.sUserStatus == UserStatus.Forwarders) ?
                "http://203.0.113.10/logistics/api/orderApiController/sellerOrderList"
                : "http://203.0.113.10/logistics/api/orderApiController/buyOrderList";
        params.put("userId", MainApp.getUserId_2());
        // Empty or null filters are left out of the map, so the empty status from the all-orders
        // choice sends no status parameter at all.
        if (!TextUtils.isEmpty(mCurrentType))
            params.put("status", mCurrentType);
        if (!TextUtils.isEmpty(mStartTime))
            params.put("startTime", mStartTime);
        if (!TextUtils.isEmpty(mEndTime))
            params.put("endTime", mEndTime);
        // mCurrentPage comes from the base class; refreshOrderData sets it to 0, and each
        // load-more adds 1 before calling here.
        params.put("page", String.valueOf(mCurrentPage));
        params.put("pageSize", "10");
        WzhOkHttpManager.wzhPost(url, params, new WzhRequestCallback<List<OrderInfo>>() {

            @Override
            public void onResponse(List<OrderInfo> orderInfos) {
                stopRefresh(srl);
                // isLoadMore is passed through so refreshListData can tell a first page from a
                // later one.
                refreshListData(orderInfos, mOrderManagerAdapter, isLoadMore);
            }

            @Override
            public void onError() {
                // On failure the spinner is stopped directly and the list is handed null.
                srl.setRefreshing(false);
                loadDataFinish();
                setLoadList(null, mOrderManagerAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        WzhUIUtil.setSwipeRefreshLayoutColor(srl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrderData();
            }
        });
        mOrderManagerAdapter = new OrderManagerAdapter(lvList);
        lvList.setAdapter(mOrderManagerAdapter);
        // Paired with the unregister in onDestroy; EventBus needs at least one @Subscribe method
        // on the registered class, which refreshOrderInfo supplies.
        EventBus.getDefault().register(this);
    }

    //添加一个监听,接收订单发生变化的通知
    @Subscribe
    public void refreshOrderInfo(OrderInfo orderInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private class OrderManagerAdapter extends WzhBaseListAdapter {

        public OrderManagerAdapter(ListView mListView) {
            super(mListView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new OrderManagerHolder();
        }

        @Override
        public void adapterLoad() {
            // Example: after refreshOrderData the page is 0, so the first load-more requests page
            // 1 and the next requests page 2.
            mCurrentPage++;//加载更多的时候就需要加1了
            loadOrderData(true);
        }
    }

    /**
     * 刷新订单数据
     */
    public void refreshOrderData() {
        mCurrentPage = 0;
        loadOrderData(false);
    }
}

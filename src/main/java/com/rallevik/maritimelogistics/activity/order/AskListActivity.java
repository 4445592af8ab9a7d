/*
 * Shows a paged list of quotes for the order passed in the intent, 10 per request. Pull-to-refresh
 * resets mCurrentPage to 0 and reloads, and the adapter's load-more raises it and requests the
 * next page. It also listens on the EventBus for OrderInfo events and replaces or removes the
 * entry with the same id. It registers in initData and unregisters in onDestroy. Rows receive the
 * adapter, which exposes this activity and the order.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.AskOrderListHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskListActivity extends WzhBaseActivity {
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.lv_list)
    ListView lv_list;
    /**
     * Created in initData; refreshOrderInfo and both request callbacks use it.
     */
    private AskListAdapter mAskListAdapter;
    /**
     * Order read from the intent; its id is sent as groupId on every page request.
     */
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("询价列表");
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected void loadHttpData() {
        // Without an order no request is made and loading is ended at once.
        if (mOrderInfo == null) {
            loadDataFinish();
            return;
        }
        loadAskList(false);
    }

    /**
     * 加载询价列表
     */
    private void loadAskList(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId",mOrderInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        // Page count starts at 0 on refresh; after two load-more calls it is 2.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize","10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/offerList", map, new WzhRequestCallback<List<OrderInfo>>(){
            @Override
            public void onResponse(List<OrderInfo> orders) {
                // The isLoadMore flag captured when the request was made is handed on with the
                // results.
                refreshListData(orders, mAskListAdapter, isLoadMore);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                // On failure the list is given null in place of data.
                setLoadList(null, mAskListAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page state is judged from the list already loaded, not from a new request.
        List<OrderInfo> askList = getRefreshList();
        return checkLoadData(askList);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mAskListAdapter = new AskListAdapter(lv_list);
        lv_list.setAdapter(mAskListAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                loadAskList(false);
            }
        });
        // Registered only after the adapter exists, because refreshOrderInfo reads its data.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshOrderInfo(OrderInfo orderInfo) {
        List<OrderInfo> orders = mAskListAdapter.getAdapterData();
        // Stops at the first entry with a matching id: a deleted order is removed, otherwise it is
        // replaced. With no match the list is left as is but still redrawn.
        for (int i = 0; i < orders.size(); i++) {
            OrderInfo item = orders.get(i);
            if (item.getId().equals(orderInfo.getId())) {
                if (orderInfo.isDelete()) {
                    orders.remove(i);
                } else {
                    orders.set(i, orderInfo);
                }
                break;
            }
        }
        mAskListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    public class AskListAdapter extends WzhBaseListAdapter {

        public AskListAdapter(ListView view) {
            super(view);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // The holder gets this adapter so it can reach the activity and order through the
            // getters below.
            return new AskOrderListHolder(this);
        }

        @Override
        public void adapterLoad() {
            // The page is raised before the request, so the next request asks for the following
            // page.
            mCurrentPage++;
            loadAskList(true);
        }

        public AskListActivity getAskListActivity() {
            return AskListActivity.this;
        }

        public OrderInfo getOrderInfo() {
            return mOrderInfo;
        }
    }
}

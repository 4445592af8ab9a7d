/*
 * Shows the user's messages in a swipe-to-refresh list, fetched one page at a time from the
 * message-list endpoint, and opens the order detail screen when a message tied to an order is
 * tapped. The base activity calls the overridden hooks: loadHttpData starts the first fetch,
 * loadHttpDataResult judges its outcome, successViewIds supplies the layout, and initData wires
 * the adapter and listeners. mCurrentPage is state shared by all of them. Pull-to-refresh sets it
 * to 0, the adapter's load-more hook increments it, and every request sends its current value as
 * the page number.
 */
package com.rallevik.maritimelogistics.activity.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.MsgInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.MsgCenterHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <desc>消息中心</desc>
 */
public class MessageCenterActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.lv_list)
    ListView lv_list;
    private MsgCenterAdapter mMsgCenterAdapter;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("消息中心");
    }

    @Override
    protected void loadHttpData() {
        loadMessageList(false);
    }

    /**
     * 加载消息列表
     */
    private void loadMessageList(final boolean isLoadMore) {
        // Each request sends the user id, the current page and a fixed page size of 10. isLoadMore
        // is only passed through to refreshListData together with the adapter.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/mgsApiController/msgList", map, new WzhRequestCallback<List<MsgInfo>>() {

            @Override
            public void onResponse(List<MsgInfo> msgInfos) {
                refreshListData(msgInfos, mMsgCenterAdapter, isLoadMore);
                // The refresh spinner is stopped on success and on error, so a failed request does
                // not leave it spinning.
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                // On failure the adapter is handed a null list instead of the previous data.
                setLoadList(null, mMsgCenterAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // Success is judged from the base class's getRefreshList rather than from the callback's
        // list.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mMsgCenterAdapter = new MsgCenterAdapter(lv_list);
        lv_list.setAdapter(mMsgCenterAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the non-load-more fetch makes a pull reload from the first
                // page.
                mCurrentPage = 0;
                loadMessageList(false);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<MsgInfo> msgInfos = mMsgCenterAdapter.getAdapterData();
                // Taps at positions beyond the adapter's data are ignored, which keeps get from
                // going out of range.
                if (position < msgInfos.size()) {
                    MsgInfo msgInfo = msgInfos.get(position);
                    String type = msgInfo.getType();
                    // type "1" messages have no order to open
                    if (!"1".equals(type)) {
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setId(msgInfo.getObjId());
                        // The message's objId becomes the order id. Type "2" opens as
                        // MANAGER_ORDER, and any other type except "1" (for example "3") opens as
                        // ASK_ORDER.
                        orderInfo.setOrderType("2".equals(type) ? OrderDetailActivity.MANAGER_ORDER : OrderDetailActivity.ASK_ORDER);
                        CommonUtil.goToActivityWithOrderInfo(OrderDetailActivity.class, orderInfo);
                    }
                }
            }
        });
    }

    /**
     * Rows are drawn by MsgCenterHolder. adapterLoad is the adapter's load-more hook and fetches
     * the next page.
     */
    private class MsgCenterAdapter extends WzhBaseListAdapter {

        public MsgCenterAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder<MsgInfo> getItemHolder() {
            return new MsgCenterHolder();
        }

        @Override
        public void adapterLoad() {
            // The page is incremented before the request, so after a refresh at page 0, successive
            // load-mores request pages 1, 2 and so on.
            ++mCurrentPage;
            loadMessageList(true);
        }
    }
}

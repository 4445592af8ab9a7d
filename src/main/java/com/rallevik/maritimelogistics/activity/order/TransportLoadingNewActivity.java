/*
 * Shows a refreshable list of status entries for one driver on one order. The driver is read from
 * the intent's "driverInfo" extra. Its order and user IDs are posted to the server, and the
 * returned list is fed into the list adapter. Pull-to-refresh repeats the same request. If no
 * driver was passed, loading finishes without a request.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.DriverStatusInfo;
import com.rallevik.maritimelogistics.holder.TransportLoadingHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运输状态
 */

public class TransportLoadingNewActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.lv_list)
    ListView lv_list;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;


    //------------业务----------
    private DriverInfo mDriverInfo;
    /**
     * Created in initData and used by both callbacks of loadTransportList.
     */
    private TransportLoadingAdapter mTransportLoadingAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("运输状态");
        mDriverInfo = (DriverInfo) getIntent().getSerializableExtra("driverInfo");
    }

    @Override
    protected void loadHttpData() {
        if (mDriverInfo == null) {
            // Without a driver there are no IDs to query, so loading ends at once.
            loadDataFinish();
        } else loadTransportList();
    }

    private void loadTransportList() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mDriverInfo.getOrderId());
        map.put("userId", mDriverInfo.getUserId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/queryDriverStatus", map,
                new WzhRequestCallback<List<DriverStatusInfo>>() {
                    @Override
                    public void onResponse(List<DriverStatusInfo> driverStatusInfos) {
                        // Success both fills the list and stops the pull-to-refresh spinner.
                        refreshListData(driverStatusInfos, mTransportLoadingAdapter, false);
                        stopRefresh(srl);
                    }

                    @Override
                    public void onError() {
                        stopRefresh(srl);
                        // On error the spinner stops and the adapter is handed null as its list.
                        setLoadList(null, mTransportLoadingAdapter);
                    }
                });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page state is decided by whatever list the last load stored.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        ll_list.setBackgroundResource(R.mipmap.login_bg);
        mTransportLoadingAdapter = new TransportLoadingAdapter(lv_list);
        lv_list.setAdapter(mTransportLoadingAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTransportList();
            }
        });
    }

    private class TransportLoadingAdapter extends WzhBaseListAdapter {

        public TransportLoadingAdapter(ListView listView) {
            super(listView);
            // Load-more is turned off, so the list shows only what one request returns.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each row is drawn by a TransportLoadingHolder bound to this activity.
            return new TransportLoadingHolder(TransportLoadingNewActivity.this);
        }

        /**
         * Does nothing; with load-more off there is no next page to fetch.
         */
        @Override
        public void adapterLoad() {

        }
    }
}

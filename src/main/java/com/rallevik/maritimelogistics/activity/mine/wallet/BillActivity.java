/*
 * Shows the user's bill records in a paged, pull-to-refresh list. mCurrentPage, held by the base
 * class, drives paging: a pull resets it to 0 and reloads, while the adapter's load-more hook
 * increments it and loads again. Each request sends the user id, the page and a page size of 10.
 * The result goes to refreshListData with the matching isLoadMore flag.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BillInfo;
import com.rallevik.maritimelogistics.holder.BillHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单功能页面
 */
public class BillActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.ll_list)
    LinearLayout llList;

    private BillAdapter mBillAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("账单");
    }

    @Override
    protected void loadHttpData() {
        loadBillData(false);
    }

    private void loadBillData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // The page is read when the request is built, so callers must set mCurrentPage first. For
        // example, starting at 0, two load-more calls send page 2.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/getCarUserLog", map,
                new WzhRequestCallback<List<BillInfo>>() {
            @Override
            public void onResponse(List<BillInfo> billInfos) {
                refreshListData(billInfos, mBillAdapter, isLoadMore);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                loadDataFinish();
                setLoadList(null, mBillAdapter);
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
        mBillAdapter = new BillAdapter(lvList);
        lvList.setAdapter(mBillAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes before the request so a pull always fetches page 0, and it is
                // passed to refreshListData with isLoadMore false.
                mCurrentPage = 0;
                loadBillData(false);
            }
        });
    }


    /**
     * A paging adapter of BillHolder rows. Unlike the bank card adapter, it does not call
     * setLoadMoreMode, so adapterLoad is its hook for further pages.
     */
    private class BillAdapter extends WzhBaseListAdapter {

        public BillAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BillHolder();
        }

        @Override
        public void adapterLoad() {
            // The page is advanced before loading, so the request asks for the next page, and true
            // tells refreshListData this call is a load-more.
            mCurrentPage++;
            loadBillData(true);
        }
    }
}

/*
 * Shows the logged-in user's account log as a paged list of BillInfo rows, ten per request,
 * through WzhBaseListActivity.loadList. mCurrentListPage is shared by all calls. Refresh resets it
 * to 0. The adapter's load-more raises it by one and requests with isLoadMore true, so the base
 * class appends the result instead of replacing the list.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BillInfo;
import com.rallevik.maritimelogistics.holder.BillHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillActivity extends WzhBaseListActivity {
    private BillAdapter mBillAdapter;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("账单");
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mBillAdapter = new BillAdapter(getLv(), getTList());
        return mBillAdapter;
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
        // The page is reset before loading, so a refresh rebuilds the list starting from page 0.
        mCurrentListPage = 0;
        listData(false);
    }

    @Override
    protected void firstLoadData() {
        // The first load uses mCurrentListPage as it stands and does not reset it.
        listData(false);
    }

    private void listData(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // The counter is sent as text. Starting from 0, after two load-more calls the request asks
        // for page 2 with pageSize 10.
        map.put("page", mCurrentListPage + "");
        map.put("pageSize", "10");

        loadList("http://203.0.113.10/logistics/api/userApiController/getCarUserLog", map, BillInfo.class, isLoadMore, mBillAdapter);
    }


    private class BillAdapter extends WzhBaseAdapter<BillInfo> {

        public BillAdapter(ListView listView, List<BillInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new BillHolder();
        }

        @Override
        public void adapterLoad() {
            // The counter is incremented before the request, so load-more asks for the next page
            // rather than the one already shown.
            mCurrentListPage += 1;
            listData(true);
        }

        @Override
        protected List loadMoreData() {
            // Appended rows come from the base class's getTListMore.
            return getTListMore();
        }
    }
}

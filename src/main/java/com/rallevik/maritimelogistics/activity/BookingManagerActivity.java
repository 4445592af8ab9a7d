/*
 * Lists the user's booking title entries page by page, ten per request, using
 * WzhBaseListActivity.loadList. The "add" button opens XsCompanyActivity with isBooking set and
 * does not wait for a result. A reload happens later, when this activity receives a new Intent
 * carrying addCompany true. The adapter shares mCurrentListPage with refreshListData: refresh
 * resets it to 0 and load-more raises it by one. On destroy, BooingHolder's static swipe views are
 * released.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.holder.BooingHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingManagerActivity extends WzhBaseListActivity {

    /**
     * This field is assigned in getWzhBaseAdapter and passed to every loadList call.
     */
    private BooingAdapter mBooingAdapter;


    @Override
    protected void setTitleBar() {
        tv_base_left.setText("我的订舱抬头管理");
        tv_base_right.setText("添加");
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("page", mCurrentListPage + "");
        map.put("pageSize", "10");

        loadList("http://203.0.113.10/logistics/api/userApiController/bookingList", map, BookingInfo.class, isLoadMore, mBooingAdapter);
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        mBooingAdapter = new BooingAdapter(getLv(), getTList());
        return mBooingAdapter;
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
        // Resetting to page 0 makes a refresh replace the list instead of appending to it.
        mCurrentListPage = 0;
        loadDataList(false);
    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                // Only the isBooking flag is passed. This screen learns about a new entry through
                // onNewIntent, not through an activity result.
                Intent intent = new Intent(this, XsCompanyActivity.class); // 订舱的添加
                intent.putExtra("isBooking", true);
                UIUtil.startActivity(intent);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs only when an Intent is redelivered to the existing instance. Because
        // the default is false, a redelivered Intent without the extra causes no reload.
        boolean addCompany = intent.getBooleanExtra("addCompany", false);
        if (addCompany) {
            // The refresh indicator is started first. refreshListData then resets the page and
            // reloads.
            startRefresh();
            refreshListData();
        }

    }

    public class BooingAdapter extends WzhBaseAdapter<BookingInfo> {

        public BooingAdapter(ListView listView, List<BookingInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            // Each holder is given the adapter it belongs to, so row code can reach that adapter.
            return new BooingHolder(BooingAdapter.this);
        }

        @Override
        public void adapterLoad() {
            // The page is incremented before loadDataList(true), so the next page is requested and
            // appended.
            mCurrentListPage += 1;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            return getTListMore();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list may already be null, so it is cleared only if present. It is then set to
        // null so it does not keep row views after this screen is gone.
        if (BooingHolder.mSwipeViews != null) {
            BooingHolder.mSwipeViews.clear();
        }
        BooingHolder.mSwipeViews = null;
    }
}

/*
 * Shows the user's booking headers as a paged list with pull-to-refresh and load-more. Every page
 * request sends mCurrentPage with a page size of 10: a refresh resets it to 0, and the adapter's
 * load-more raises it by one. The add button starts BoxCompanyActivity with an empty BookingInfo,
 * and the BookingInfo that AddCompanyNameActivity later posts on EventBus is merged into the list
 * here.
 */
package com.rallevik.maritimelogistics.activity.mine.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BookingInfo;
import com.rallevik.maritimelogistics.holder.BookingHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订舱抬头管理
 */
public class BookingManagerActivity extends WzhBaseActivity {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    private BooingAdapter mBooingAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的订舱抬头管理");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("添加");
    }

    @Override
    protected void loadHttpData() {
        loadBookingData(false);
    }

    /**
     * The page number comes from mCurrentPage, which callers set before calling: a first load or
     * refresh sends 0, and each load-more sends the next number, e.g. 0, then 1, then 2;
     * isLoadMore is only passed through to refreshListData.
     */
    private void loadBookingData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/bookingList", map,
                new WzhRequestCallback<List<BookingInfo>>() {
                    @Override
                    public void onResponse(List<BookingInfo> bookingInfos) {
                        refreshListData(bookingInfos, mBooingAdapter, isLoadMore);
                        stopRefresh(srl);
                    }

                    @Override
                    public void onError() {
                        // The error path also ends the refresh spinner and calls loadDataFinish,
                        // so the page does not stay in its loading state.
                        setLoadList(null, mBooingAdapter);
                        stopRefresh(srl);
                        loadDataFinish();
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
        // 1.初始化适配器
        mBooingAdapter = new BooingAdapter(lvList);
        lvList.setAdapter(mBooingAdapter);

        // 2.设置下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes a refresh ask for the first page again, whatever load-more
                // calls happened before.
                mCurrentPage = 0;
                loadBookingData(false);
            }
        });

        // 3.订阅 订单更新
        EventBus.getDefault().register(this);
    }

    /**
     * 响应公司更新操作
     */
    @Subscribe
    public void refreshBookingInfo(BookingInfo bookingInfo) {
        // Items are matched by id: a matching entry is replaced in place, and an unknown one is
        // put at index 0, e.g. a newly saved header appears first. Every listed item needs a
        // non-null id, because equals is called on it.
        List<BookingInfo> bookingInfos = mBooingAdapter.getAdapterData();
        boolean isNewBooking = true;
        for (int i = 0; i < bookingInfos.size(); i++) {
            BookingInfo b = bookingInfos.get(i);
            if (b.getId().equals(bookingInfo.getId())) {
                isNewBooking = false;
                bookingInfos.set(i, bookingInfo);
                break;
            }
        }
        // 添加新的订单
        if (isNewBooking) {
            bookingInfos.add(0, bookingInfo);
        }
        mBooingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initData, so the subscriber stops receiving events
        // once the page is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:// 添加
                goToBoxCompany();
                break;
        }
    }

    /**
     * 跳转到箱属公司页面
     */
    private void goToBoxCompany() {
        Class<BoxCompanyActivity> c = BoxCompanyActivity.class;
        BookingInfo bookingInfo = new BookingInfo();
        // The new BookingInfo has no id, so the chain through BoxCompanyActivity ends in
        // AddCompanyNameActivity's save request, not its update request.
        WzhUIUtil.startActivity(c, null, null, new String[] {"bookingInfo"}, new Serializable[] {bookingInfo});
    }

    /**
     * Each row holder receives this adapter, which gives it the list view and a shared list of
     * WzhSwipeView objects.
     */
    public class BooingAdapter extends WzhBaseListAdapter {
        private List<WzhSwipeView> mSwipeViews = new ArrayList<>();

        public BooingAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BookingHolder(this);
        }

        @Override
        public void adapterLoad() {// 加载更多
            // The page number is raised before the request, so the request asks for the next page.
            mCurrentPage++;
            loadBookingData(true);
        }

        public ListView getListView() {
            return lvList;
        }

        public List<WzhSwipeView> getSwipeViews() {
            return mSwipeViews;
        }
    }

}

/*
 * Lists the user's shop orders for one status tab of ShopOrderActivity's view pager, with
 * pull-to-refresh and paging. When a tab becomes visible, it reads the pager position from the
 * activity's static instance, turns that position into the status filter and reloads page 0.
 * firstLoadData does nothing, so visibility drives the first fetch. loadShopOrderData either
 * refills orderList or stores a load-more page in orderListMore for the adapter.
 */
package com.rallevik.maritimelogistics.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.ShopOrderActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ShopOrderInfo;
import com.rallevik.maritimelogistics.holder.ShopOrderHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderFragment extends WzhBaseFragment {


    @ViewInject(R.id.lv_list)
    private ListView lv_list;
    /**
     * Rows shown by the adapter; null until the first successful fetch, and loadData reports on it
     * through UIUtil.checkData.
     */
    private List<ShopOrderInfo> orderList;
    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    private ShopOrderActivity mShopOrderActivity;
    /**
     * Status filter sent with every request, taken from the pager position: position 0 gives ""
     * and position 3 gives "3".
     */
    private String mCurrentViewPagerPosition;
    private ShopOrderAdapter mShopOrderAdapter;
    /**
     * Zero-based page index; refreshData resets it and adapterLoad increments it.
     */
    private int mCurrentPage;
    private List<ShopOrderInfo> orderListMore;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the tab becomes visible, so returning to a tab reloads its page 0.
        if (getUserVisibleHint()) {
            mShopOrderActivity = ShopOrderActivity.sShopOrderActivity;
            // The activity comes from a static field on ShopOrderActivity, so that activity must
            // already be set up before any tab becomes visible.
            int currentViewPagerPosition = mShopOrderActivity.currentViewPagerPosition();
            // the first page sends no status filter
            if (currentViewPagerPosition == 0) {
                mCurrentViewPagerPosition = "";
            } else {
                mCurrentViewPagerPosition = currentViewPagerPosition + "";
            }
            System.out.println("i:" + mCurrentViewPagerPosition);
            refreshData();
        }
    }

    /**
     * Shared by pull-to-refresh and visibility changes; it keeps the current status filter.
     */
    public void refreshData() {
        mCurrentPage = 0;
        loadShopOrderData(false,mCurrentViewPagerPosition);
    }

    @Override
    protected void firstLoadData() {

    }

    private void loadShopOrderData(final boolean isLoadMore, String currentViewPagerPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status", currentViewPagerPosition);
        map.put("page",mCurrentPage+"");
        map.put("pageSize","10");
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/productApiController/myOrderList", map, ShopOrderInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object object) {
                ShopOrderInfo shopOrderInfo = (ShopOrderInfo) object;

                if (!isLoadMore) {


                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }
                    // The same list is refilled rather than replaced, since the adapter holds a
                    // reference to it.
                    orderList.clear();
                    orderList.addAll(shopOrderInfo.resultData);

                    if (mShopOrderAdapter == null) {
                        mShopOrderAdapter = new ShopOrderAdapter(lv_list, orderList);
                        lv_list.setAdapter(mShopOrderAdapter);
                    }
                    // No null check is needed here, because the adapter was just created if it was
                    // missing.
                    mShopOrderAdapter.setLoadingMore();
                } else {
                    // Set before adapterNotifyUi, so loadMoreData returns the new page.
                    orderListMore = shopOrderInfo.resultData;
                    if (mShopOrderAdapter != null) {
                        mShopOrderAdapter.adapterNotifyUi();
                    }
                }
                if (mShopOrderAdapter != null) {
                    mShopOrderAdapter.notifyDataSetChanged();
                }
                srl.setRefreshing(false);
                notifyUi();
            }

            @Override
            public void onFail() {
                srl.setRefreshing(false);
                notifyUi();
            }
        });

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_list;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        return UIUtil.checkData(orderList);
    }

    @Override
    protected void initData() {

        srl.setColorSchemeResources(R.color.app_blue, R.color.red, R.color.orange);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }


    public class ShopOrderAdapter extends WzhBaseAdapter<ShopOrderInfo> {

        public ShopOrderAdapter(ListView listView, List<ShopOrderInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            // Each holder gets both this adapter and the enclosing fragment.
            return new ShopOrderHolder(this, ShopOrderFragment.this);
        }

        @Override
        public void adapterLoad() {
            // The page advances first, so the first load-more requests page 1.
            mCurrentPage++;
            loadShopOrderData(true, mCurrentViewPagerPosition);
        }

        @Override
        protected List loadMoreData() {
            return orderListMore;
        }
    }

}

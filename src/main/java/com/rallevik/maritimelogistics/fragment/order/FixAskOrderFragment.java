/*
 * Lists either fixed-price orders or inquiry orders, chosen by the "isFixOrder" argument, using a
 * request endpoint and parameters that depend on the user's status. Filter setters and the parent
 * HomeOrderFragment are injected before loading. loadFixOrAskOrder builds the request, and its
 * callback feeds the adapter. onStart, pull-to-refresh and OrderInfo events received through
 * EventBus keep the list current. For forwarders an empty result switches the view to a publish
 * prompt instead of a generic empty page, which is why loadHttpDataResult and showOrderItemUi both
 * treat that status specially.
 */
package com.rallevik.maritimelogistics.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.PublishOrderActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.holder.FixAskOrderHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FixAskOrderFragment extends WzhBaseFragment {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.ll_list)         LinearLayout llList;
    @BindView(R.id.ll_fa_publish)   LinearLayout llFaPublish;
    @BindView(R.id.ll_fa_no_data)   LinearLayout llFaNoData;
    @BindView(R.id.iv_fa_publish)   ImageView ivFaPublish;
    @BindView(R.id.lv_list) ListView lvList;

    /**
     * True for the fixed-price tab and false for the inquiry tab. It is read from the arguments
     * only in loadHttpData, so it stays false until that runs.
     */
    public boolean isFixPrice;
    private OrderAdapter mOrderAdapter;
    /**
     * Owner-side filters: each is sent only when non-empty, and only for Owner and PersonalOwners.
     */
    private String mCityId;
    private String mLoadingType;
    private String mStartAddressId;
    private String mGoodsType;
    /**
     * Optional parent whose pager data is reloaded on pull-to-refresh; it stays null when not set.
     */
    private HomeOrderFragment mHomeOrderFragment;

    public void setLoadingType(String loadingType) {
        mLoadingType = loadingType;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public void setStartAddressId(String startAddressId) {
        mStartAddressId = startAddressId;
    }

    public void setGoodsType(String goodsType) {
        mGoodsType = goodsType;
    }

    public void setHomeOrderFragment(HomeOrderFragment homeOrderFragment) {
        mHomeOrderFragment = homeOrderFragment;
    }

    @Override
    protected void loadHttpData() {
        isFixPrice = getArguments().getBoolean("isFixOrder");
        loadFixOrAskOrder(false);
    }

    /**
     * Endpoint choice, traced: a forwarder on the fixed-price tab gets the seller order list with
     * status "0", and a forwarder on the inquiry tab gets the seller query list with no status.
     * Owners get the all-orders or all-offers list plus any non-empty filters. Every other status
     * gets the driver order list whatever isFixPrice is. userId, page and a fixed page size of 10
     * are added in all cases.
     */
    public void loadFixOrAskOrder(final boolean isLoadMore) {
        final String url;
        Map<String, String> map = new HashMap<>();
        if (mUserStatus == UserStatus.Forwarders) {
            url = isFixPrice ? "http://203.0.113.10/logistics/api/orderApiController/sellerOrderList" : "http://203.0.113.10/logistics/api/queryApiController/sellerQueryList";
            if (isFixPrice)map.put("status", "0");
        } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
            url = isFixPrice ? "http://203.0.113.10/logistics/api/orderApiController/orderListAll" : "http://203.0.113.10/logistics/api/queryApiController/offerListAll";
            if (!TextUtils.isEmpty(mLoadingType))map.put("loadingType",mLoadingType);
            if (!TextUtils.isEmpty(mCityId))map.put("cityId",mCityId);
            if (!TextUtils.isEmpty(mStartAddressId))map.put("startAddressId",mStartAddressId);
            if (!TextUtils.isEmpty(mGoodsType))map.put("goodsType",mGoodsType);
        } else {
            url = "http://203.0.113.10/logistics/api/orderApiController/driverOrderList";
        }
        map.put("userId", MainApp.getUserId_2());
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<List<OrderInfo>>() {
            @Override
            public void onResponse(List<OrderInfo> orderInfos) {
                stopRefresh(srl);
                refreshListData(orderInfos, mOrderAdapter, isLoadMore);
                // For forwarders, panel visibility is also updated from the refreshed list; the
                // null check guards a response that arrives before initData has created the
                // adapter.
                if(mOrderAdapter != null && mUserStatus == UserStatus.Forwarders){
                    showOrderItemUi(getRefreshList());
                }
            }

            @Override
            public void onError() {
                stopRefresh(srl);
                loadDataFinish();
                setLoadList(null,mOrderAdapter);
            }
        });
    }


    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // A null list is an error for every status. A forwarder's empty list still counts as
        // success, because the success layout itself carries the publish prompt shown by
        // showOrderItemUi. Other statuses defer to checkLoadData.
        return getRefreshList() == null ? WzhLoadPagerView.LoadTaskResult.ERROR : mUserStatus == UserStatus.Forwarders ? WzhLoadPagerView.LoadTaskResult.SUCCESS :
               checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_fix_ask_order;
    }

    @Override
    protected void initData() {
        WzhUIUtil.setSwipeRefreshLayoutColor(srl);
        mOrderAdapter = new OrderAdapter(lvList);
        lvList.setAdapter(mOrderAdapter);
        // Applies the current list state right away for forwarders, before any refresh arrives.
        if (mUserStatus == UserStatus.Forwarders)showOrderItemUi(getRefreshList());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the parent's pager data first, then restarts this list from page 0.
                if(mHomeOrderFragment != null){
                    mHomeOrderFragment.loadViewPagerData();
                }
                refreshOrderList();
            }
        });
        // Registration makes refreshOrderInfo receive OrderInfo events posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshOrderInfo(OrderInfo orderInfo) {
        List<OrderInfo> orderInfos = mOrderAdapter.getAdapterData();
        boolean addOrder = orderInfo.isAddOrder();
        // Deletes and plain updates look up the first item with the same id: a delete removes it,
        // an update replaces it, and no match leaves the list unchanged. An empty list returns
        // early and skips the adapter refresh.
        if (orderInfo.isDelete() || !addOrder) {
            if (orderInfos.size() <= 0)return;
            for (int i = 0; i < orderInfos.size(); i++) {
                final OrderInfo o = orderInfos.get(i);
                if(o.getId().equals(orderInfo.getId())){
                    if(orderInfo.isDelete()){
                        orderInfos.remove(i);
                    }else{
                        orderInfos.set(i,orderInfo);
                    }
                    break;
                }
            }
        } else {
            // New orders go to the top only on the matching tab. A non-inquiry order (isPublishAsk
            // false) gives true, which equals isFixPrice only on the fixed-price tab, so an
            // inquiry order lands only on the inquiry tab.
            if (!orderInfo.isPublishAsk() == isFixPrice){
                orderInfos.add(0, orderInfo);
            }
        }
        // Pushes the edited list back into the adapter so the rows redraw.
        mOrderAdapter.setAdapterData(orderInfos);
        if (mUserStatus == UserStatus.Forwarders)showOrderItemUi(mOrderAdapter.getAdapterData());
    }

    public void refreshOrderList() {
        mCurrentPage = 0;
        loadFixOrAskOrder(false);
    }

    /**
     * With no orders the list is hidden, forwarders see the publish prompt and other statuses see
     * the no-data panel. With orders, only the list is shown.
     */
    private void showOrderItemUi(List<OrderInfo> orderInfos) {
        if (orderInfos.size() == 0) {
            llFaPublish.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
            llFaNoData.setVisibility(mUserStatus == UserStatus.Forwarders ? View.GONE : View.VISIBLE);
            llList.setVisibility(View.GONE);
        } else {
            llFaPublish.setVisibility(View.GONE);
            llFaNoData.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the publish icon is handled, and it opens PublishOrderActivity.
     */
    @Override
    @OnClick(R.id.iv_fa_publish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fa_publish:
                WzhUIUtil.startActivity(PublishOrderActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from page 0, so returning from another screen shows fresh data.
        refreshOrderList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 202 is acted on, by placing a call through WzhToolUtil.callPhone.
        if(requestCode == 202){
            WzhToolUtil.callPhone("02000000000",getActivity());
        }
    }

    public class OrderAdapter extends WzhBaseListAdapter {
        /**
         * Swipe rows shared with the holders through getWzhSwipeViewList; this class only creates
         * the list and exposes it.
         */
        private List<WzhSwipeView> mWzhSwipeViewList = new ArrayList<>();
        public OrderAdapter(ListView listView) {
            super(listView);
        }
        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each holder gets the fragment, this adapter and the host activity.
            return new FixAskOrderHolder(FixAskOrderFragment.this,this,FixAskOrderFragment.this.getActivity());
        }

        @Override
        public void adapterLoad() {
            // Advances the page before requesting so the next batch is appended.
            mCurrentPage++;
            loadFixOrAskOrder(true);
        }

        public ListView getListView() {
            return lvList;
        }

        public List<WzhSwipeView> getWzhSwipeViewList() {
            return mWzhSwipeViewList;
        }
    }
}

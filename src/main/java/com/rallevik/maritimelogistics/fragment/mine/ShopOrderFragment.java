/*
 * Shows the current user's shop orders as a paged list with pull-to-refresh, filtered by an order
 * status taken from the fragment's "position" argument. The first time the page becomes visible,
 * setUserVisibleHint works out the status and fetches page mCurrentPage. Pull-to-refresh resets
 * the page to 0 and replaces the list, while ShopOrderAdapter.adapterLoad advances the page and
 * appends. Every fetch goes through loadShopOrderData, whose callback stops the refresh spinner
 * and hands either the result or a null list to the inherited list helpers.
 */
package com.rallevik.maritimelogistics.fragment.mine;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ShopOrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.holder.ShopOrderHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderFragment extends WzhBaseFragment{
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Set on the first visible call, so the initial fetch from setUserVisibleHint happens once per
     * fragment instance.
     */
    private boolean mIsAlreadyLoad;
    private String mOrderType;
    private ShopOrderAdapter mShopOrderAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set on every visibility change, before the one-time load check.
        isNeedLoadingInVisible = true;
        if(!mIsAlreadyLoad && isVisibleToUser){
            mIsAlreadyLoad = true;
            int position = getArguments().getInt("position");
            // Position 0 maps to an empty status, which is sent as is; any other position is sent
            // as its decimal text, e.g. position 2 sends status "2".
            mOrderType = position == 0 ? "" : String.valueOf(position);
            loadShopOrderData(false);
        }
    }

    @Override
    protected void loadHttpData() {
        loadShopOrderData(false);
    }

    /**
     * isLoadMore only travels to refreshListData to say whether the page is appended or replaces
     * the list. The page number comes from mCurrentPage, which callers adjust before calling.
     */
    private void loadShopOrderData(boolean isLoadMore) {
        UserModel userModel = MainApp.sUserModel;
        Map<String,String> map = new HashMap<>();
        map.put("userId",userModel.getId());
        map.put("status",mOrderType);
        map.put("page",String.valueOf(mCurrentPage));
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/myOrderList", map, new WzhRequestCallback<List<ShopOrderInfo>>() {
            @Override
            public void onResponse(List<ShopOrderInfo> shopOrderInfos) {
                stopRefresh(srl);
                refreshListData(shopOrderInfos,mShopOrderAdapter,isLoadMore);
            }
            @Override
            public void onError() {
                stopRefresh(srl);
                // On failure the adapter receives a null list instead of data, after the load is
                // marked finished.
                loadDataFinish();
                setLoadList(null,mShopOrderAdapter);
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
                // Reset before fetching so the request asks for the first page again.
                mCurrentPage = 0;
                loadShopOrderData(false);
            }
        });
        mShopOrderAdapter = new ShopOrderAdapter(lvList);
        lvList.setAdapter(mShopOrderAdapter);
    }

    public class ShopOrderAdapter extends WzhBaseListAdapter{
        public ShopOrderAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new ShopOrderHolder(this);
        }

        @Override
        public void adapterLoad() {
            // Incremented before the request, so page 0 is followed by pages 1, 2 and so on.
            mCurrentPage++;
            loadShopOrderData(true);
        }

        public Activity getActivity(){
            return ShopOrderFragment.this.getActivity();
        }
    }
}

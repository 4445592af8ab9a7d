/*
 * Shows the user's bank cards in a pull-to-refresh ListView. loadHttpData and each pull fetch the
 * whole list for the current user id and pass it to the base class's refreshListData.
 * loadHttpDataResult then hands the loaded list to checkLoadData for the page state. From initData
 * to onDestroy the activity is registered with EventBus, so a posted BankCardInfo replaces the row
 * with the same id in place.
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
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.holder.BankCardHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankCardListActivity extends WzhBaseActivity {

    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.ll_list)
    LinearLayout llList;

    /**
     * Set in initData. refreshBankCardInfo dereferences it, which works because events can only
     * arrive after initData has registered with EventBus.
     */
    private BankCardAdapter mBankCardAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("银行卡");
    }

    @Override
    protected void loadHttpData() {
        loadBankCardList(false);
    }

    /**
     * Both callers here pass false, since the adapter turns load-more off and the request carries
     * no page number.
     */
    private void loadBankCardList(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/getUserBank", map,
                new WzhRequestCallback<List<BankCardInfo>>() {
            @Override
            public void onResponse(List<BankCardInfo> bankCardInfos) {
                refreshListData(bankCardInfos, mBankCardAdapter, isLoadMore);
                stopRefresh(srl);
            }

            @Override
            public void onError() {
                // On failure a null list goes to the adapter, the spinner stops and loadDataFinish
                // is called. On success only refreshListData and stopRefresh run.
                setLoadList(null, mBankCardAdapter);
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
        mBankCardAdapter = new BankCardAdapter(lvList);
        lvList.setAdapter(mBankCardAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBankCardList(false);
            }
        });

        // Registration comes last in setup, after the adapter exists, so an event delivered at
        // once still finds mBankCardAdapter set.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshBankCardInfo(BankCardInfo bankCardInfo) {
        // Rows are matched by calling equals on each stored card's id, so every listed card needs
        // a non-null id. The first match is replaced and the loop stops: for ids [a, b, c] and an
        // event with id b, index 1 is replaced. With no match the list stays as it is, and
        // notifyDataSetChanged runs either way.
        List<BankCardInfo> bankCardInfos = mBankCardAdapter.getAdapterData();
        for (int i = 0; i < bankCardInfos.size(); i++) {
            BankCardInfo b = bankCardInfos.get(i);
            if (b.getId().equals(bankCardInfo.getId())) {
                bankCardInfos.set(i, bankCardInfo);
                break;
            }
        }
        mBankCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData. Without it EventBus would keep this
        // destroyed activity as a subscriber and go on delivering to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single-request adapter whose rows are BankCardHolder instances built with this adapter. It
     * exposes the activity's ListView and a shared list of swipe views to whoever holds the
     * adapter.
     */
    public class BankCardAdapter extends WzhBaseListAdapter {

        private List<WzhSwipeView> mSwipeViews = new ArrayList<>();

        public BankCardAdapter(ListView listView) {
            super(listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BankCardHolder(this);
        }

        @Override
        public void adapterLoad() {

        }

        public ListView getListView() {
            return lvList;
        }

        public List<WzhSwipeView> getSwipeViews() {
            return mSwipeViews;
        }
    }
}

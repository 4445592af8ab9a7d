/*
 * Lists the logged-in user's bank cards using the shared loading, refresh and empty-state logic of
 * WzhBaseListActivity. Each load sends only the user id, and the base class's loadList fills the
 * list and updates the adapter. On resume, a static flag set by EditBankCardActivity triggers one
 * reload. On destroy, the static swipe-view registry in BankCardHolder is emptied.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.holder.BankCardHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardListActivity extends WzhBaseListActivity {
    private List<BankCardInfo> mBankCardInfosMore = new ArrayList<>();
    private BankCardAdapter mBankCardAdapter;

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("银行卡");
    }


    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        // No page fields are sent, so every load asks for the whole card list.
        map.put("userId", MainApp.sUserInfo.id);


        loadList("http://203.0.113.10/logistics/api/userApiController/getUserBank", map, BankCardInfo.class, isLoadMore, mBankCardAdapter);
    }


    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // The adapter is kept in a field so loadDataList can pass it to loadList. Until this runs,
        // the field is null.
        mBankCardAdapter = new BankCardAdapter(getLv(), getTList());
        return mBankCardAdapter;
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
        loadDataList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before reloading, so one save causes exactly one reload and
        // later resumes do nothing.
        if (EditBankCardActivity.isSaveCardSuccess) {
            EditBankCardActivity.isSaveCardSuccess = false;
            startRefresh();
            loadDataList(false);
        }
    }

    private class BankCardAdapter extends WzhBaseAdapter<BankCardInfo> {

        public BankCardAdapter(ListView listView, List<BankCardInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new BankCardHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mBankCardInfosMore;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BankCardHolder keeps its swipe views in a static list. Clearing it and setting it to
        // null here stops those views from outliving the screen.
        BankCardHolder.mSwipeViews.clear();
        BankCardHolder.mSwipeViews = null;
    }
}

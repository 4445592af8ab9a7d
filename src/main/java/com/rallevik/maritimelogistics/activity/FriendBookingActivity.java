/*
 * Shows the logistics companies carried in a ContactInfo passed as the "contactInfo" extra,
 * without any network request. setTitleBar reads the company list, and the adapter is built from
 * that list, so setTitleBar must run before getWzhBaseAdapter. Loading only refreshes the UI, and
 * loadListData always reports SUCCESS. Load-more returns the empty mCompaniesMore list, and
 * refresh only stops the refresh indicator.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.holder.FriendBookingHolder;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 订舱抬头 界面
 */
public class FriendBookingActivity extends WzhBaseListActivity {

    private List<ContactInfo.LogisticsCompany> mCompanyList;

    /**
     * Nothing is ever added to this list, so load-more always yields no rows.
     */
    private List<ContactInfo.LogisticsCompany> mCompaniesMore = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        tv_base_left.setText("订舱抬头");
        ContactInfo contactInfo = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        // A missing "contactInfo" extra makes the cast give null, and this field access then
        // throws.
        mCompanyList = contactInfo.companyList;

    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        notifyUi();
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        return new FriendBookingAdapter(getLv(), mCompanyList);
    }

    private class FriendBookingAdapter extends WzhBaseAdapter<ContactInfo.LogisticsCompany> {
        public FriendBookingAdapter(ListView listView, List<ContactInfo.LogisticsCompany> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new FriendBookingHolder();
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mCompaniesMore;
        }
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        // The data is already in memory, so this reports SUCCESS even when the company list is
        // empty.
        return WzhLoadingPage.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void listItemClick(View view, int position) {

    }

    @Override
    protected void refreshListData() {
        // Nothing is reloaded because the list comes only from the intent.
        stopRefresh();
    }
}

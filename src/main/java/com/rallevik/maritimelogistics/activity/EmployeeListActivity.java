/*
 * Shows the users linked to the signed-in account, titled as employees for a Forwarders user or as
 * drivers for an Owner user. loadDataList posts the current user's id to the list endpoint and
 * hands the URL, parameters, EmployeeInfo type, isLoadMore flag and adapter to the base class's
 * loadList. The inner adapter builds rows with EmployeeListHolder and resets mCurrentListPage to 0
 * before its own load, as refreshListData does. loadEmployeeList is a public entry point that
 * reloads without resetting the page counter.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.holder.EmployeeListHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工列表  司机列表界面
 */ 
public class EmployeeListActivity extends WzhBaseListActivity {
    private EmployeeListAdapter mEmployeeListAdapter;

    @Override
    protected void setTitleBar() {
        // For any other status the title text is left as it is.
        if (MainApp.mCurrentUserStatus == UserStatus.Forwarders) {
            tv_base_left.setText("员工列表");
        } else if (MainApp.mCurrentUserStatus == UserStatus.Owner) {
            tv_base_left.setText("司机列表");
        }
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // The adapter is kept in a field because loadDataList passes this same instance to
        // loadList.
        mEmployeeListAdapter = new EmployeeListAdapter(getLv(), getTList());
        return mEmployeeListAdapter;
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        // sUserInfo must be non-null by the time a load runs, or this line throws.
        map.put("userId", MainApp.sUserInfo.id);
        loadList("http://203.0.113.10/logistics/api/userApiController/getListUser", map, EmployeeInfo.class, isLoadMore, mEmployeeListAdapter);
    }

    private class EmployeeListAdapter extends WzhBaseAdapter<EmployeeInfo> {
        public EmployeeListAdapter(ListView listView, List<EmployeeInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new EmployeeListHolder(EmployeeListActivity.this);
        }

        @Override
        public void adapterLoad() {
            // The page counter is reset to 0, yet this path loads with isLoadMore true, while
            // refreshListData loads with false.
            mCurrentListPage = 0;
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            // The shared extra list is cleared and returned empty, so this step adds no rows of
            // its own.
            getTListMore().clear();
            return getTListMore();
        }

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
        mCurrentListPage = 0;
        loadDataList(false);
    }

    public void loadEmployeeList() {
        // Unlike refreshListData, the page counter keeps its current value here.
        loadDataList(false);
    }
}

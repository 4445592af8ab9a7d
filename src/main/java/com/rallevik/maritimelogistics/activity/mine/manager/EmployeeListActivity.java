/*
 * Shows the current user's sub-accounts in a ListView with pull-to-refresh. The first load
 * (loadHttpData) and every pull both call loadEmployeeList, which posts the userId and passes the
 * result to the base class's refreshListData with this adapter. On error it stops the spinner,
 * marks loading finished and sets an empty (null) list. loadHttpDataResult gets the page state by
 * passing getRefreshList to checkLoadData. Each row is drawn by EmployeeListHolder.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.holder.EmployeeListHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：这个将作为员工列表的Activity
 */
public class EmployeeListActivity extends WzhBaseActivity {



    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;



    @BindView(R.id.lv_list)
    ListView lv_list;


    @BindView(R.id.ll_list)
    LinearLayout ll_list;


    private EmployeeListAdapter mEmployeeListAdapter;

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initTitleBar() {
        // Forwarders see the employee-list title and every other status sees the driver-list
        // title.
        tv_base_center_title.setText(mUserStatus==UserStatus.Forwarders?"员工列表":"司机列表"); // 当前是货代 则是员工列表 否则是司机列表

    }

    @Override
    protected void
    initData() {
        // The callbacks in loadEmployeeList use this adapter, so it must exist before any response
        // arrives.
        mEmployeeListAdapter = new EmployeeListAdapter(lv_list);

        lv_list.setAdapter(mEmployeeListAdapter);

        // Each pull sends the same request as the first load; there is no paging.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEmployeeList();
            }
        });

    }



    @Override
    protected void loadHttpData() {
        loadEmployeeList();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page state comes from the list the base class currently holds, not from the latest
        // response itself.
        return checkLoadData(getRefreshList());
    }

    private void loadEmployeeList() {

        Map<String,String> map = new HashMap<>();
        map.put("userId",MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getListUser", map, new WzhRequestCallback<List<UserModel>>() {
            @Override
            public void onResponse(List<UserModel> employees) {

                // The false argument goes to the base helper as it stands; the adapter then shows
                // the returned accounts.
                refreshListData(employees,mEmployeeListAdapter,false);

                // The spinner is stopped on both paths, so a pull never stays stuck.
                stopRefresh(srl);

            }

            @Override
            public void onError() {

                stopRefresh(srl);

                loadDataFinish();

                // Passing null to setLoadList gives the adapter no data after a failed request.
                setLoadList(null,mEmployeeListAdapter);

            }
        });

    }

    public class EmployeeListAdapter extends WzhBaseListAdapter {

        public EmployeeListAdapter(ListView mRefreshListView) {
            super(mRefreshListView);
            // Load-more is switched off, so one request brings the whole list and adapterLoad has
            // no body.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each row gets a new EmployeeListHolder tied to this activity.
            return new EmployeeListHolder(EmployeeListActivity.this);
        }

        @Override
        public void adapterLoad() {

        }
    }
}

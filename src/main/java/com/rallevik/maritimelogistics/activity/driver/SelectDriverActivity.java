/*
 * Lists the current account's eligible drivers and works in one of two modes, chosen by the
 * incoming DriverInfo's update-trip-number flag. loadDriveList fetches users, keeps those that
 * pass the login and auth status filter, and hands them to the adapter; pull-to-refresh reruns it.
 * In multi-select mode, row taps toggle each driver's selection flag and keep
 * mEmployeeSelectedInfos in step. The right title button then bundles that list with the order and
 * opens DriverTripNumActivity. In replace mode that button is hidden, and a single tap opens
 * UpdateDriverTripNumActivity with the tapped driver.
 */
package com.rallevik.maritimelogistics.activity.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.UpdateDriverTripNumActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.UserDriverModel;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.holder.SelectDriverListHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDriverActivity extends WzhBaseActivity {


    @BindView(R.id.lv_list)
    ListView lv_list;
    private DriverListAdapter mDriverListAdapter;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    /**
     * Drivers picked in multi-select mode, kept in tap order. It holds the same UserModel objects
     * the adapter shows.
     */
    private List<UserModel> mEmployeeSelectedInfos = new ArrayList<>();

    private DriverInfo mDriverInfo;

    @Override
    protected void initTitleBar() {
        mDriverInfo = (DriverInfo) getIntent().getSerializableExtra("driverInfo");
        // When the extra is missing, title setup is skipped and loadDataFinish is called instead.
        if (mDriverInfo == null) {
            loadDataFinish();
        } else {
            boolean isUpdateTripNum = mDriverInfo.isUpdateTripNum();
            tv_base_center_title.setText(!isUpdateTripNum ? "选择司机" : "选择新的司机");

            // The confirm button only applies to multi-select, so it is hidden when a replacement
            // driver is being picked.
            tv_base_right.setVisibility(!isUpdateTripNum ? View.VISIBLE : View.GONE);
            tv_base_right.setText("确认");
        }
    }

    @Override
    protected void loadHttpData() {
        loadDriveList();
    }

    /**
     * 加载司机列表
     */
    private void loadDriveList() {
        // Selections are reset before each load, so a refresh drops earlier picks rather than
        // mixing them with rows from the new response.
        mEmployeeSelectedInfos.clear();
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/getListUser", map,
                new WzhRequestCallback<List<UserModel>>() {

            @Override
            public void onError() {
                // On failure the base list loader receives null in place of data, and the
                // pull-to-refresh indicator is still stopped.
                setLoadList(null, mDriverListAdapter);
                stopRefresh(srl);
            }

            @Override
            public void onResponse(List<UserModel> userModels) {
                List<UserModel> userInfos = new ArrayList<>();
                for (int i = 0; i < userModels.size(); i++) {
                    UserModel userModel = userModels.get(i);
                    String loginStatus = userModel.getLoginStatus();
                    String authStatus = userModel.getAuthStatus();
                    // Only users with login status "1" and auth status "2" are offered. Both must
                    // match exactly, and a null status excludes the user because equals is called
                    // on the constant.
                    if ("1".equals(loginStatus) &&
                            "2".equals(authStatus)) {
                        userInfos.add(userModel);
                    }
                }
                refreshListData(userInfos, mDriverListAdapter, false);
                stopRefresh(srl);
            }
        });


    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load result comes from the list stored by refreshListData in the callback above,
        // checked through the base class's checkLoadData.
        return checkLoadData(getRefreshList());
    }

    private class DriverListAdapter extends WzhBaseListAdapter {

        public DriverListAdapter(ListView absListView) {
            super(absListView);
            setLoadMoreMode(false);
        }


        @Override
        protected WzhBaseHolder getItemHolder() {
            return new SelectDriverListHolder();
        }

        @Override
        public void adapterLoad() {

        }
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mDriverListAdapter = new DriverListAdapter(lv_list);
        lv_list.setAdapter(mDriverListAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadDriveList();
            }
        });

        // The mode is read once here and captured by the click listener, so it stays fixed for the
        // life of the screen.
        final boolean isUpdateTripNum = mDriverInfo.isUpdateTripNum();

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<UserModel> userInfos = mDriverListAdapter.getAdapterData();
                // Taps at positions past the end of the adapter data are ignored.
                if (position < userInfos.size()) {
                    UserModel userInfo = userInfos.get(position);
                    if (isUpdateTripNum) {
                        selectOneDriver(userInfo);
                    } else {
                        // The flag is flipped first so selectMutilDriver can decide from the new
                        // value whether to add or remove the driver.
                        userInfo.setSelectDriver(!userInfo.isSelectDriver());
                        selectMutilDriver(userInfo);
                    }
                }
            }
        });

    }

    /**
     * 只选择一个司机(重新选择司机)
     */
    private void selectOneDriver(UserModel userModel) {
        UserDriverModel userDriverModel = new UserDriverModel();
        userDriverModel.setUserModel(userModel);
        userDriverModel.setDriverInfo(mDriverInfo);
        // The tapped driver and the original DriverInfo travel together as one Serializable extra
        // named userDriverModel.
        WzhUIUtil.startActivity(UpdateDriverTripNumActivity.class,null,null,
                new String[]{"userDriverModel"},new Serializable[]{userDriverModel});
    }

    private void selectMutilDriver(UserModel userModel) {
        if (userModel.isSelectDriver()) {
            mEmployeeSelectedInfos.add(userModel);
        } else {
            // Removal relies on UserModel equality; deselecting a driver that is not in the list
            // changes nothing.
            if (mEmployeeSelectedInfos.contains(userModel)) {
                mEmployeeSelectedInfos.remove(userModel);
            }
        }
        mDriverListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                confirmSelectDriver();
                break;
        }
    }

    /**
     * 选择司机
     */
    private void confirmSelectDriver() {
        // Example: tapping two drivers and then one of them again leaves one entry, so
        // DriverTripNumActivity opens with that single driver.
        if (mEmployeeSelectedInfos.size() == 0) {
            WzhUIUtil.showSafeToast("请选择司机");
        } else {
            DriverSelectedInfo driverSelectedInfo = new DriverSelectedInfo();
            driverSelectedInfo.setEmployeeInfos(mEmployeeSelectedInfos);
            // The order comes from the incoming DriverInfo. DriverTripNumActivity reads it back
            // from this selection and reports a load error without it.
            driverSelectedInfo.setOrderInfo(mDriverInfo.getOrderInfo());
            WzhUIUtil.startActivity(DriverTripNumActivity.class, null, null,
                    new String[]{"driverSelectedInfo"}, new Serializable[]{driverSelectedInfo});
        }
    }
}

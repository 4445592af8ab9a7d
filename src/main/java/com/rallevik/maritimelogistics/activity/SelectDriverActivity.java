/*
 * Lets the user pick drivers for an order, either to assign new ones or to replace the driver
 * passed in the intent. setTitleBar reads the order and optional driver extras and chooses the
 * mode. loadDataList posts the user id to fetch employees, and getWzhBaseAdapter filters the
 * fetched list into mEmployeeInfos for the adapter. Selections gather in mEmployeeSelectedInfos,
 * and the confirm button packs them with the order into a DriverSelectedInfo for
 * DriverTangNumActivity.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.base.WzhBaseListActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.SelectDriverListHolder;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：SelectDriverActivity<br>
 * 包名：com.rallevik.maritimelogistics.activity<br>
 * 类描述：指派司机<br>
 */

public class SelectDriverActivity extends WzhBaseListActivity {

    private List<EmployeeInfo> mEmployeeInfos = new ArrayList<EmployeeInfo>();
    private DriverListAdapter mDriverListAdapter;
    public OrderInfo mOrderInfo;
    public DriverInfo mDriverInfo;//司机信息，指派时没有传递
    /**
     * Public, and nothing in this class adds to it. The list holder is handed this activity, and
     * the list exists only in assign mode, where setTitleBar creates it.
     */
    public List<EmployeeInfo> mEmployeeSelectedInfos;

    @Override
    protected void setTitleBar() {
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        mDriverInfo = (DriverInfo) getIntent().getSerializableExtra("driverInfo");
        // A missing "driverInfo" extra means assign mode: the confirm button is shown and an empty
        // selection list is created. When the extra is present the confirm button is made
        // invisible, so confirmSelectDriver cannot be reached from the title bar.
        if(mDriverInfo == null){
            tv_base_left.setText("选择司机");
            tv_base_right.setVisibility(View.VISIBLE);
            tv_base_right.setText("确认");
            mEmployeeSelectedInfos = new ArrayList<EmployeeInfo>();
        }else{
            //如果是更换司机需要把该司机屏蔽掉
            tv_base_left.setText("选择新的司机");
            tv_base_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadDataList(boolean isLoadMore) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("userId", MainApp.sUserInfo.id);
        // Passes the current adapter to the base loader. isLoadMore tells a first load or refresh
        // apart from a page append.
        loadList("http://203.0.113.10/logistics/api/userApiController/getListUser", map, EmployeeInfo.class, isLoadMore, mDriverListAdapter);//普通加载方式
    }

    @Override
    protected WzhBaseAdapter getWzhBaseAdapter() {
        // Appends to mEmployeeInfos without clearing it first, and skips entries with a null or
        // blank status. Example: fetched A (login "1", auth "2"), B (login "0", auth "2") and C
        // (login "1", auth "2"), where C's id equals mDriverInfo.userId. In change mode only A is
        // kept; without a driver extra, A and C are kept.
        List<EmployeeInfo> employeeInfos = getTList();
        if(employeeInfos != null && employeeInfos.size() > 0){
            for (int i = 0; i < employeeInfos.size(); i++) {
                EmployeeInfo employeeInfo = employeeInfos.get(i);
                String loginStatus = employeeInfo.loginStatus;
                String authStatus = employeeInfo.authStatus;
                if(!TextUtils.isEmpty(loginStatus) && !TextUtils.isEmpty(authStatus)){
                    if("1".equals(loginStatus) && "2".equals(authStatus)){
                        //只显示在线并且认证通过的司机
                        if(mDriverInfo != null){
                            if(!mDriverInfo.userId.equals(employeeInfo.id)){//排除掉当前的司机
                                mEmployeeInfos.add(employeeInfo);
                            }
                        }else{//mDriverInfo == null
                            mEmployeeInfos.add(employeeInfo);
                        }
                    }
                }
            }
        }
        mDriverListAdapter = new DriverListAdapter(getLv(),mEmployeeInfos);
        return mDriverListAdapter;
    }

    @Override
    protected WzhLoadingPage.LoadTaskResult loadListData() {
        return UIUtil.checkData(getTList());//检查数据合法性
    }

    @Override
    protected void listItemClick(View view, int positon) {

    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right://确认指派
                confirmSelectDriver();
                break;
        }
    }

    /**
     * 指派司机
     */
    private void confirmSelectDriver() {
        // 判断是否选择了司机
        if (mEmployeeSelectedInfos.size() == 0) {
            UIUtil.showSafeToast("请选择司机");
        } else {
            // Reached only when at least one driver is selected. The selected list and the order
            // go into one DriverSelectedInfo, which travels serialized in the bundle under the
            // "driverSelectedInfo" key.
            DriverSelectedInfo driverSelectedInfo = new DriverSelectedInfo();
            driverSelectedInfo.mEmployeeInfos = mEmployeeSelectedInfos;
            driverSelectedInfo.mOrderInfo = mOrderInfo;
            Intent intent = new Intent(SelectDriverActivity.this, DriverTangNumActivity.class);//跳转到棠数确认页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("driverSelectedInfo", driverSelectedInfo);
            intent.putExtras(bundle);
            UIUtil.startActivity(intent);
        }
    }

    @Override
    protected void refreshListData() {
        if (mEmployeeSelectedInfos != null) {
            // Clearing before the reload means a refresh drops earlier picks. The list is null in
            // change mode, hence the check.
            mEmployeeSelectedInfos.clear();//清空掉之前选择的司机数据
        }
        loadDataList(false);
    }

    /**
     * 类名称：DriverListAdapter<br>
     * 包名：com.rallevik.maritimelogistics.activity<br>
     * 类描述：司机列表Adapter<br>
     */
    private class DriverListAdapter extends WzhBaseAdapter<EmployeeInfo> {
        public DriverListAdapter(ListView listView, List<EmployeeInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new SelectDriverListHolder(SelectDriverActivity.this);
        }

        @Override
        public void adapterLoad() {
            // Load-more sends the same request again, this time with isLoadMore set to true.
            loadDataList(true);
        }

        @Override
        protected List loadMoreData() {
            getTListMore().clear();//先清空，因为集合同用
            // The list returned is the freshly emptied shared one, so this call adds no items by
            // itself.
            return getTListMore();
        }
    }
}

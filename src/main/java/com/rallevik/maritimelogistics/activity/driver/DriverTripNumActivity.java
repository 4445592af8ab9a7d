/*
 * Lets the user split an order's trips among drivers chosen on the previous screen, then submits
 * that split. initTitleBar unpacks the DriverSelectedInfo extra and the order inside it.
 * loadHttpDataResult makes no request and reports ERROR if either is missing. initData lists the
 * chosen drivers through the inner adapter. The right title button runs selectDriver, which checks
 * that the per-driver trip counts add up to the order's maximum before selectDriversUrl posts
 * them. On success the updated order is broadcast on EventBus and the order detail screen is
 * brought forward.
 */
package com.rallevik.maritimelogistics.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.holder.DriverTripHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhSwipeRefreshLayout;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DriverTripNumActivity extends WzhBaseActivity {

    /**
     * Starts as an empty list so selectDriver's empty check holds even before initData replaces it
     * with the drivers carried in the selection.
     */
    private List<UserModel> mDriverUserInfos = new ArrayList<>();

    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.srl)
    WzhSwipeRefreshLayout srl;

    private OrderInfo mOrderInfo;
    private DriverSelectedInfo mDriverSelectedInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("设置司机趟数");
        tv_base_right.setText("确认");
        // The extra name must match the one SelectDriverActivity.confirmSelectDriver sends; the
        // order is read from this object, not from a separate extra.
        mDriverSelectedInfo = (DriverSelectedInfo) getIntent().getSerializableExtra("driverSelectedInfo");
        if (mDriverSelectedInfo != null) {
            mOrderInfo = mDriverSelectedInfo.getOrderInfo();
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The screen fails only when the intent lacked the selection or the selection carried no
        // order, since later methods dereference both directly.
        if (mDriverSelectedInfo == null || mOrderInfo == null) {
            return WzhLoadPagerView.LoadTaskResult.ERROR;
        }
        return WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        srl.setEnabled(false);
        tv_base_right.setVisibility(View.VISIBLE);
        mDriverUserInfos = mDriverSelectedInfo.getEmployeeInfos();
        int maxTripNum = mOrderInfo.getMaxTripNum();
        WzhUIUtil.showSafeToast("最多只能设置" + maxTripNum + "趟");
        DriverTripNumAdapter driverTripNumAdapter = new DriverTripNumAdapter(lv_list);
        lv_list.setAdapter(driverTripNumAdapter);
        // selectDriver later reads each driver's trip count from these same UserModel instances.
        driverTripNumAdapter.setAdapterData(mDriverUserInfos);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                selectDriver();
                break;
        }
    }

    /**
     * 输入司机趟数
     */
    private void selectDriver() {
        if (mDriverUserInfos == null || mDriverUserInfos.size() <= 0) {
            WzhUIUtil.showSafeToast("请选择司机");
            return;
        }
        // These are parallel lists, so index i of each describes the same driver. Drivers with
        // zero trips are left out of both but still add to the total, where zero changes nothing.
        List<String> driverNumList = new ArrayList<>();
        List<String> driverIdList = new ArrayList<>();

        int totalTripNum = 0;

        for (int i = 0; i < mDriverUserInfos.size(); i++) {
            UserModel userModel = mDriverUserInfos.get(i);
            int tripNum = userModel.getDriverTripNum();
            if (tripNum != 0) {
                driverNumList.add(String.valueOf(tripNum));
                driverIdList.add(userModel.getId());
            }
            // Example: drivers with 2, 0 and 3 trips and a maximum of 5 give a total of 5, so ids
            // and nums each hold two entries and the request is sent. With a maximum of 6 the
            // toast reports the mismatch instead.
            totalTripNum = totalTripNum + tripNum;
        }

        int maxTripNum = mOrderInfo.getMaxTripNum();
        if (totalTripNum != maxTripNum) {
            WzhUIUtil.showSafeToast("总趟数应等于:总量(" + mOrderInfo.getGoodsSum() + ")/柜量(" +
                    mOrderInfo.getGoodsNum() + ")=" + maxTripNum + "趟");
        } else if (driverIdList.size() > 0 && driverNumList.size() > 0) {
            mDriverSelectedInfo.setDriverIds(driverIdList);
            mDriverSelectedInfo.setDriverTripNums(driverNumList);
            selectDriversUrl(mDriverSelectedInfo.getMultiDriverId(),
                    mDriverSelectedInfo.getMultiDriverTripNum());
        } else {
            WzhUIUtil.showSafeToast("请填写司机的趟数");
        }
    }


    /**
     * 选择司机
     *
     * @param multiDriverIds
     */
    private void selectDriversUrl(String multiDriverIds, String driverTripNums) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", multiDriverIds);
        map.put("orderId", mOrderInfo.getId());
        map.put("nums", driverTripNums);
        WzhWaitDialog.showDialog(DriverTripNumActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/orderApiController/robOrder", map,
                new WzhRequestCallback<String>() {

            @Override
            public void onError() {

            }

            @Override
            public void onResponse(String s) {
                WzhUIUtil.showSafeToast("司机已选择");
                // Status and isTrue are set to "1" before the broadcast, so OrderInfo subscribers
                // receive the updated values.
                mOrderInfo.setStatus("1");
                mOrderInfo.setIsTrue("1");
                EventBus.getDefault().post(mOrderInfo);
                // CLEAR_TOP together with SINGLE_TOP reuses an OrderDetailActivity already on the
                // back stack: activities above it are removed and this intent is delivered to the
                // existing instance instead of stacking a new copy. finish then closes this screen
                // as well.
                WzhUIUtil.startActivity(new Intent(DriverTripNumActivity.this, OrderDetailActivity.class).putExtra("orderInfo", mOrderInfo)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }


    /**
     * List adapter for the chosen drivers, with load-more turned off and no paging work in
     * adapterLoad. Each row holder is given the adapter itself.
     */
    public class DriverTripNumAdapter extends WzhBaseListAdapter {

        public DriverTripNumAdapter(ListView abslistview) {
            super(abslistview);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new DriverTripHolder(this);
        }

        @Override
        public void adapterLoad() {

        }


        /**
         * Reads the enclosing activity's order, so it returns the same maximum that selectDriver
         * checks against.
         */
        public int getMaxTripNum() {
            return mOrderInfo.getMaxTripNum();
        }
    }
}

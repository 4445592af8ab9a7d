/*
 * Lets the user split an order into trips across one or more drivers and submits the split.
 * initData builds the driver list, from the passed DriverSelectedInfo or else from the order's
 * buyer, and computes the required trip total. The adapter shows one DriverTangHolder row per
 * driver. When confirm is tapped, selectDriver reads each driver's currentNum, checks that the
 * counts add up to maxTangNum, and joins the ids and counts into comma lists. selectDriversUrl
 * then posts these lists with the order id.
 */
package com.rallevik.maritimelogistics.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.base.WzhBaseAdapter;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.EmployeeInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.holder.DriverTangHolder;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主叫下司机的时候 设置 司机装入几趟
 */
public class DriverTangNumActivity extends WzhBaseActivity {

    @ViewInject(R.id.srl)
    private SwipeRefreshLayout srl;
    @ViewInject(R.id.lv_list)
    private ListView lv_list;

    /**
     * Row data shared by reference with the adapter; each entry's currentNum is the trip count
     * that selectDriver reads.
     */
    private List<EmployeeInfo> mEmployeeInfos;
    /**
     * Never filled here, so loadMoreData always hands the adapter an empty extra page.
     */
    private List<EmployeeInfo> mEmployeeInfosMore = new ArrayList<>();
    public OrderInfo mOrderInfo;
    /**
     * Static, so it is shared by every instance of this activity; set in initData and checked
     * against the drivers' total in selectDriver.
     */
    public static int maxTangNum;
    private String mDriverNum;
    private String mOrderId;
    private List<String> driverIdList;
    private List<String> driverNumList;
    private String mDriverId;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_list);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("设置司机趟数");
        tv_base_right.setText("确认");
        srl.setEnabled(false);
        DriverSelectedInfo driverSelectedInfo = (DriverSelectedInfo) getIntent().getSerializableExtra("driverSelectedInfo");
        if (driverSelectedInfo != null) {
            // 接收到了消息
            mEmployeeInfos = driverSelectedInfo.mEmployeeInfos;
            mOrderInfo = driverSelectedInfo.mOrderInfo;
        } else {
            // With no DriverSelectedInfo, the order's buyer becomes the only driver row, built
            // from the buyer's name, image and id.
            mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
            if (mOrderInfo != null) {
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.trueName = mOrderInfo.buyerTrueName;
                employeeInfo.avatar = mOrderInfo.buyerImg;
                employeeInfo.id = mOrderInfo.buyerId;
                mEmployeeInfos = new ArrayList<>();
                mEmployeeInfos.add(employeeInfo);
            }
        }

        if (mOrderInfo != null) {
            mOrderId = mOrderInfo.id;// 订单id
            String goodsNum = mOrderInfo.goodsNum;
            String goodsSum = mOrderInfo.goodsSum;
            if (!TextUtils.isEmpty(goodsNum) && !TextUtils.isEmpty(goodsSum)) {
                int goodsNumInt = Integer.parseInt(goodsNum);
                int goodsSumInt = Integer.parseInt(goodsSum);

                // Integer division truncates: goodsSum "125" and goodsNum "20" give 6 trips, not
                // 6.25. If either string is empty, maxTangNum keeps whatever value it already
                // held.
                maxTangNum = goodsSumInt / goodsNumInt;
                // The computed total is also copied onto the order object itself.
                mOrderInfo.tangNum = maxTangNum;
            }
        }

        if (mEmployeeInfos != null) {
            lv_list.setAdapter(new DriverTangNumAdapter(lv_list, mEmployeeInfos));
        }
    }

    /**
     * 点击确认
     */
    private void selectDriver() {
        if (mOrderInfo == null) {
            UIUtil.showSafeToast("订单有误");
            return;
        }
        if (mEmployeeInfos == null) {
            UIUtil.showSafeToast("请选择司机");
            return;
        }
        if (driverNumList == null) {
            driverNumList = new ArrayList<>();
        }
        if (driverIdList == null) {
            driverIdList = new ArrayList<>();
        }
        // The lists are reused across taps and cleared so a second confirm does not append to the
        // first attempt's ids.
        driverIdList.clear();
        driverNumList.clear();
        int totalNum = 0;
        for (int i = 0; i < mEmployeeInfos.size(); i++) {
            EmployeeInfo employeeInfo = mEmployeeInfos.get(i);
            int currentNum = employeeInfo.currentNum;
            totalNum += currentNum;
            // Drivers with 0 trips still add nothing to totalNum but are left out of both lists,
            // so the two lists stay index-aligned.
            if (currentNum != 0) {// 只提交趟数不为0的司机
                driverNumList.add(currentNum + "");
                String empId = employeeInfo.id;
                driverIdList.add(empId);
            }

        }
        String goodsSum = mOrderInfo.goodsSum;
        String goodsNum = mOrderInfo.goodsNum;
        if (!TextUtils.isEmpty(goodsSum) && !TextUtils.isEmpty(goodsNum)) {
            // For example, a maxTangNum of 6 with counts 2, 4 and 0 passes, while 2 and 3 gives a
            // total of 5 and is rejected with the formula toast.
            if (totalNum != maxTangNum) {
                UIUtil.showSafeToast("总趟数应等于:总量(" + goodsSum + ")/柜量(" + goodsNum + ")=" + maxTangNum + "趟");
                return;
            }

        } else {
            UIUtil.showSafeToast("订单总量和柜量有误");
            return;
        }
        // Reached only once the total already matches, so this catches the case where every count
        // was 0, such as maxTangNum being 0.
        if (driverIdList.size() <= 0
                || driverNumList.size() <= 0) {
            UIUtil.showSafeToast("请选择司机");
            return;
        }
        mDriverId = "";
        mDriverNum = "";

        // Each element is followed by a comma, and the last comma is cut off below: ids [a, b]
        // with counts [2, 4] become "a,b" and "2,4". The lists are non-empty here, so the
        // substring never sees an empty string.
        for (int i = 0; i < driverIdList.size(); i++) {
            mDriverId += driverIdList.get(i) + ",";
            mDriverNum += driverNumList.get(i) + ",";

        }
        mDriverId = mDriverId.substring(0, mDriverId.length() - 1);
        mDriverNum = mDriverNum.substring(0, mDriverNum.length() - 1);

        if (TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(mDriverId)
                || TextUtils.isEmpty(mDriverNum)) {
            UIUtil.showSafeToast("司机信息有误");
            return;
        }
        System.out.println("mDriverId:" + mDriverId + "  mDriverNum:" + mDriverNum);
        selectDriversUrl(mDriverId, mDriverNum);// 选择司机
    }

    /**
     * 选择司机
     */
    private void selectDriversUrl(String mDriverId, String mDriverNum) {
        Map<String, String> map = new HashMap<>();
        // userId and nums carry the comma-joined lists built in selectDriver, matched by position.
        map.put("userId", mDriverId);
        map.put("orderId", mOrderId);
        map.put("nums", mDriverNum);

        WzhWaitDialog.showDialog();


        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/robOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("选择司机成功");
                // On success the app opens the order detail screen and closes this one.
                UIUtil.startActivity(OrderDetailActivity.class);
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));

    }

    @Override
    protected void bindListener() {
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                // 确认
                selectDriver();
                break;
        }
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class DriverTangNumAdapter extends WzhBaseAdapter<EmployeeInfo> {

        public DriverTangNumAdapter(ListView listView, List<EmployeeInfo> data) {
            super(listView, data);
        }

        @Override
        protected WzhBaseHolder getHolder() {
            return new DriverTangHolder(DriverTangNumActivity.this, this);
        }

        @Override
        public void adapterLoad() {
            adapterNotifyUi();
        }

        @Override
        protected List loadMoreData() {
            return mEmployeeInfosMore;
        }
    }
}

/*
 * Shows one driver row in a driver list and turns taps on it into navigation. updateView stores
 * the current DriverInfo, fills the name and company, and then decides from order status, user
 * role and trip counts which controls to show. onClick runs from the bound views and reads the
 * stored DriverInfo. It passes that object to one of three screens, or asks the owning list
 * activity to locate the driver. updateView must therefore have run for the current item before
 * any click is handled.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.DriverDetailActivity;
import com.rallevik.maritimelogistics.activity.driver.DriverListActivity;
import com.rallevik.maritimelogistics.activity.driver.SelectDriverActivity;
import com.rallevik.maritimelogistics.activity.order.TransportLoadingNewActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

import java.io.Serializable;

public class DriverListHolder extends WzhBaseHolder<DriverInfo> {

    @BindView(R.id.iv_item_driver_head)
    ImageView iv_item_driver_head;
    @BindView(R.id.tv_item_driver_update_tang)
    TextView tv_item_driver_update_tang;
    @BindView(R.id.tv_item_driver_map)
    TextView tv_item_driver_map;
    @BindView(R.id.ll_item_driver_map_tang)
    LinearLayout ll_item_driver_map_tang;
    @BindView(R.id.tv_item_driver_name)
    TextView tv_item_driver_name;
    @BindView(R.id.tv_item_driver_company)
    TextView tv_item_driver_company;
    @BindView(R.id.rl_item_driver_status)
    RelativeLayout rl_item_driver_status;
    /**
     * The hosting screen, used only to request the driver's location when the map label is tapped.
     */
    private DriverListActivity mDriverListActivity;
    /**
     * Set by updateView so that onClick acts on the item now shown, not on a stale one.
     */
    private DriverInfo mDriverInfo;

    public DriverListHolder(DriverListActivity driverListActivity) {
        this.mDriverListActivity = driverListActivity;
    }

    @Override
    protected void updateView() {
        mDriverInfo = getItemData();
        WzhUIUtil.setGlideImg(mDriverInfo.getSellerImg(), iv_item_driver_head);
        tv_item_driver_name.setText("司机:" + mDriverInfo.getSellerTrueName());
        tv_item_driver_company.setText("车队公司:" + mDriverInfo.getSellerCompanyName());
        OrderInfo orderInfo = mDriverInfo.getOrderInfo();
        // With no order, the map label is hidden.
        if (orderInfo != null) {
            String status = orderInfo.getStatus();
            // The map label shows only when the order status is "2", "3" or "4". Any other status,
            // including null, hides it.
            tv_item_driver_map.setVisibility("2".equals(status) || "3".equals(status) || "4".equals(status)?View.VISIBLE:View.GONE);
        } else {
            tv_item_driver_map.setVisibility(View.GONE);
        }
        // This is the static app-wide role. Only an Owner sees the trip-count control, but its
        // text and enabled state are still set below for every role.
        if (MainApp.sUserStatus == UserStatus.Owner)
            tv_item_driver_update_tang.setVisibility(View.VISIBLE);
        else
            tv_item_driver_update_tang.setVisibility(View.GONE);
        int runSum = mDriverInfo.getRunSum();
        int alreadyRunSum = mDriverInfo.getAlreadyRunSum();
        // The control stays usable while the completed trips differ from the planned ones. For
        // example, runSum 5 with alreadyRunSum 3 gives an enabled blue "修改趟数", while 5 and 5 gives
        // a disabled grey "已完成".
        boolean canUpdate = !(runSum==alreadyRunSum);
        tv_item_driver_update_tang.setText(canUpdate?"修改趟数":"已完成");
        tv_item_driver_update_tang.setEnabled(canUpdate);
        tv_item_driver_update_tang.setTextColor(canUpdate?WzhUIUtil.getResources().getColor(R.color.app_blue):WzhUIUtil.getResources().getColor(R.color.gray_text));

    }

    /**
     * Each case depends on mDriverInfo from the last updateView, so a click before the first
     * update would dereference null.
     */
    @Override
    @OnClick({R.id.iv_item_driver_head, R.id.tv_item_driver_update_tang, R.id.tv_item_driver_map, R.id.rl_item_driver_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_item_driver_head:
                goToActivityWithDriverInfo(DriverDetailActivity.class);
                break;
            case R.id.tv_item_driver_update_tang:
                // The flag is set on the shared DriverInfo before it is passed on, so the next
                // screen receives it with this flag set.
                mDriverInfo.setUpdateTripNum(true);
                goToActivityWithDriverInfo(SelectDriverActivity.class);
                break;
            case R.id.tv_item_driver_map:
                // Passes only the driver's user id, and the list activity carries out the lookup.
                mDriverListActivity.driverLocation(mDriverInfo.getUserId());
                break;
            case R.id.rl_item_driver_status:
                goToActivityWithDriverInfo(TransportLoadingNewActivity.class);
                break;
        }
    }

    /**
     * Starts the given screen with the current DriverInfo passed as a Serializable extra under the
     * key "driverInfo". A null class does nothing.
     */
    private void goToActivityWithDriverInfo(Class clz) {
        if (clz != null)
            WzhUIUtil.startActivity(clz, null, null, new String[]{"driverInfo"}, new Serializable[]{mDriverInfo});
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_driver;
    }
}

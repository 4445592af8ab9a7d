/*
 * Fills one order-list row from an OrderInfo and opens the order detail screen when the row is
 * tapped. updateView copies the seller avatar and the order's display texts into the row, then
 * picks the status icon. The click handler reuses the item kept from the last bind, so it opens
 * the order the row currently shows.
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

public class OrderManagerHolder extends WzhBaseHolder<OrderInfo> {
    @BindView(R.id.iv_om_status)
    ImageView ivOmStatus;
    @BindView(R.id.tv_om_where_start)
    TextView tvOmWhereStart;
    @BindView(R.id.tv_om_where_end)
    TextView tvOmWhereEnd;
    @BindView(R.id.tv_om_km)
    TextView tvOmKm;
    @BindView(R.id.tv_om_date)
    TextView tvOmDate;
    @BindView(R.id.tv_om_gl)
    TextView tvOmGl;
    @BindView(R.id.tv_om_gx)
    TextView tvOmGx;
    @BindView(R.id.tv_om_weight)
    TextView tvOmWeight;
    @BindView(R.id.ll_item_om)
    LinearLayout llItemOm;
    @BindView(R.id.iv_item_lom_avatar)
    ImageView ivItemLomAvatar;
    @BindView(R.id.tv_om_type)
    TextView tvOmType;
    /**
     * Set on each bind and read by the click handler.
     */
    private OrderInfo mOrderInfo;

    @Override
    protected void updateView() {
        mOrderInfo = getItemData();
        WzhUIUtil.setGlideImg(mOrderInfo.getSellerImg(), ivItemLomAvatar);
        tvOmType.setText(mOrderInfo.getTradeTypeName());
        tvOmWhereStart.setText(mOrderInfo.getStartAddressTitle());
        tvOmWhereEnd.setText(mOrderInfo.getEndAddressTitle());
        tvOmKm.setText(mOrderInfo.getDistanceName());
        tvOmDate.setText(mOrderInfo.getTime());
        tvOmGl.setText(mOrderInfo.getGoodsSumName());
        tvOmGx.setText(mOrderInfo.getGoodsTypeName());
        tvOmWeight.setText(mOrderInfo.getWeightName());
        String status = mOrderInfo.getStatus();
        // Status "5" picks its icon by the signed-in role: Driver gets has_been_completed_x, and
        // any other role gets in_evaluation_x. Every other status uses the order's own small icon.
        if ("5".equals(status)) {
            ivOmStatus.setImageResource(MainApp.sUserStatus == UserStatus.Driver ? R.mipmap.has_been_completed_x : R.mipmap.in_evaluation_x);
        } else {
            ivOmStatus.setImageResource(mOrderInfo.getStatusSmallIcon());
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_order_manager;
    }

    @OnClick(R.id.ll_item_om)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_om:
                goToOrderDetail();
                break;
        }
    }

    private void goToOrderDetail() {
        // Sets the order type on the shared list item itself before passing it on, so the detail
        // screen gets the manager type and the item keeps that type afterwards.
        mOrderInfo.setOrderType(OrderDetailActivity.MANAGER_ORDER);
        CommonUtil.goToActivityWithOrderInfo(OrderDetailActivity.class, mOrderInfo);
    }
}

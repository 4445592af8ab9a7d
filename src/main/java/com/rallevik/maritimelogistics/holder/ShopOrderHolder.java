/*
 * Binds one shop order into a list row and handles taps on the row's three clickable areas.
 * updateView copies the order's buyer, product, price and item count into the row. It shows or
 * hides the detail block from the order's showDetail flag and picks which action buttons appear
 * from the status string. onClick routes each tap to toggling the detail, cancelling, paying or
 * confirming receipt. The two network actions post the user id and order id, then either drop the
 * order from the adapter's list or mark it status "4".
 */
package com.rallevik.maritimelogistics.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.shop.ShopOrderPayActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.domain.ShopOrderInfo;
import com.rallevik.maritimelogistics.fragment.mine.ShopOrderFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShopOrderHolder extends WzhBaseHolder<ShopOrderInfo> {


    @BindView(R.id.tv_item_so_time)
    TextView tvItemSoTime;
    @BindView(R.id.tv_item_so_no)
    TextView tvItemSoNo;
    @BindView(R.id.iv_item_so_head)
    ImageView ivItemSoHead;
    @BindView(R.id.tv_item_so_price)
    TextView tvItemSoPrice;
    @BindView(R.id.tv_item_so_detail)
    TextView tvItemSoDetail;
    @BindView(R.id.iv_item_so_jt)
    ImageView ivItemSoJt;
    @BindView(R.id.ll_item_so_detail)
    LinearLayout llItemSoDetail;
    @BindView(R.id.rl_item_so)
    RelativeLayout rlItemSo;
    @BindView(R.id.tv_item_so_name)
    TextView tvItemSoName;
    @BindView(R.id.tv_item_so_person)
    TextView tvItemSoPerson;
    @BindView(R.id.tv_item_so_phone)
    TextView tvItemSoPhone;
    @BindView(R.id.tv_item_so_address)
    TextView tvItemSoAddress;
    @BindView(R.id.tv_item_so_msg)
    TextView tvItemSoMsg;
    @BindView(R.id.ll_item_so_detail_msg)
    LinearLayout llItemSoDetailMsg;
    @BindView(R.id.tv_item_so_num)
    TextView tvItemSoNum;
    @BindView(R.id.tv_item_so_status)
    TextView tvItemSoStatus;
    @BindView(R.id.tv_item_so_ljfk)
    TextView tvItemSoLjfk;
    @BindView(R.id.tv_item_so_qrsh)
    TextView tvItemSoQrsh;

    private Activity mActivity;
    /**
     * The order most recently bound by updateView; the click handlers act on it, and it changes
     * whenever the holder is bound to another item.
     */
    private ShopOrderInfo mShopOrderInfo;
    private ShopOrderFragment.ShopOrderAdapter mShopOrderAdapter;

    /**
     * The adapter's activity is the host for the wait dialog shown while an order is cancelled; the
     * adapter takes the cancelled order off the list.
     */
    public ShopOrderHolder(ShopOrderFragment.ShopOrderAdapter shopOrderAdapter) {
        mActivity = shopOrderAdapter.getActivity();
        mShopOrderAdapter = shopOrderAdapter;
    }

    @Override
    protected void updateView() {
        mShopOrderInfo = getItemData();
        //是否要显示详情
        boolean showDetail = mShopOrderInfo.isShowDetail();
        // The arrow rotation and the detail block follow the same flag, so they stay in step after
        // every toggle.
        showDetail(showDetail);
        llItemSoDetailMsg.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        tvItemSoPerson.setText(mShopOrderInfo.getBuyerName());
        tvItemSoPhone.setText(mShopOrderInfo.getBuyerPhone());
        tvItemSoAddress.setText(mShopOrderInfo.getBuyerAddress());
        tvItemSoMsg.setText(mShopOrderInfo.getRemarks());
        tvItemSoNo.setText("订单编号:" + mShopOrderInfo.getOrderNo());
        tvItemSoTime.setText(mShopOrderInfo.getCreateDate());
        tvItemSoName.setText(mShopOrderInfo.getProductName());
        WzhUIUtil.setGlideImg(mShopOrderInfo.getProductImg(), ivItemSoHead);
        tvItemSoPrice.setText("￥" + mShopOrderInfo.getTotal());
        tvItemSoNum.setText("共" + mShopOrderInfo.getGoodsNum() + "件");
        // Only statuses "1" and "3" produce actions. "1" shows both buttons, the left labelled
        // cancel order and the right pay now. "3" hides the left one and labels the right confirm
        // receipt. Any other value, such as the "4" set after confirmation, hides both.
        String status = mShopOrderInfo.getStatus();
        tvItemSoLjfk.setText("1".equals(status) ? "取消订单" : "");
        tvItemSoQrsh.setText("1".equals(status) ? "立即付款" : ("3".equals(status) ? "确认收货" : ""));
        tvItemSoLjfk.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        tvItemSoQrsh.setVisibility("1".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
        tvItemSoStatus.setText(mShopOrderInfo.getStatusName());
    }

    /**
     * Rotates the arrow one way when the detail is open and back when it is closed; this runs on
     * every bind, so a reused row gets the right orientation.
     */
    private void showDetail(boolean isShow) {
        if (isShow) {
            WzhUIUtil.setJtRotateBegin(ivItemSoJt);
        } else {
            WzhUIUtil.setJtRotateEnd(ivItemSoJt);
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_shop_order;
    }

    @Override
    @OnClick({R.id.ll_item_so_detail, R.id.tv_item_so_ljfk, R.id.tv_item_so_qrsh})
    public void onClick(View v) {
        // The status is read once per tap, and each branch checks it again, so a tap on a button
        // that does not apply to the current status does nothing.
        String status = mShopOrderInfo.getStatus();
        switch (v.getId()) {
            case R.id.ll_item_so_detail:
                // Flips the flag on the order object itself, so the open or closed state stays
                // with the order when the list scrolls. It then passes the same order back to
                // setItemData.
                mShopOrderInfo.setShowDetail(!mShopOrderInfo.isShowDetail());
                setItemData(mShopOrderInfo);
                break;
            case R.id.tv_item_so_ljfk:
                if ("1".equals(status)) {
                    cancelOrder();
                }
                break;
            case R.id.tv_item_so_qrsh:
                if ("1".equals(status)) {
                    goToPayOrder();
                } else if ("3".equals(status)) {
                    confirmReceiver();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Payment happens on another screen: only the total and the id are copied into a new ShopInfo,
     * which is passed as a Serializable extra under the key "shopInfo".
     */
    private void goToPayOrder() {
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setTotal(mShopOrderInfo.getTotal());
        shopInfo.setId(mShopOrderInfo.getId());
        WzhUIUtil.startActivity(ShopOrderPayActivity.class, null, null,
                new String[]{"shopInfo"}, new Serializable[]{shopInfo});
    }

    private void confirmReceiver() {
        // The order is captured before the request because mShopOrderInfo may point to a different
        // order by the time the response arrives, if this holder has been rebound.
        final ShopOrderInfo shopOrderInfo = mShopOrderInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("orderId", mShopOrderInfo.getId());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/confirmOrder", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                shopOrderInfo.setStatus("4");
                // The captured order is always marked "4". The row is redrawn only if this holder
                // still shows that same object, compared by identity, so a holder reused for
                // another order is not overwritten.
                if (shopOrderInfo == mShopOrderInfo) {
                    setItemData(shopOrderInfo);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void cancelOrder() {
        // Captured for the same reason as in confirmReceiver; the removal below uses this object,
        // so it removes the right order even if the holder now shows another one.
        final ShopOrderInfo shopOrderInfo = mShopOrderInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("orderId", mShopOrderInfo.getId());
        WzhWaitDialog.showDialog(mActivity);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/delOrder", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                mShopOrderAdapter.getAdapterData().remove(shopOrderInfo);
                // The whole list is refreshed after the removal rather than a single position.
                mShopOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }
        });
    }
}

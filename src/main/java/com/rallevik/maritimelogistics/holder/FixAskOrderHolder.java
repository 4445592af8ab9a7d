/*
 * Renders one order in the fixed-price or inquiry order list and handles the row's actions.
 * updateView reads the bound OrderInfo and the global user status from MainApp. It sets the
 * swipe-to-delete view, the route and goods text, and a price, quote count or status icon
 * depending on the role. It must run before any click, since onClick relies on the swipe listener
 * and order it stores. Taps open the order detail, the quote list, a delete request or a phone
 * call to the publisher. Phone calls are gated on the bond having been paid and on the CALL_PHONE
 * permission.
 */
package com.rallevik.maritimelogistics.holder;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.activity.order.AskListActivity;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.fragment.order.FixAskOrderFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.other.PayOrder;
import com.rallevik.maritimelogistics.other.UserAuth;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;

public class FixAskOrderHolder extends WzhBaseHolder<OrderInfo> implements View.OnClickListener{

    @BindView(R.id.wsv_o)
    WzhSwipeView wsvO;
    @BindView(R.id.tv_o_gx)
    TextView tvOGx;
    @BindView(R.id.tv_o_where_start)
    TextView tvOWhereStart;
    @BindView(R.id.tv_o_km)
    TextView tvOKm;
    @BindView(R.id.iv_jt)
    ImageView ivJt;
    @BindView(R.id.tv_o_where_end)
    TextView tvOWhereEnd;
    @BindView(R.id.tv_o_date)
    TextView tvODate;
    @BindView(R.id.tv_o_gl)
    TextView tvOGl;
    @BindView(R.id.tv_o_weight)
    TextView tvOWeight;
    @BindView(R.id.tv_o_money)
    TextView tvOMoney;
    @BindView(R.id.vehicle_owner_phone)
    ImageView vehicle_owner_phone;
    @BindView(R.id.ll_o_content)
    LinearLayout llOContent;
    @BindView(R.id.ll_item_o_swipe)
    LinearLayout llItemOSwipe;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Supplies the shared list of swipe views and the ListView that each new WzhSwipeListener
     * coordinates.
     */
    private FixAskOrderFragment.OrderAdapter mOrderAdapter;
    /**
     * Copied from the fragment once at construction, so it chooses between fixed-price and inquiry
     * behaviour for every order this holder shows: detail type, delete key and delete endpoint.
     */
    private boolean isFixPrice;
    private OrderInfo mOrderInfo;
    private WzhSwipeListener mWzhSwipeListener;
    private UserAuth mUserAuth;
    private FixAskOrderFragment mFixAskOrderFragment;
    PayOrder mPayOrder;

    public FixAskOrderHolder(FixAskOrderFragment fixAskOrderFragment, FixAskOrderFragment.OrderAdapter orderAdapter,
            Activity activity) {
        mFixAskOrderFragment = fixAskOrderFragment;
        this.isFixPrice = fixAskOrderFragment.isFixPrice;
        this.mOrderAdapter = orderAdapter;
        this.activity = activity;
    }

    @Override
    protected void updateView() {
        mUserAuth = new UserAuth(MainApp.sUserModel);
        mOrderInfo = getItemData();
        // Only Forwarders can swipe a row open to reveal the delete action.
        wsvO.setCanSwipe(MainApp.sUserStatus == UserStatus.Forwarders);
        List<WzhSwipeView> wzhSwipeViewList = mOrderAdapter.getWzhSwipeViewList();
        // A new listener is made on each bind, so clicks always use the one tied to the current
        // list state.
        mWzhSwipeListener = new WzhSwipeListener(mOrderAdapter.getListView(), wzhSwipeViewList);
        wsvO.setOnWzhSwipedListener(mWzhSwipeListener);

        tvOWhereStart.setText(mOrderInfo.getStartAddressTitle());
        tvOWhereEnd.setText(mOrderInfo.getEndAddressTitle());
        tvOKm.setText(mOrderInfo.getDistanceName());
        tvODate.setText(mOrderInfo.getTime());
        tvOGl.setText(mOrderInfo.getGoodsSumName());
        tvOGx.setText(mOrderInfo.getGoodsTypeName());
        tvOWeight.setText(mOrderInfo.getWeightName());

        if (MainApp.sUserStatus == UserStatus.Driver) {
            showDriverOrderStatus(mOrderInfo);
        } else {//非司机权限显示不同信息
            showNotDriverOrderStatus(mOrderInfo);
        }
        //控制发布人电话显示
        if (isFixPrice){
            // For fixed-price lists, the publisher's phone is shown to everyone except Forwarders;
            // inquiry lists hide it.
            vehicle_owner_phone.setVisibility(MainApp.sUserModel.getUserStatus()==UserStatus.Forwarders?View.GONE:View.VISIBLE);
        }else {
            vehicle_owner_phone.setVisibility(View.GONE);
        }
        // A salesman type of 1 overrides the rules above and always shows the phone icon.
        if (mOrderInfo.getSelesmanType() == 1){
            vehicle_owner_phone.setVisibility(View.VISIBLE);
        }
        // Only roles other than Forwarders and Driver get the statement status line.
        if (MainApp.sUserStatus != UserStatus.Forwarders && MainApp.sUserStatus != UserStatus.Driver){
            tv_state.setText(mOrderInfo.getStatementStatus());
            tv_state.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_order;
    }

    @Override
    @OnClick({R.id.ll_o_content, R.id.tv_o_money, R.id.ll_item_o_swipe,R.id.vehicle_owner_phone})
    public void onClick(View view) {
        // Called first so a tap anywhere on the row also closes any row left swiped open.
        mWzhSwipeListener.isCloseSwipe();
        switch (view.getId()) {
            case R.id.ll_o_content:
                goToOrderDetail();
                break;
            case R.id.tv_o_money:
                orderPriceNum();
                break;
            case R.id.ll_item_o_swipe:
                deleteOrderInfo();
                break;
            case R.id.vehicle_owner_phone:
                if (MainApp.sUserModel.isAlreadyBond()){
                    // The permission is checked against the fragment's activity; when it is
                    // missing, the request goes through the fragment, and this tap places no call.
                    int flag = ActivityCompat.checkSelfPermission(mFixAskOrderFragment.getActivity(),android.Manifest.permission.CALL_PHONE);
                    if (flag != PackageManager.PERMISSION_GRANTED){
                        mFixAskOrderFragment.requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 0xCA);
                    }else {
                        WzhToolUtil.callPhone(mOrderInfo.getSelesmanPhone(),mFixAskOrderFragment.getActivity());
                    }
                }else {
                    // Without a paid bond the dialog offers the bond purchase screen, not a
                    // recharge.
                    showRechargeDialog(false);
                }
                break;
        }
    }

    private void payRobOrder() {
        if (mPayOrder == null)
            mPayOrder = new PayOrder();
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApp.getUserId_2());
    }

    private void robOrder(String payPassword) {
        if (TextUtils.isEmpty(payPassword)) {
            WzhUIUtil.showSafeToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("orderId",mOrderInfo.getId());
        // "0" sends no payment password
        if (!payPassword.equals("0")){
            map.put("passwordPay", SHA.encryptToSHA(payPassword));
        }
        map.put("type", "1");
        WzhWaitDialog.showDialog(mFixAskOrderFragment.getActivity());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/buyRobOrder", map,false,false, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                WzhWaitDialog.hideDialog();
            }

            @Override
            public void onError() {
                WzhWaitDialog.hideDialog();
            }

            @Override
            public void onError2(int errorCode) {
                WzhWaitDialog.hideDialog();
                // Each listed error code picks its own reaction: a wrong-password toast, the
                // recharge dialog or the bond dialog; any other code only hides the wait dialog.
                if (1021 == errorCode) {
                    WzhUIUtil.showSafeToast("支付密码错误");
                } else if (2032 == errorCode) {
                    showRechargeDialog(true);
                } else if(2033 == errorCode){
                    showRechargeDialog(false);
                }
            }
        });
    }

    private void showRechargeDialog(final boolean isRecharge) {
        // isRecharge picks title, message, button label and target screen together: true leads to
        // RechargeActivity, false to BuyBondActivity.
        WzhUIUtil.showNormalDialog(mFixAskOrderFragment.getActivity(), isRecharge ? "充值" : "保证金", isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金", null, isRecharge ? "充值" : "交保证金", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class : BuyBondActivity.class);
            }
        });
    }
    private Activity activity;
    protected void applyPermission(int requestCode,String[] permissions){
        PermissionGen.needPermission(activity,requestCode,permissions);
    }

    private void showNotDriverOrderStatus(OrderInfo orderInfo) {
        float total = orderInfo.getTotal();
        int queryItemSize = orderInfo.getQueryItemSize();
        // A positive total shows the price for every non-driver role; with no total, only
        // Forwarders see the quote-count text.
        if (total > 0) {
            tvOMoney.setVisibility(View.VISIBLE);
        } else {
            tvOMoney.setVisibility(UserStatus.Forwarders == MainApp.sUserStatus ? View.VISIBLE : View.GONE);
        }
        // The total is cast to int, which drops the fraction: a total of 1250.7 shows as the price
        // type name followed by ":￥1250"; a zero total with 3 quotes shows "报价数:3".
        tvOMoney.setText(total > 0 ? orderInfo.getPriceTypeName() + ":￥" + (int) total : "报价数:" + queryItemSize);
        // The label is clickable only in the quote-count state, so orderPriceNum is reached only
        // when no price is set.
        tvOMoney.setEnabled(total > 0 ? false : true);
    }

    private void showDriverOrderStatus(OrderInfo orderInfo) {
        tvOMoney.setVisibility(View.VISIBLE);
        // Drivers see the status icon alone, so any text left from an earlier bind is cleared.
        tvOMoney.setText("");
        WzhUIUtil.setLeftImg(tvOMoney, orderInfo.getStatusSmallIcon());
    }

    private void orderPriceNum() {
        int queryItemSize = mOrderInfo.getQueryItemSize();
        // A count of zero or less shows a toast instead of opening an empty AskListActivity.
        if (queryItemSize <= 0) {
            WzhUIUtil.showSafeToast("没有询价列表");
            return;
        }
        CommonUtil.goToActivityWithOrderInfo(AskListActivity.class, mOrderInfo);
    }

    private void goToOrderDetail() {
        // If this tap closed an open swipe, it is taken as a close gesture and does not open the
        // detail.
        if (!mWzhSwipeListener.isCloseSwipe()) {
            return;
        }
        // The order type tells OrderDetailActivity which kind of list the order came from.
        mOrderInfo.setOrderType(isFixPrice ? OrderDetailActivity.FIX_ORDER : OrderDetailActivity.ASK_ORDER);
        CommonUtil.goToActivityWithOrderInfo(OrderDetailActivity.class, mOrderInfo);
    }

    private void deleteOrderInfo() {
        // Captured so the callback flags the order that was tapped, even if the holder is rebound
        // before the response.
        final OrderInfo orderInfo = mOrderInfo;
        Map<String, String> map = new HashMap<>();
        // Fixed-price orders are deleted by orderId, and inquiries by groupId, each at its own
        // endpoint below.
        map.put(isFixPrice ? "orderId" : "groupId", mOrderInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(mFixAskOrderFragment.getActivity());
        WzhOkHttpManager.wzhPost(isFixPrice ? "http://203.0.113.10/logistics/api/orderApiController/delOrder" : "http://203.0.113.10/logistics/api/queryApiController/delQueryGroup", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // The order is not removed from any list here; it is flagged as deleted and posted
                // on the default EventBus for whoever listens for OrderInfo events.
                orderInfo.setDelete(true);
                orderInfo.setAddOrder(false);
                WzhUIUtil.showSafeToast("已删除");
                EventBus.getDefault().post(orderInfo);
            }

            @Override
            public void onError() {

            }
        });
    }
}

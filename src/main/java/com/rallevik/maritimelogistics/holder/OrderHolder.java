/*
 * Binds one OrderInfo to a row of the order list inflated from item_list_order, filling route,
 * distance, date, container count and type, weight and a status or price label, and wires taps on
 * the content area and on the swipe-revealed delete area. initView looks up the views first, and
 * updateView then fills them on each bind, choosing a driver or non-driver status display by
 * MainApp.mCurrentUserStatus. The non-driver path sets isXj, which both click handlers read later
 * to choose between inquiry and order for the detail screen or for deletion. A delete posts the
 * item id with the current user id and, on success, removes that item from the adapter's data and
 * refreshes the list. Every holder shares the static mSwipeViews list of opened rows, so a tap
 * first closes any open row instead of acting.
 */
package com.rallevik.maritimelogistics.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.MainActivity;
import com.rallevik.maritimelogistics.activity.OrderDetailActivity;
import com.rallevik.maritimelogistics.activity.XjListActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.fragment.HomeOrderFragment;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhSwipeView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//订单列表的holder
public class OrderHolder extends WzhBaseHolder<OrderInfo> {

    /**
     * Adapter whose backing list is edited and refreshed after a successful delete.
     */
    private HomeOrderFragment.OrderAdapter mOrderAdapter;
    private TextView tv_o_where_start;
    private TextView tv_o_where_end;
    private TextView tv_o_km;
    private TextView tv_o_date;
    private TextView tv_o_gl;
    private TextView tv_o_money;
    private TextView tv_o_gx;
    private TextView tv_o_weight;
    /**
     * Drawable id picked in showDriverOrderStatus and drawn as the left icon of tv_o_money.
     */
    private int orderType;
    /**
     * City and district text, rebuilt from empty on every bind.
     */
    private String endAddress;
    private MainActivity mMainActivity;
    private LinearLayout ll_item_o_swipe;
    private WzhSwipeView wsv_o;
    private LinearLayout ll_o_content;
    /**
     * True when the bound item is an inquiry (total not above zero) and false for a priced order;
     * set only in showNotDriverOrderStatus, and read by both click handlers.
     */
    private boolean isXj;

    /**
     * The activity supplies checkAuth for taps, and the adapter is refreshed after deletes.
     */
    public OrderHolder(MainActivity activity, HomeOrderFragment.OrderAdapter orderAdapter) {
        mOrderAdapter = orderAdapter;
        mMainActivity = activity;
    }

    @Override
    protected void updateView() {
        // Only freight forwarders can swipe a row open to reach the delete area.
        if (MainApp.mCurrentUserStatus == UserStatus.Forwarders) {
            wsv_o.setCanSwipe(true);
        } else {
            wsv_o.setCanSwipe(false);
        }
        // The listener keeps the shared mSwipeViews list in step with rows opening and closing.
        wsv_o.setOnWzhSwipedListener(mOnWzhSwipedListener);
        //获取数据
        final OrderInfo xjItem = getData();
        String startAddress = xjItem.startAddress;
        String loadingType = xjItem.loadingType;
        // loadingType "1" (pick-up) puts startAddress at the route end and "2" (delivery) puts it
        // at the start; any other value leaves both views as they were.
        if (!TextUtils.isEmpty(startAddress) && !TextUtils.isEmpty(loadingType)) {
            if ("1".equals(loadingType)) {
                //接柜
                tv_o_where_end.setText(startAddress);
            } else if ("2".equals(loadingType)) {
                //送柜
                tv_o_where_start.setText(startAddress);
            }
        }
        String provinceName = xjItem.provinceName;
        String cityName = xjItem.cityName;
        String districtName = xjItem.districtName;
        // Example: city "A" and district "B" give "A(B)"; a district alone gives "(B)"; neither
        // gives an empty string.
        endAddress = "";
        if (!TextUtils.isEmpty(cityName)) {
            endAddress = cityName;
        }
        if (!TextUtils.isEmpty(districtName)) {
            endAddress = endAddress + "(" + districtName + ")";
        }
        // The city and district text goes to the opposite end from startAddress, so together the
        // two branches fill both route views.
        if (!TextUtils.isEmpty(loadingType)) {
            if ("1".equals(loadingType)) {
                //接柜
                tv_o_where_start.setText(endAddress);
            } else if ("2".equals(loadingType)) {
                //送柜
                tv_o_where_end.setText(endAddress);
            }
        }
        String distance = xjItem.distance;
        if (!TextUtils.isEmpty(distance)) {
            // Example: "12.5" shows "约12.5公里"; zero or a negative value shows "未知", as an empty
            // field does.
            if (Float.parseFloat(distance) > 0) {
                tv_o_km.setText("约" + distance + "公里");
            } else {
                tv_o_km.setText("未知");
            }
        } else {
            tv_o_km.setText("未知");
        }
        if (!TextUtils.isEmpty(loadingType)) {

            // Pick-up rows show planDate and delivery rows show arriveDate, each shortened by
            // StringUtil.timeSubString.
            if ("1".equals(loadingType)) {
                String planDate = xjItem.planDate;
                if (!TextUtils.isEmpty(planDate)) {
                    //接柜
                    tv_o_date.setText(StringUtil.timeSubString(planDate));
                }
            } else if ("2".equals(loadingType)) {
                String arriveDate = xjItem.arriveDate;
                if (!TextUtils.isEmpty(arriveDate)) {
                    //送柜
                    tv_o_date.setText(StringUtil.timeSubString(arriveDate));
                }
            }
        }
        // Each of these labels is set only when its field is non-empty.
        String goodsNum = xjItem.goodsNum;
        if (!TextUtils.isEmpty(goodsNum)) {
            tv_o_gl.setText("柜量:" + goodsNum);
        }
        String goodsType = xjItem.goodsType;
        if (!TextUtils.isEmpty(goodsType)) {
            tv_o_gx.setText("柜型:" + goodsType);
        }
        String weight = xjItem.weight;

        if (!TextUtils.isEmpty(weight)) {
            tv_o_weight.setText("重量(吨):" + weight + "吨");
        }
        // Drivers see a status icon; every other role sees a price or a quote count.
        if (MainApp.mCurrentUserStatus == UserStatus.Driver) {
            showDriverOrderStatus(xjItem);

        } else {
            showNotDriverOrderStatus(xjItem);
        }

        ll_o_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderHolder.this.isCloseSwipe();
                // Forwarders skip the authorization check; other roles must pass
                // mMainActivity.checkAuth().
                if (MainApp.mCurrentUserStatus == UserStatus.Forwarders || mMainActivity.checkAuth()) {

                    // The detail screen opens only when no row was recorded as open; otherwise the
                    // tap just closes the open rows.
                    if (OrderHolder.this.isCloseSwipe()) {
                        Intent intent = new Intent(UIUtil.getMainContext(), OrderDetailActivity.class);
                        // order_type 0 marks an inquiry and 1 an order for OrderDetailActivity.
                        if (isXj) {
                            //询价状态
                            intent.putExtra("order_type", 0);
                        } else {
                            //订单状态
                            intent.putExtra("order_type", 1);
                        }
                        Bundle bundle = new Bundle();
                        // The whole OrderInfo travels as a Serializable under the key
                        // "orderDetail".
                        bundle.putSerializable("orderDetail", xjItem);
                        intent.putExtras(bundle);
                        UIUtil.startActivity(intent);
                    }
                }
            }
        });

        // The delete area is reached by swiping; isXj picks the inquiry or the order delete
        // request.
        ll_item_o_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApp.mCurrentUserStatus == UserStatus.Forwarders || mMainActivity.checkAuth()) {
                    if (isXj) {
                        //删除询价
                        deleteXjOrder(xjItem);
                    } else {
                        //删除订单
                        deleteDjOrder(xjItem);
                    }
                }

            }
        });
    }

    /**
     * A total above zero marks a priced order, and its amount is shown through ToolUtil.get2Point
     * in a disabled label; any other total marks an inquiry.
     */
    private void showNotDriverOrderStatus(OrderInfo orderInfo) {

        //针对非司机身份
        float total = orderInfo.total;
        if (!TextUtils.isEmpty("" + total) && total > 0) {
            //订单
            isXj = false;

            tv_o_money.setVisibility(View.VISIBLE);
            tv_o_money.setText("￥:" + ToolUtil.get2Point(total));
            tv_o_money.setEnabled(false);
        } else {
            //询价
            isXj = true;
            // Only forwarders see the quote count, and only for them is the label clickable; other
            // roles hide it.
            if (UserStatus.Forwarders == MainApp.mCurrentUserStatus) {

                //货代
                final int queryItemSize = orderInfo.queryItemSize;
                tv_o_money.setVisibility(View.VISIBLE);
                tv_o_money.setText("报价数:" + queryItemSize);
                tv_o_money.setEnabled(true);
                tv_o_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // queryItemSize is captured at bind time; a count of zero shows a toast
                        // instead of opening the quote list.
                        if (queryItemSize > 0) {
                            //进入到列表界面
                            Intent intent = new Intent(UIUtil.getMainContext(), XjListActivity.class);
                            // The item id is passed as groupId for XjListActivity.
                            intent.putExtra("groupId", orderInfo.id);
                            UIUtil.startActivity(intent);
                        } else {
                            UIUtil.showSafeToast("没有询价列表");
                        }
                    }
                });
            } else {
                //非货代隐藏掉
                tv_o_money.setVisibility(View.GONE);
                tv_o_money.setEnabled(false);
            }
        }
    }

    /**
     * Maps the string status to an index and then to an icon, e.g. "3" becomes 4 and shows the
     * arrived-at-factory icon; indexes 3 and 5 share the in-transit icon, and 6 and 7 share the
     * completed icon. The text is cleared so only the icon shows.
     */
    private void showDriverOrderStatus(OrderInfo orderInfo) {
        tv_o_money.setVisibility(View.VISIBLE);
        tv_o_money.setText("");
        // Stays -1 when status1 matches no case, and then no icon case matches either.
        int status = -1;
        String status1 = orderInfo.status;
        if (!TextUtils.isEmpty(status1)) {
            switch (status1) {
                case "-1":
                    //已取消
                    status = 0;
                    break;
                case "0":
                    status = 1;
                    break;
                case "1":
                    status = 2;
                    break;
                case "2":
                    status = 3;
                    break;
                case "3":
                    status = 4;
                    break;
                case "4":
                    status = 5;
                    break;
                case "5":
                    status = 6;
                    break;
                case "6":
                    status = 7;
                    break;
            }
            switch (status) {
                case 0:
                    //已取消
                    orderType = R.mipmap.cancellation_of_order_x;
                    break;
                case 1:
                    //装卸中
                    orderType = R.mipmap.loading_and_unloading_x;
                    break;
                case 2:
                    //拉柜中
                    orderType = R.mipmap.raise_the_cabinet_x;
                    break;
                case 3:
                    //运输中
                    orderType = R.mipmap.in_transit_x;
                    break;
                case 4:
                    //已到厂
                    orderType = R.mipmap.has_been_to_the_factory_x;
                    break;
                case 5:
                    //运输中
                    orderType = R.mipmap.in_transit_x;
                    break;
                case 6:
                    //已完成
                    orderType = R.mipmap.has_been_completed_x;
                    break;
                case 7:
                    //已完成
                    orderType = R.mipmap.has_been_completed_x;
                    break;
            }
            UIUtil.setLeftImg(tv_o_money, orderType);
        }
    }

    /**
     * Sends groupId and userId to delete an inquiry; the wait dialog is shown before the request
     * goes out.
     */
    private void deleteXjOrder(final OrderInfo xjItem) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", xjItem.id);
        map.put("userId", MainApp.sUserInfo.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/queryApiController/delQueryGroup", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                //成功
                isCloseSwipe();
                // The same object is removed from the adapter's list, then the list is redrawn and
                // notifyOrder is called.
                mOrderAdapter.getAdapterData().remove(xjItem);
                mOrderAdapter.notifyDataSetChanged();
                mOrderAdapter.notifyOrder();
                UIUtil.showSafeToast("删除成功");
            }

            @Override
            public void errorJson() {
                // On failure the open rows are closed and the item stays in the list.
                isCloseSwipe();
            }
        }));
    }

    /**
     * Same flow as deleteXjOrder, but for an order, keyed by orderId.
     */
    private void deleteDjOrder(final OrderInfo xjItem) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", xjItem.id);
        map.put("userId", MainApp.sUserInfo.id);
        System.out.println(map.toString());
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/delOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                //成功
                isCloseSwipe();
                mOrderAdapter.getAdapterData().remove(xjItem);
                mOrderAdapter.notifyDataSetChanged();
                mOrderAdapter.notifyOrder();
                UIUtil.showSafeToast("删除成功");
            }

            @Override
            public void errorJson() {
                isCloseSwipe();
            }
        }));
    }

    @Override
    protected View initView() {
        // The static list is created by the first holder that inflates a view and is then shared
        // by every holder.
        if (mSwipeViews == null) {
            mSwipeViews = new ArrayList<>();
        }
        // Views are looked up once here and kept in fields for updateView to fill on every bind.
        View inflate = UIUtil.getLayout(R.layout.item_list_order);
        wsv_o = (WzhSwipeView) inflate.findViewById(R.id.wsv_o);
        ll_o_content = (LinearLayout) inflate.findViewById(R.id.ll_o_content);
        ll_item_o_swipe = (LinearLayout) inflate.findViewById(R.id.ll_item_o_swipe);
        tv_o_where_start = (TextView) inflate.findViewById(R.id.tv_o_where_start);
        tv_o_where_end = (TextView) inflate.findViewById(R.id.tv_o_where_end);
        tv_o_km = (TextView) inflate.findViewById(R.id.tv_o_km);
        tv_o_date = (TextView) inflate.findViewById(R.id.tv_o_date);
        tv_o_gl = (TextView) inflate.findViewById(R.id.tv_o_gl);
        tv_o_money = (TextView) inflate.findViewById(R.id.tv_o_money);
        tv_o_gx = (TextView) inflate.findViewById(R.id.tv_o_gx);
        tv_o_weight = (TextView) inflate.findViewById(R.id.tv_o_weight);

        return inflate;
    }

    //客户之前滑动的item
    public static List<WzhSwipeView> mSwipeViews;

    /**
     * Asks every recorded row to close.
     */
    private void closeSwipeView() {
        for (int i = 0; i < mSwipeViews.size(); i++) {
            mSwipeViews.get(i).closeSwipe();
        }
    }

    /**
     * Returns true when no row is recorded as open; otherwise it closes all open rows and returns
     * false, so callers treat the tap as a dismissal.
     */
    public boolean isCloseSwipe() {
        boolean isClose = true;
        if (mSwipeViews.size() > 0) {
            closeSwipeView();
            isClose = false;
            //关闭swipeView
        } else {
            //可点击
            isClose = true;
        }
        return isClose;
    }


    private WzhSwipeView.OnWzhSwipedListener mOnWzhSwipedListener = new WzhSwipeView.OnWzhSwipedListener() {
        @Override
        public void onOpen(WzhSwipeView openSwipeView) {
            // The contains check keeps a row from being recorded twice.
            if (!mSwipeViews.contains(openSwipeView)) {
                mSwipeViews.add(openSwipeView);
            }
        }

        @Override
        public void onClose(WzhSwipeView closeSwipeView) {
            mSwipeViews.remove(closeSwipeView);
        }

        @Override
        public void onSwipe(WzhSwipeView swipeSwipeView) {
            // When a row that is not yet recorded as open starts to swipe, every recorded row is
            // closed first.
            if (!mSwipeViews.contains(swipeSwipeView)) {
                OrderHolder.this.closeSwipeView();
            }
        }
    };
}

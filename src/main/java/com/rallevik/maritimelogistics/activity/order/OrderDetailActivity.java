/*
 * Shows one order on screen and drives its workflow for the forwarder, owner, personal-owner and
 * driver roles, across three order kinds: ask, fix and manager. loadOrderDetail fetches the order
 * and then its report flag into mOrderInfo, the state that every other method reads. Drawing
 * happens in two passes: showOrderUi sets the layout for the order kind, then showOrderDetail and
 * the per-role status methods adjust labels and buttons for the current status. The main button
 * goes through cancelOrderWithDifferentType, whose branches mirror those labels and lead to status
 * updates, order grabbing, cancellation or other screens. EventBus keeps the shown order in step
 * with copies posted elsewhere.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.DriverListActivity;
import com.rallevik.maritimelogistics.activity.driver.DriverTripNumActivity;
import com.rallevik.maritimelogistics.activity.driver.SelectDriverActivity;
import com.rallevik.maritimelogistics.activity.friend.FriendDetailActivity;
import com.rallevik.maritimelogistics.activity.friend.NavigationActivity;
import com.rallevik.maritimelogistics.activity.mine.CommentNewActivity;
import com.rallevik.maritimelogistics.activity.mine.ComplaintForwardersActivity;
import com.rallevik.maritimelogistics.activity.mine.CreditDegreeNewActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.PasswordUpdateActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.ContactInfo;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.FriendInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.ShareInfo;
import com.rallevik.maritimelogistics.domain.ShareModel;
import com.rallevik.maritimelogistics.domain.UserDateInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.other.PayOrder;
import com.rallevik.maritimelogistics.other.ShareDialog;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on WzhBaseActivity for mUserStatus, the title-bar views, applyPermission,
 * permissionDenied and the load-page hooks overridden below. Every piece of order state lives in
 * mOrderInfo.
 */
public class OrderDetailActivity extends WzhBaseActivity {

    /**
     * Order kinds compared against OrderInfo.getOrderType(). ASK_ORDER uses the query (group)
     * endpoints with a groupId key. FIX_ORDER and MANAGER_ORDER use the order endpoints with
     * orderId. showOrderUi, cancelOrderWithDifferentType and askListOrDriverList all switch on
     * these values.
     */
    public static final int ASK_ORDER = 0;
    public static final int FIX_ORDER = 1;
    public static final int MANAGER_ORDER = 2;
    /**
     * ButterKnife-bound views stay null until binding runs. That is why loadOrderDetail and
     * onResume test ll_od_content before touching any view.
     */
    @BindView(R.id.tv_od_cancel_order)
    TextView tv_od_cancel_order;
    @BindView(R.id.tv_od_list_num)
    TextView tv_od_list_num;
    @BindView(R.id.tv_od_publish_time)
    TextView tv_od_publish_time;
    @BindView(R.id.tv_od_where_start)
    TextView tv_od_where_start;
    @BindView(R.id.tv_od_where_end)
    TextView tv_od_where_end;
    @BindView(R.id.tv_od_goods_sx)
    TextView tv_od_goods_sx;
    @BindView(R.id.tv_od_km)
    TextView tv_od_km;
    @BindView(R.id.tv_od_gx)
    TextView tv_od_gx;
    @BindView(R.id.tv_od_fh)
    TextView tv_od_fh;
    @BindView(R.id.tv_od_fh_time)
    TextView tv_od_fh_time;
    @BindView(R.id.tv_od_zc)
    TextView tv_od_zc;
    @BindView(R.id.tv_od_zc_time)
    TextView tv_od_zc_time;
    @BindView(R.id.btn_od_contact_hd)
    Button btn_od_contact_hd;
    @BindView(R.id.btn_od_cancel_order)
    Button btn_od_cancel_order;
    @BindView(R.id.btn_od_select_driver)
    Button btn_od_select_driver;
    @BindView(R.id.iv_od_status)
    ImageView iv_od_status;
    @BindView(R.id.iv_od_head)
    ImageView iv_od_head;
    @BindView(R.id.iv_od_list)
    ImageView iv_od_list;
    @BindView(R.id.iv_od_1)
    ImageView iv_od_1;
    @BindView(R.id.iv_od_2)
    ImageView iv_od_2;
    @BindView(R.id.iv_od_3)
    ImageView iv_od_3;
    @BindView(R.id.iv_od_4)
    ImageView iv_od_4;
    @BindView(R.id.tv_od_zx_address)
    TextView tv_od_zx_address;
    @BindView(R.id.tv_od_name)
    TextView tv_od_name;
    @BindView(R.id.tv_od_gl)
    TextView tv_od_gl;
    @BindView(R.id.tv_od_owner)
    TextView tv_od_owner;
    @BindView(R.id.tv_od_fd_company)
    TextView tv_od_fd_company;
    @BindView(R.id.tv_od_cjl)
    TextView tv_od_cjl;
    @BindView(R.id.tv_od_auth)
    TextView tv_od_auth;
    @BindView(R.id.tv_od_order_no)
    TextView tv_od_order_no;
    @BindView(R.id.tv_od_gh1)
    TextView tv_od_gh1;
    @BindView(R.id.tv_od_gh2)
    TextView tv_od_gh2;
    @BindView(R.id.tv_od_qyg)
    TextView tv_od_qyg;
    /**
     * Row for the buyer-side fee. showOrderDetail shows it when there is no trade name or when the
     * order is a foreign trade, and hides it otherwise.
     */
    @BindView(R.id.ll_od_bgf)
    LinearLayout llOdBgf;
    @BindView(R.id.tv_od_bgf)
    TextView tv_od_bgf;
    @BindView(R.id.tv_od_gl_or)
    TextView tv_od_gl_or;
    @BindView(R.id.tv_od_weight)
    TextView tv_od_weight;
    @BindView(R.id.tv_od_all)
    TextView tv_od_all;
    @BindView(R.id.tv_od_ck_contact)
    TextView tv_od_ck_contact;
    @BindView(R.id.tv_od_ck_contact_phone)
    TextView tv_od_ck_contact_phone;
    @BindView(R.id.tv_od_ck_phone)
    TextView tv_od_ck_phone;
    @BindView(R.id.tv_od_off)
    TextView tv_od_off;
    @BindView(R.id.tv_od_driver_list)
    TextView tv_od_driver_list;
    @BindView(R.id.tv_od_yf)
    TextView tv_od_yf;
    @BindView(R.id.tv_od_total_name)
    TextView tv_od_total_name;
    /**
     * Holds the per-container price: the sum of the three fee strings parsed as floats.
     */
    @BindView(R.id.tv_od_total)
    TextView tv_od_total;
    /**
     * Holds the whole-batch price, which scales the per-container sum by goodsSum / goodsNum. It
     * is hidden for ask orders and for drivers.
     */
    @BindView(R.id.tv_od_this_order_total)
    TextView tv_od_this_order_total;
    @BindView(R.id.tv_od_mtf)
    TextView tv_od_mtf;
    @BindView(R.id.tv_od_bz)
    TextView tv_od_bz;
    @BindView(R.id.ll_od_content)
    LinearLayout ll_od_content;
    @BindView(R.id.ll_od_img)
    LinearLayout ll_od_img;
    @BindView(R.id.ll_od_owner_msg)
    LinearLayout ll_od_owner_msg;
    @BindView(R.id.tv_od_credit)
    TextView tv_od_credit;
    @BindView(R.id.ll_od_link_way)
    LinearLayout ll_od_link_way;
    @BindView(R.id.ll_od_cost)
    LinearLayout ll_od_cost;
    @BindView(R.id.tv_od_xs_company)
    TextView tv_od_xs_company;
    @BindView(R.id.tv_od_jsfs_name)
    TextView tv_od_jsfs_name;
    @BindView(R.id.tv_od_jsfs)
    TextView tv_od_jsfs;
    @BindView(R.id.tv_od_invoice_type)
    TextView tv_od_invoice_type;
    /**
     * Container for the select-driver and contact buttons. Its visibility is set apart from theirs
     * by the role status methods and by showChooseDriverList, so both levels must be visible for a
     * button to appear.
     */
    @BindView(R.id.ll_od_select_driver_or_contact)
    LinearLayout ll_od_select_driver_or_contact;
    @BindView(R.id.ll_od_cancel_or_update_order)
    LinearLayout ll_od_cancel_or_update_order;
    @BindView(R.id.tv_od_update_order)
    TextView tv_od_update_order;
    @BindView(R.id.tv_od_receivinggoods_order)
    TextView tv_od_receivinggoods_order;
    /**
     * Tapping this row calls askListOrDriverList. showChooseDriverList toggles it against
     * btn_od_select_driver according to the isTrue flag.
     */
    @BindView(R.id.rl_od_driver)
    RelativeLayout rl_od_driver;
    @BindView(R.id.ll_od_gh)
    LinearLayout ll_od_gh;
    @BindView(R.id.rl_od_gh)
    RelativeLayout rl_od_gh;

    @BindView(R.id.rl_od_jsfs)
    RelativeLayout rl_od_jsfs;

    @BindView(R.id.rl_od_invoice_type)
    RelativeLayout rl_od_invoice_type;

    @BindView(R.id.ll_od_gl_gx_or)
    LinearLayout ll_od_gl_gx_or;

    @BindView(R.id.ll_od_gh_img)
    LinearLayout ll_od_gh_img;

    @BindView(R.id.ll_title_gh1)
    LinearLayout ll_title_gh1;
    @BindView(R.id.tv_title_gh1)
    TextView tv_title_gh1;

    @BindView(R.id.ll_title_gh2)
    LinearLayout ll_title_gh2;
    @BindView(R.id.tv_title_gh2)
    TextView tv_title_gh2;
    @BindView(R.id.tv_title_fh1)
    TextView tv_title_fh1;
    @BindView(R.id.tv_title_fh2)
    TextView tv_title_fh2;
    @BindView(R.id.ll_od_trade)
    LinearLayout llOdTrade;
    @BindView(R.id.tv_od_trade)
    TextView tvOdTrade;

    /**
     * Replaced wholesale by loadOrderDetail and refreshOrderInfo, and patched in place (status,
     * delete flag, report flag) by the action callbacks. initData dereferences it, so it must
     * already be filled when the success view is set up.
     */
    private OrderInfo mOrderInfo;
    private PayOrder mPayOrder;

    // 订单状态
    private final String ORDER_CANCEL = "-1";
    /**
     * Status codes arrive as strings and are matched with equals or string switches. At "0" the
     * owner side shows the grab-order action, and the numbers rise through pickup, transport,
     * arrival at the factory, loading done, pending evaluation and finished.
     */
    private final String ORDER_ROB = "0";
    private final String ORDER_ASK_CABINET = "1";
    private final String ORDER_TRANSPORT = "2";
    private final String ORDER_HAS_TO_THE_FACTORY = "3";
    private final String ORDER_COMPLETE_LOADING = "4";
    private final String ORDER_PENDING_EVALUATION = "5";
    private final String ORDER_FINISH = "6";

    @Override
    protected void initTitleBar() {
        // Generic title. showAskUi, showFixUi and showManagerUi replace it with the inquiry or
        // order number after data arrives.
        tv_base_center_title.setText("订单详情");

    }

    @Override
    protected void loadHttpData() {
        // The order handed in by the caller only supplies the id and the kind used to pick the
        // request. Without it, loading ends at once and mOrderInfo stays unfilled on the first
        // load.
        OrderInfo orderInfo = CommonUtil.getOrderInfo(getIntent());
        if (orderInfo == null) {
            loadDataFinish();
        } else {
            loadOrderDetail(orderInfo);
        }

    }

    /**
     * Fetches the full order and then its report flag. Both the first load (through loadHttpData)
     * and every onResume call it, so it must work both before and after the views are bound.
     */
    private void loadOrderDetail(final OrderInfo orderInfo) {
        final int orderType = orderInfo.getOrderType();
        Map<String, String> map = new HashMap<String, String>();
        // Ask orders are looked up by their group id and the other kinds by order id. The same id
        // from the caller goes under whichever key the endpoint expects.
        String s = "orderId";

        if (orderType == ASK_ORDER) {
            s = "groupId";
        }
        map.put(s, orderInfo.getId());
        // Only drivers and personal owners add their own userId to fix and manager lookups. Ask
        // lookups never carry it.
        if (orderType != ASK_ORDER) {
            if (mUserStatus == UserStatus.Driver || mUserStatus == UserStatus.PersonalOwners) {
                map.put("userId", MainApp.getUserId_2());
            }
        }
        String url = "http://203.0.113.10/logistics/api/orderApiController/getOrderId";
        // Ask orders are read from the query endpoint. Fix and manager orders come from the order
        // endpoint.
        if (orderType == ASK_ORDER) {
            url = "http://203.0.113.10/logistics/api/queryApiController/getQuery";
        }
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo orderInfo) {
                // The response replaces mOrderInfo. The kind used for the request is copied onto
                // it so that showOrderUi and the next onResume reload branch the same way.
                orderInfo.setOrderType(orderType);
                mOrderInfo = orderInfo;
                // A second request asks whether this user has already reported on the group keyed
                // by the same id. It is sent for every order kind, not only ask orders.
                Map<String, String> map = new HashMap<>();
                map.put("userId", MainApp.getUserId_2());
                map.put("groupId", mOrderInfo.getId());
                WzhWaitDialog.showDialog(OrderDetailActivity.this);
                WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/getQueryType", map,
                        new WzhRequestCallback<Integer>() {
                    @Override
                    public void onResponse(Integer value) {
                        // 0 clears the flag and 1 sets it. Any other value leaves alreadyReport as
                        // it was, which still gates the name masking in
                        // ownerAndPOFixManagerOrderStatus and goToPersonDetail.
                        switch (value) {
                            case 0:
                                mOrderInfo.setAlreadyReport(false);
                                break;
                            case 1:
                                mOrderInfo.setAlreadyReport(true);
                                break;
                        }
                        // The report flag changes how owners see the forwarder's name, so the
                        // status part is redrawn once the flag is known, but only if views are
                        // bound.
                        if (ll_od_content != null) {
                            showOrderDetail();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
                // The layout is redrawn here at once, without waiting for the report flag. On the
                // first load the views are still unbound, so this is skipped and initData does the
                // first draw.
                if (ll_od_content != null) {
                    showOrderUi();
                }
                // Called on success and on error alike, so the load page always leaves its loading
                // state.
                loadDataFinish();
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });

    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The page outcome depends only on mOrderInfo, which loadOrderDetail fills only from a
        // successful response.
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void initData() {
        // Captured once here, with MANAGER_ORDER as the default before this runs.
        // askListOrDriverList, goToShare and showManagerUi read this copy rather than mOrderInfo.
        mCurrentOrderType = mOrderInfo.getOrderType();
        showOrderUi();
        // Registration happens after the first draw, so refreshOrderInfo never runs against
        // unbound views. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshOrderInfo(OrderInfo orderInfo) {
        // Only updates carrying the same id replace the shown order. This includes the copy this
        // activity posts itself in deleteOrCancelOrder and cancelAskOrder just before finishing.
        if (mOrderInfo.getId().equals(orderInfo.getId())) {
            mOrderInfo = orderInfo;
            showOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void showOrderUi() {

        // The kind-specific layout must run before showOrderDetail. The status methods called from
        // there override several of the same views, such as btn_od_cancel_order and rl_od_driver.
        int orderType = mOrderInfo.getOrderType();
        switch (orderType) {
            case ASK_ORDER:
                showAskUi();
                break;
            case FIX_ORDER:
                showFixUi();
                break;
            case MANAGER_ORDER:
                showManagerUi();
                break;
        }

        // Forwarders get a text "share" button that navigateOrComplaint sends straight to
        // goToShare. Other roles get an add icon that opens the popup from showRightPop.
        tv_base_right.setVisibility(View.VISIBLE);
        if (mUserStatus == UserStatus.Forwarders) {
            tv_base_right.setText("分享");
        } else {
            WzhUIUtil.setLeftImg(tv_base_right, R.mipmap.add);
        }
        showOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the views are bound, the order is refetched each time the screen returns to the
        // front, so changes made on child screens appear. Before the first bind this is skipped,
        // and loadHttpData does the load.
        if (ll_od_content != null) {
            loadOrderDetail(mOrderInfo);
        }
    }

    /**
     * Default used before initData copies the real kind.
     */
    private int mCurrentOrderType = MANAGER_ORDER;

    //询价单详情
    private void showAskUi() {
        // For an ask order, the forwarder who owns it sees the contact block, the ask-list row and
        // the count of quotes, and the button reads "cancel inquiry". Other roles see the
        // forwarder card and a "quote" button.
        tv_base_center_title.setText("询价号:" + mOrderInfo.getOrderNo());
        ll_od_gl_gx_or.setVisibility(View.VISIBLE);
        tv_od_gl_or.setVisibility(View.GONE);
        ll_od_cost.setVisibility(View.GONE);
        iv_od_status.setVisibility(View.GONE);
        ll_od_link_way.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        ll_od_owner_msg.setVisibility(mUserStatus == UserStatus.Forwarders ? View.GONE : View.VISIBLE);
        ll_od_cancel_or_update_order.setVisibility(View.GONE);
        rl_od_driver.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        tv_od_list_num.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        tv_od_driver_list.setText("询价列表");
        // The ask list row has no leading icon. showManagerUi and showChooseDriverList put the
        // driver-list icon back.
        WzhUIUtil.cleanLeftImg(tv_od_driver_list);
        btn_od_cancel_order.setVisibility(View.VISIBLE);
        btn_od_cancel_order.setText(mUserStatus == UserStatus.Forwarders ? "取消询价单" : "报价");
    }

    //定价单详情
    private void showFixUi() {
        // For a fix order, drivers see the status image and the container counts but not the cost
        // or settlement blocks. Owners and personal owners see the forwarder card. Forwarders get
        // cancel/update links instead of the main button.
        tv_base_center_title.setText("订单号:" + mOrderInfo.getOrderNo());
        tv_od_gl_or.setVisibility(View.VISIBLE);
        ll_od_link_way.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        iv_od_status.setVisibility(mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        ll_od_owner_msg.setVisibility(mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners ? View.VISIBLE : View.GONE);
        rl_od_driver.setVisibility(View.GONE);
        ll_od_cost.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        ll_od_cancel_or_update_order.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        btn_od_cancel_order.setVisibility(mUserStatus == UserStatus.Forwarders ? View.GONE : View.VISIBLE);
        rl_od_jsfs.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        ll_od_gl_gx_or.setVisibility(mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
    }

    //管理单详情
    private void showManagerUi() {
        // For a manager order, everyone sees the status image and contact block. Only forwarders
        // get the driver-list row, and only owners and personal owners get the forwarder card.
        tv_base_center_title.setText("订单号:" + mOrderInfo.getOrderNo());
        ll_od_gl_gx_or.setVisibility(View.GONE);
        tv_od_gl_or.setVisibility(View.VISIBLE);
        ll_od_link_way.setVisibility(View.VISIBLE);
        iv_od_status.setVisibility(View.VISIBLE);
        ll_od_owner_msg.setVisibility(mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners ? View.VISIBLE : View.GONE);
        ll_od_cost.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        ll_od_cancel_or_update_order.setVisibility(View.GONE);
        tv_od_list_num.setVisibility(View.GONE);
        btn_od_cancel_order.setVisibility(View.VISIBLE);
        rl_od_driver.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);
        tv_od_driver_list.setText("司机列表");
        WzhUIUtil.setLeftImg(tv_od_driver_list, R.mipmap.list_of_drivers);
        // In the shown flow this method only runs for MANAGER_ORDER, and mCurrentOrderType is then
        // 2, so both cancel controls start hidden. The status methods called next from
        // showOrderDetail may show btn_od_cancel_order again.
        if (mCurrentOrderType > FIX_ORDER) {
            tv_od_cancel_order.setVisibility(View.GONE);
            btn_od_cancel_order.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every order field and the status-dependent buttons from mOrderInfo. It is called
     * after each load, after refreshOrderInfo, and after local status changes in
     * updateDriverOrderStatus and robOrder.
     */
    private void showOrderDetail() {
        String orderStatus = mOrderInfo.getStatus();
        int orderType = mOrderInfo.getOrderType();

        // Forwarders see the truck owner's side, owners and personal owners see the forwarder's
        // side, and every other role falls into the driver handler.
        if (mUserStatus == UserStatus.Forwarders) {
            forwardersManagerOrderStatus();
        } else if (mUserStatus != UserStatus.Owner && mUserStatus != UserStatus.PersonalOwners) {
            driverOrderStatus();
        } else {
            ownerAndPOFixManagerOrderStatus();
        }


        // The big status image appears for manager orders and for drivers. At status "4" only
        // drivers keep it.
        if (orderType == MANAGER_ORDER || mUserStatus == UserStatus.Driver) {
            if (ORDER_COMPLETE_LOADING.equals(orderStatus)) {
                iv_od_status.setVisibility(mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
            } else {
                iv_od_status.setVisibility(View.VISIBLE);
            }
            int imgRes = mOrderInfo.getOrderStatusBigImgRes(mUserStatus);
            // A resource id of 0 means no image for this status and role, so the image from the
            // previous draw is left in place.
            if (imgRes != 0) iv_od_status.setImageResource(imgRes);

        } else {
            iv_od_status.setVisibility(View.GONE);
        }

        String fhTime = mOrderInfo.getLoadingType();
        // Loading type "1" changes the labels to shipping time and planned sailing time. Any other
        // value, including null, gives planned port arrival and planned arrival time.
        tv_od_fh.setText("1".equals(fhTime) ? "发货时间：" : "计划到港时间：");
        tv_od_zc.setText("1".equals(fhTime) ? "计划走船时间：" : "计划到达时间：");

        tv_od_publish_time.setText("发布时间:" + mOrderInfo.getCreateDate());
        tv_od_where_start.setText(mOrderInfo.getStartAddressTitle());
        tv_od_where_end.setText(mOrderInfo.getEndAddressTitle());
        tv_od_name.setText(mOrderInfo.getGoodsName());
        tv_od_goods_sx.setText("货物属性：" + mOrderInfo.getAttribute());
        tv_od_km.setText("距离：" + mOrderInfo.getDistanceName());
        tv_od_fh_time.setText(mOrderInfo.getPlanDate() + "时");
        tv_od_zc_time.setText(mOrderInfo.getArriveDate() + "时");
        tv_od_gl.setText(mOrderInfo.getGoodsSumName());

        tv_od_gl_or.setText("柜量/柜型：" + mOrderInfo.getGoodsNum() + mOrderInfo.getGoodsType());
        tv_od_weight.setText("重量(吨)：" + mOrderInfo.getWeight() + "吨/柜");
        tv_od_all.setText("总量：" + mOrderInfo.getGoodsSum() + "个柜");
        tv_od_xs_company.setText("箱属公司：" + mOrderInfo.getCompanyName());
        tv_od_jsfs_name.setText(mOrderInfo.getStatementTitle());
        tv_od_jsfs.setText(mOrderInfo.getStatementStatus());
        tv_od_invoice_type.setText(mOrderInfo.getInvoiceTypeName());
        String qyg = mOrderInfo.getAllAddressName();
        String qhg = mOrderInfo.getStartAddress();
        // The two address rows swap content with the loading type. With "1", the first row shows
        // getAllAddressName as the loading address and the second shows the start port. Otherwise
        // the first row shows the start port and the second shows getAllAddressName as the
        // unloading address.
        tv_od_qyg.setText("1".equals(fhTime) ? "装货地址：" + qyg : "起运港：" + qhg);
        tv_od_zx_address.setText("1".equals(fhTime) ? "起运港：" + qhg : "卸货地址：" + qyg);

        // The warehouse contact and forwarder phone rows are only ever set to GONE here. Whether
        // they show for an order that has a number depends on their state from the layout or an
        // earlier draw.
        if (TextUtils.isEmpty(mOrderInfo.getBuyerPhone())) {
            tv_od_ck_contact.setVisibility(View.GONE);
            tv_od_ck_contact_phone.setVisibility(View.GONE);
        }
        tv_od_ck_contact.setText("仓库联系人：" + mOrderInfo.getBuyerName());
        tv_od_ck_contact_phone.setText("联系电话：" + mOrderInfo.getBuyerPhone());
        if (TextUtils.isEmpty(mOrderInfo.getSelesmanPhone())) {
            tv_od_ck_phone.setVisibility(View.GONE);
        }
        tv_od_ck_phone.setText("货代联系电话：" + mOrderInfo.getSelesmanPhone());
        tv_od_off.setText(mOrderInfo.getPriceTypeName());
        String bz = mOrderInfo.getRemarks();
        tv_od_bz.setText(TextUtils.isEmpty(bz) ? "无" : bz);
        tv_od_list_num.setText(String.valueOf(mOrderInfo.getQueryItemSize()));
        String tradeName = mOrderInfo.getTradeTypeName();
        // The trade row appears only when a trade name exists. The buyer-fee row appears when the
        // name is empty or the order is a foreign trade. For example, a named trade with
        // isForeignTrade false shows the trade and hides the fee row.
        llOdTrade.setVisibility(TextUtils.isEmpty(tradeName)? View.GONE: View.VISIBLE);
        llOdBgf.setVisibility(TextUtils.isEmpty(tradeName) || mOrderInfo.isForeignTrade()? View.VISIBLE: View.GONE);
        tvOdTrade.setText(tradeName);
        tv_od_yf.setText(mOrderInfo.getTransferFee() + "/元");
        tv_od_bgf.setText(mOrderInfo.getTransferFeeBuyer() + "/元");
        tv_od_mtf.setText(mOrderInfo.getWharfBuyer() + "/元");
        // The first three operands are floats, so they add numerically before the string join. For
        // example, "100", "20" and "30" give "150.0/元". A fee string that is not a number makes
        // parseFloat throw NumberFormatException.
        tv_od_total.setText(Float.parseFloat(mOrderInfo.getTransferFee())
                + Float.parseFloat(mOrderInfo.getTransferFeeBuyer())
                + Float.parseFloat(mOrderInfo.getWharfBuyer()) + "/元");
        tv_od_this_order_total.setVisibility(orderType == ASK_ORDER || mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        // The multiplication and division bind tighter than the string join, so the batch total is
        // computed as a float first. For example, a sum of 150 with goodsSum "10" and goodsNum "2"
        // gives 750.0. A goodsNum of "0" follows float division and yields Infinity.
        tv_od_this_order_total.setText("该批订单总价：" + (Float.parseFloat(mOrderInfo.getTransferFee())
                + Float.parseFloat(mOrderInfo.getTransferFeeBuyer())
                + Float.parseFloat(mOrderInfo.getWharfBuyer()))
                * Float.parseFloat(mOrderInfo.getGoodsSum()) / Float.parseFloat(mOrderInfo.getGoodsNum()) + "/元");


    }

    /**
     * Sets the driver's main button to the next step for the current status. Statuses 2 to 5 also
     * show the cabinet number row. "0", "-1" and "6" fall to the default, which leaves the
     * button's earlier text.
     */
    private void driverOrderStatus() {
        String status = mOrderInfo.getStatus();
        btn_od_cancel_order.setVisibility(View.VISIBLE);
        switch (status) {
            case ORDER_TRANSPORT:
                showCabinetNo();
                btn_od_cancel_order.setText("已到厂");
                break;
            case ORDER_HAS_TO_THE_FACTORY:
                showCabinetNo();
                btn_od_cancel_order.setText("装卸完成");
                break;
            case ORDER_COMPLETE_LOADING:
                showCabinetNo();
                btn_od_cancel_order.setText("还柜并完成");
                break;
            case ORDER_PENDING_EVALUATION:
                showCabinetNo();
                // At pending evaluation the button is disabled with a "returned and finished"
                // label. Nothing in this method enables it again.
                btn_od_cancel_order.setEnabled(false);
                btn_od_cancel_order.setText("已还柜并完成");
                break;
            case ORDER_ASK_CABINET:
                btn_od_cancel_order.setText("提柜完成");
                break;
            default:
        }
    }

    //管理单的货代
    private void forwardersManagerOrderStatus() {

        // The forwarder sees the truck owner (the buyer side of the order): avatar, name, fleet
        // company, deal count and certification.
        WzhUIUtil.setGlideImg(mOrderInfo.getBuyerImg(), iv_od_head);
        tv_od_owner.setText("车主：" + mOrderInfo.getBuyerTrueName());
        tv_od_fd_company.setText("车队公司：" + mOrderInfo.getBuyerCompanyName());
        tv_od_cjl.setText("成交量:" + mOrderInfo.getBuyerDealCount());
        tv_od_auth.setText(mOrderInfo.getUserAuthName(mOrderInfo.getBuyerUserstatus()));
        // A salesman type of 1 replaces the certification text from getUserAuthName with an
        // enterprise label.
        if (mOrderInfo.getSelesmanType() == 1) {
            tv_od_auth.setText("企业认证");
        }

        // The credit value is cast to int, so 87.9 is shown as "信用:87%".
        tv_od_credit.setText("信用:" + (int) mOrderInfo.getBuyCreditNum() + "%");
        int orderType = mOrderInfo.getOrderType();
        // The button layout below applies only to manager orders. For fix and ask orders the
        // forwarder keeps what showFixUi or showAskUi set.
        if (orderType == MANAGER_ORDER) {
            String status = mOrderInfo.getStatus();
            ll_od_select_driver_or_contact.setVisibility(View.VISIBLE);
            btn_od_select_driver.setVisibility(View.GONE);
            btn_od_contact_hd.setVisibility(View.VISIBLE);
            btn_od_contact_hd.setText("联系车主");
            tv_od_receivinggoods_order.setVisibility(View.GONE);
            switch (status) {

                case ORDER_ASK_CABINET:
                    String isTransport = mOrderInfo.getIsTransport();
                    // Once isTransport is "1", the forwarder can no longer cancel at the pickup
                    // stage.
                    btn_od_cancel_order.setVisibility("1".equals(isTransport) ? View.GONE : View.VISIBLE);
                    btn_od_cancel_order.setText("取消订单");
                    break;
                case ORDER_PENDING_EVALUATION:
                    showChooseDriverList();
                    String evaluateFlag = mOrderInfo.getSellerEvaluate();
                    btn_od_cancel_order.setVisibility(View.VISIBLE);
                    // The button works only while the forwarder has not yet evaluated ("0"). After
                    // that it is disabled and reads "waiting for the owner's evaluation".
                    btn_od_cancel_order.setEnabled("0".equals(evaluateFlag));
                    btn_od_cancel_order.setText("0".equals(evaluateFlag) ? "评价车主" : "等待车主评价");
                    tv_od_receivinggoods_order.setVisibility(View.VISIBLE);
                    break;
                case ORDER_COMPLETE_LOADING:
                    tv_od_receivinggoods_order.setVisibility(View.VISIBLE);
                    break;
                case ORDER_FINISH:
                    showChooseDriverList();
                    btn_od_cancel_order.setVisibility(View.GONE);
                    btn_od_contact_hd.setVisibility(View.VISIBLE);
                    btn_od_contact_hd.setText("联系车主");
                    break;
                case ORDER_ROB:
                    btn_od_cancel_order.setVisibility(View.VISIBLE);
                    btn_od_cancel_order.setText("删除订单");
                    break;
                default:
                    btn_od_cancel_order.setVisibility(View.GONE);
                    break;
            }

            // The chat button depends on a live RongIM connection. When not connected it is
            // hidden, even in branches that just made it visible.
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                    != RongIMClient.getInstance().getCurrentConnectionStatus()) {
                btn_od_contact_hd.setVisibility(View.GONE);
            }
        }
    }

    //管理单和定价单车主与个体户
    private void ownerAndPOFixManagerOrderStatus() {
        // Owners and personal owners see the forwarder (the seller side): avatar, names, deal
        // count, certification and credit.
        WzhUIUtil.setGlideImg(mOrderInfo.getSellerImg(), iv_od_head);
        int orderType = mOrderInfo.getOrderType();
        // The forwarder's identity is masked until the user has a stake: a fix order still at "0"
        // (not yet grabbed), or an ask order without a report. In those cases the name shows "***"
        // and the company "****". goToPersonDetail applies the same gate.
        boolean reportStatus = (orderType == FIX_ORDER && "0".equals(mOrderInfo.getStatus())) || (orderType == ASK_ORDER && !mOrderInfo.isAlreadyReport());
        tv_od_owner.setText("货代：" + (reportStatus ? "***" : mOrderInfo.getSellerTrueName()));
        tv_od_fd_company.setText("货代公司：" + (reportStatus ? "****" : mOrderInfo.getSellerCompanyName()));
        tv_od_cjl.setText("成交量:" + mOrderInfo.getSellerDealCount());
        tv_od_auth.setText(mOrderInfo.getUserAuthName(mOrderInfo.getSellerUserstatus()));
        if (mOrderInfo.getSelesmanType() == 1) {
            tv_od_auth.setText("企业认证");
        }

        tv_od_credit.setText("信用:" + (int) mOrderInfo.getCreditNum() + "%");
        //管理单或者定价单
        if (orderType == MANAGER_ORDER || orderType == FIX_ORDER) {
            // The main button starts visible and is then adjusted twice: first by status, then per
            // role in the second switch. For the same status, the role switch wins.
            String status = mOrderInfo.getStatus();
            ll_od_select_driver_or_contact.setVisibility(View.GONE);
            btn_od_select_driver.setVisibility(View.GONE);
            btn_od_cancel_order.setVisibility(View.VISIBLE);
            // At "0" the button reads "grab order". At "-1" it is hidden. At pending evaluation it
            // is enabled only while this side has not evaluated ("0").
            switch (status) {
                case ORDER_ROB:
                    btn_od_cancel_order.setText("抢单");
                    break;
                case ORDER_CANCEL:
                    btn_od_cancel_order.setVisibility(View.GONE);
                    break;
                case ORDER_PENDING_EVALUATION:
                    ll_od_select_driver_or_contact.setVisibility(View.VISIBLE);
                    btn_od_contact_hd.setVisibility(View.VISIBLE);
                    String evaluateFlag = mOrderInfo.getBuyerEvaluate();
                    btn_od_cancel_order.setEnabled("0".equals(evaluateFlag));
                    btn_od_cancel_order.setText("0".equals(evaluateFlag) ? "评价货代" : "等待货代评价");
                    break;
                default:
            }


            // Owners only manage drivers and contact the forwarder, so their main button is hidden
            // at pickup, transport and finished. Personal owners run the trip themselves and get a
            // step label for each status, matching driverOrPOFixCancelBtn and
            // ownerManagerCancelBtn.
            switch (mUserStatus) {
                case Owner:
                    if (ORDER_ASK_CABINET.equals(status) || ORDER_TRANSPORT.equals(status)
                            || ORDER_FINISH.equals(status)) {
                        showChooseDriverList();
                        btn_od_cancel_order.setVisibility(View.GONE);
                        btn_od_contact_hd.setVisibility(View.VISIBLE);
                        btn_od_contact_hd.setText("联系货代");
                    } else if (ORDER_PENDING_EVALUATION.equals(status)) {
                        showChooseDriverList();
                    }

                    break;
                case PersonalOwners:
                    if (ORDER_ASK_CABINET.equals(status)) {
                        ll_od_select_driver_or_contact.setVisibility(View.VISIBLE);
                        btn_od_contact_hd.setVisibility(View.VISIBLE);
                        btn_od_contact_hd.setText("联系货代");
                        String isTrue = mOrderInfo.getIsTrue();
                        // isTrue "0" means the trip count is still to be filled, and the label
                        // must match goToFixAskCabinetDriverCancelBtn, which opens the trip-count
                        // screen for "0" and the pickup screen otherwise.
                        btn_od_cancel_order.setText("0".equals(isTrue) ? "填写趟数" : "提柜完成");
                    } else if (ORDER_TRANSPORT.equals(status)) {
                        showCabinetNo();
                        btn_od_cancel_order.setText("已到厂");
                    } else if (ORDER_HAS_TO_THE_FACTORY.equals(status)) {
                        showCabinetNo();
                        btn_od_cancel_order.setText("装卸完成");

                    } else if (ORDER_COMPLETE_LOADING.equals(status)) {
                        showCabinetNo();
                        btn_od_cancel_order.setText("还柜并完成");
                    } else if (ORDER_PENDING_EVALUATION.equals(status)) {
                        showCabinetNo();


                    } else if (ORDER_FINISH.equals(status)) {
                        ll_od_select_driver_or_contact.setVisibility(View.VISIBLE);
                        btn_od_cancel_order.setVisibility(View.GONE);
                        btn_od_contact_hd.setVisibility(View.VISIBLE);
                        btn_od_contact_hd.setText("联系货代");
                    }
                    break;
                default:
                    break;
            }


            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                    != RongIMClient.getInstance().getCurrentConnectionStatus()) {
                btn_od_contact_hd.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the container, then picks between the select-driver button and the driver-list row
     * from isTrue. "0" shows the button and any other non-empty value shows the row. An empty or
     * null isTrue leaves both as they were.
     */
    private void showChooseDriverList() {
        // 未选司机列表/选司机
        ll_od_select_driver_or_contact.setVisibility(View.VISIBLE);
        String isTrue = mOrderInfo.getIsTrue();
        if (!TextUtils.isEmpty(isTrue)) {
            btn_od_select_driver.setVisibility("0".equals(isTrue) ? View.VISIBLE : View.GONE);
            rl_od_driver.setVisibility("0".equals(isTrue) ? View.GONE : View.VISIBLE);
            tv_od_driver_list.setText("司机列表");
            WzhUIUtil.setLeftImg(tv_od_driver_list, R.mipmap.list_of_drivers);
        }
    }

    //柜号
    private void showCabinetNo() {
        // The cabinet row appears only when the order has at least one status item. Only the first
        // item's cabinetNoOne decides whether the number row and label appear; later items are not
        // read.
        List<OrderInfo.LogisticsQueryItems> listtStatus = mOrderInfo.getListtStatus();

        boolean empty = listtStatus == null || listtStatus.size() <= 0;
        ll_od_gh.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            OrderInfo.LogisticsQueryItems logisticsQueryItems = listtStatus.get(0);
            String ghCount = logisticsQueryItems.getCabinetNoOne();
            rl_od_gh.setVisibility(TextUtils.isEmpty(ghCount) ? View.GONE : View.VISIBLE);
            tv_od_gh1.setVisibility(TextUtils.isEmpty(ghCount) ? View.GONE : View.VISIBLE);
            tv_od_gh1.setText("柜号");
        }
    }


    /**
     * ButterKnife routes the listed ids here. The title-bar button and the popup entries also land
     * here: the popup ones through setOnClickListener(this) in showRightPop, and the title button
     * through the base class's own handling.
     */
    @OnClick({R.id.rl_od_gh, R.id.iv_od_head, R.id.tv_od_credit, R.id.tv_od_ck_phone, R.id.rl_od_driver
            , R.id.btn_od_cancel_order, R.id.tv_od_cancel_order, R.id.tv_od_update_order
            , R.id.btn_od_select_driver, R.id.btn_od_contact_hd, R.id.tv_od_receivinggoods_order})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_od_ck_phone: {
                // Request code 202 links this request to doSomethingPhone and doFailSomethingPhone
                // below.
                applyPermission(202, new String[]{"android.permission.CALL_PHONE"});
                break;
            }
            case R.id.tv_od_credit: {
                goToPersonCredit();
                break;
            }
            case R.id.iv_od_head: {
                goToPersonDetail();
                break;
            }

            // Forwarders go to sharing and the other roles get the popup, which is why the popup
            // cases further down can only come from showRightPop.
            case R.id.tv_base_right: {
                navigateOrComplaint();
                break;
            }
            case R.id.tv_od_update_order: {
                goToUpdateOrder();
                break;
            }
            case R.id.tv_pop_cn_complaint: {
                goToComplaintForwarders();
                break;
            }
            case R.id.tv_pop_cn_nav: {
                goToDriverNavigation();
                break;
            }
            case R.id.tv_pop_cn_share: {
                goToShare();
                break;
            }
            case R.id.rl_od_driver: {
                askListOrDriverList();
                break;
            }
            case R.id.rl_od_gh: {
                goToCabinetNo();
                break;
            }

            case R.id.btn_od_cancel_order: {
                cancelOrderWithDifferentType();
                break;
            }
            case R.id.tv_od_cancel_order: {
                // The small cancel link always asks to cancel (not delete), whatever the status.
                showCancelFixOrderDialog(false);
                break;
            }

            case R.id.btn_od_select_driver: {
                goToSelectDriver();
                break;
            }
            case R.id.btn_od_contact_hd: {
                goToContactForwardersOrOwner();
                break;
            }
            case R.id.tv_od_receivinggoods_order: {
                // Confirms receipt of the goods for the order. On success the screen closes. On
                // failure only a toast is shown and the screen stays open.
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("userId", MainApp.getUserId_2());
                maps.put("orderId", mOrderInfo.getId());
                WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/confirmOrder", maps,
                        new WzhRequestCallback<String>() {
                            @Override
                            public void onResponse(String s) {
                                WzhUIUtil.showSafeToast("确认成功");
                                finish();
                            }

                            @Override
                            public void onError() {
                                WzhUIUtil.showSafeToast("收货失败");
                            }
                        });
                break;
            }

        }
    }

    /**
     * Routes the main button by order kind, then role, then status. Each branch must stay in step
     * with the label the status methods set, or the button would act differently from what it
     * says.
     */
    private void cancelOrderWithDifferentType() {
        int orderType = mOrderInfo.getOrderType();
        switch (orderType) {
            case ASK_ORDER: {
                if (mUserStatus == UserStatus.Forwarders) {
                    cancelAskOrder();
                } else {
                    // Non-forwarders can only quote on an inquiry after paying the bond. Otherwise
                    // the bond dialog appears.
                    if (MainApp.sUserModel.isAlreadyBond()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", MainApp.getUserId_2());
                        WzhWaitDialog.showDialog(OrderDetailActivity.this);
                        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/getUserDate", map,
                                new WzhRequestCallback<UserDateInfo>() {
                            @Override
                            public void onResponse(UserDateInfo userDateInfo) {
                                if (userDateInfo != null) {
                                    // A quote is allowed only when the user's classId equals the
                                    // order's start address id. A null user-data response does
                                    // nothing, and other ids get a "not this port's owner" toast.
                                    if (userDateInfo.getClassId().equals(mOrderInfo.getStartAddressId())) {
                                        goToActivityWithOrderInfo(OwnerReportActivity.class);
                                    } else {
                                        WzhUIUtil.showSafeToast("您不是这个港口的车主哦");
                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // 保证金未交
                        showRechargeDialog(false);
                    }
                }

                break;
            }
            case FIX_ORDER: {
                driverOrPOFixCancelBtn();
                break;
            }
            case MANAGER_ORDER: {
                if (mUserStatus == UserStatus.Forwarders) {
                    forwardersManagerCancelBtn();
                } else {
                    ownerManagerCancelBtn();
                }
                break;
            }
        }
    }

    //所有车主的都跳到题头页面
    private void goToTitleDriverCancelBtn() {
        // The arrival-at-factory step always opens TitleActivity rather than updating the status
        // directly.
        goToActivityWithOrderInfo(TitleActivity.class);
    }

    //去填写趟数或提柜页面,有未完成的其他订单时不可进入
    private void goToFixAskCabinetDriverCancelBtn(final boolean goToDriver) {
        // Checks the user's current open order before letting them start pickup or fill trip
        // counts. When goToDriver is true, it opens the trip-count screen for the buyer; otherwise
        // it opens the pickup screen.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/getOrderList", map,
                new WzhRequestCallback<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo orderInfo) {
                String oldOrderId = orderInfo.getId();
                String newOrderId = mOrderInfo.getId();
                // The server returns one order. If its id differs from this order, the user has
                // another unfinished order and is stopped with a toast.
                if (!oldOrderId.equals(newOrderId)) {
                    WzhUIUtil.showSafeToast("当前有订单未完成,请先完成,才可以接新订单");
                } else {

                    if (goToDriver) {
                        // Wraps the order's buyer as the only entry in the driver list, so the
                        // trip-count screen edits that single person's trips.
                        DriverSelectedInfo driverSelectedInfo = new DriverSelectedInfo();
                        UserModel driver = new UserModel();
                        driver.setTrueName(mOrderInfo.getBuyerTrueName());
                        driver.setAvatar(mOrderInfo.getBuyerImg());
                        driver.setId(mOrderInfo.getBuyerId());
                        List<UserModel> employeeInfos = new ArrayList<>();
                        employeeInfos.add(driver);
                        driverSelectedInfo.setEmployeeInfos(employeeInfos);
                        driverSelectedInfo.setOrderInfo(mOrderInfo);
                        WzhUIUtil.startActivity(DriverTripNumActivity.class, null, null,
                                new String[]{"driverSelectedInfo"}, new Serializable[]{driverSelectedInfo});
                    } else {
                        goToActivityWithOrderInfo(AskCabinetActivity.class);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Handles the main button for fix orders. At "0" it grabs the order (robOrder ignores
     * drivers). At "1" personal owners and drivers go to pickup. Status 2 moves to 3, status 3
     * goes through TitleActivity, and status 4 moves to 5. Owners are excluded from steps 2 to 4.
     */
    private void driverOrPOFixCancelBtn() {
        String orderStatus = mOrderInfo.getStatus();
        if (ORDER_ROB.equals(orderStatus)) {
            robOrder("0");
        } else if (ORDER_ASK_CABINET.equals(orderStatus)) {
            if (mUserStatus == UserStatus.PersonalOwners) {
                String isTrue = mOrderInfo.getIsTrue();
                goToFixAskCabinetDriverCancelBtn("0".equals(isTrue));
            } else if (mUserStatus == UserStatus.Driver) {
                goToFixAskCabinetDriverCancelBtn(false);
            }

        } else if (ORDER_TRANSPORT.equals(orderStatus)) {
            if (mUserStatus != UserStatus.Owner) {
                updateDriverOrderStatus(ORDER_HAS_TO_THE_FACTORY);
            }
        } else if (ORDER_HAS_TO_THE_FACTORY.equals(orderStatus)) {
            if (mUserStatus != UserStatus.Owner) {
                goToTitleDriverCancelBtn();
            }
        } else if (ORDER_COMPLETE_LOADING.equals(orderStatus)) {
            if (mUserStatus != UserStatus.Owner) {
                updateDriverOrderStatus(ORDER_PENDING_EVALUATION);
            }
        }
    }

    /**
     * Handles manager orders for owners and personal owners. Grabbing needs a paid bond, and
     * pending evaluation opens the comment screen. Personal owners also get the trip steps below,
     * whose statuses do not overlap with the two above, so only one action runs per tap.
     */
    private void ownerManagerCancelBtn() {
        String orderStatus = mOrderInfo.getStatus();
        if (ORDER_ROB.equals(orderStatus)) {
            if (MainApp.sUserModel.isAlreadyBond()) {
                robOrder("0");
            } else {
                showRechargeDialog(false);
            }

        } else if (ORDER_PENDING_EVALUATION.equals(orderStatus)) {
            goToActivityWithOrderInfo(CommentNewActivity.class);
        }
        if (mUserStatus == UserStatus.PersonalOwners) {
            switch (orderStatus) {
                case ORDER_ASK_CABINET:
                    String isTrue = mOrderInfo.getIsTrue();
                    goToFixAskCabinetDriverCancelBtn("0".equals(isTrue));
                    break;
                case ORDER_TRANSPORT:
                    updateDriverOrderStatus(ORDER_HAS_TO_THE_FACTORY);
                    break;
                case ORDER_HAS_TO_THE_FACTORY:
                    goToTitleDriverCancelBtn();
                    break;
                case ORDER_COMPLETE_LOADING:
                    updateDriverOrderStatus(ORDER_PENDING_EVALUATION);
                    break;
            }
        }

    }

    /**
     * Handles manager orders for the forwarder. At "0" it offers deletion, at pickup it offers
     * cancellation, and at pending evaluation it opens the comment screen.
     */
    private void forwardersManagerCancelBtn() {

        String orderStatus = mOrderInfo.getStatus();
        if (ORDER_ROB.equals(orderStatus)) {
            showCancelFixOrderDialog(true);
        } else if (ORDER_ASK_CABINET.equals(orderStatus)) {
            showCancelFixOrderDialog(false);
        } else if (ORDER_PENDING_EVALUATION.equals(orderStatus)) {
            goToActivityWithOrderInfo(CommentNewActivity.class);
        }
    }

    /**
     * Runs on every start, including returns from other screens. Without a payment password the
     * user is sent to set one. Otherwise, a non-forwarder whose isBond is "0" is shown the bond
     * dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!MainApp.sUserModel.isPayPwd()) {
            WzhUIUtil.showNormalDialog(OrderDetailActivity.this, "设置支付密码", "请先设置支付密码", "取消", "前往设置", new OnDialogNegativeAndPositiveListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    PasswordUpdateActivity.start(1, MainApp.sUserModel);
                }
            });
        } else if (mUserStatus != UserStatus.Forwarders) {
            if ("0".equals(MainApp.sUserModel.getIsBond())) {
                showRechargeDialog(false);
            }
        }


    }

    private void goToContactForwardersOrOwner() {

        // Opens a RongIM private chat with the other party: the buyer for forwarders and the
        // seller for everyone else. The chat title is that party's name.
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                != RongIMClient.getInstance().getCurrentConnectionStatus()) {
            WzhUIUtil.showSafeToast("无法联系到对方,请稍后重试");
        } else {

            String contactId;
            if (mUserStatus == UserStatus.Forwarders) {
                contactId = mOrderInfo.getBuyerId();
            } else {
                contactId = mOrderInfo.getSellerId();
            }
            String title = mUserStatus == UserStatus.Forwarders ? mOrderInfo.getBuyerTrueName() : mOrderInfo.getSellerTrueName();
            RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, contactId, title);

        }
    }


    /**
     * The driver picker gets the order with updateTripNum false, which keeps it apart from the
     * trip-count flow in goToFixAskCabinetDriverCancelBtn.
     */
    private void goToSelectDriver() {
        DriverInfo driverInfo = new DriverInfo();
        driverInfo.setOrderInfo(mOrderInfo);
        driverInfo.setUpdateTripNum(false);
        WzhUIUtil.startActivity(SelectDriverActivity.class, null, null, new String[]{"driverInfo"}, new Serializable[]{driverInfo});
    }

    private void goToUpdateOrder() {
        goToActivityWithOrderInfo(UpdateOrderActivity.class);
    }


    /**
     * Uses mCurrentOrderType, so the row opens the ask list for inquiries and the driver list for
     * both fix and manager orders.
     */
    private void askListOrDriverList() {
        switch (mCurrentOrderType) {
            case ASK_ORDER:
                goToActivityWithOrderInfo(AskListActivity.class);
                break;
            case FIX_ORDER:
            case MANAGER_ORDER:
                goToActivityWithOrderInfo(DriverListActivity.class);
                break;
        }
    }


    private void navigateOrComplaint() {
        if (mUserStatus == UserStatus.Forwarders) {
            goToShare();
        } else {
            showRightPop();
        }
    }

    /**
     * The credit screen gets the other party's id and credit: the buyer's for forwarders and the
     * seller's for everyone else. These are the same values shown in tv_od_credit.
     */
    private void goToPersonCredit() {
        UserModel creditUser = new UserModel();
        creditUser.setId(mUserStatus == UserStatus.Forwarders ? mOrderInfo.getBuyerId() : mOrderInfo.getSellerId());
        creditUser.setCreditNum(mUserStatus == UserStatus.Forwarders ? mOrderInfo.getBuyCreditNum() : mOrderInfo.getCreditNum());
        CommonUtil.goToActivityWithUserModel(CreditDegreeNewActivity.class, creditUser);
    }


    private void goToPersonDetail() {
        if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
            int orderType = mOrderInfo.getOrderType();
            // Owners and personal owners may not open the forwarder's profile while the name is
            // masked: an ask order without a report, or a fix order still at "0". This mirrors the
            // reportStatus rule.
            if (orderType == ASK_ORDER && !mOrderInfo.isAlreadyReport()) {
                WzhUIUtil.showSafeToast("报价成功后,才能查看详细资料");
                return;
            }
            if (orderType == FIX_ORDER && ORDER_ROB.equals(mOrderInfo.getStatus())) {
                WzhUIUtil.showSafeToast("抢单成功后,才能查看详细资料");
                return;
            }
        }

        UserModel friendModel = new UserModel();
        friendModel.setId(mUserStatus == UserStatus.Forwarders ? mOrderInfo.getBuyerId() : mOrderInfo.getSellerId());
        CommonUtil.goToActivityWithUserModel(FriendDetailActivity.class, friendModel);

    }

    private void goToCabinetNo() {
        goToActivityWithOrderInfo(AskCabTitleDetailActivity.class);
    }

    /**
     * The popup last shown by showRightPop. Each popup action dismisses it before acting, and it
     * stays null for forwarders, who never open it.
     */
    private PopupWindow mComplaintNavPop;

    private void showRightPop() {
        View view = WzhUIUtil.getLayout(R.layout.pop_complaint_nav);
        TextView tv_pop_cn_complaint = ((TextView) view.findViewById(R.id.tv_pop_cn_complaint));
        TextView tv_pop_cn_nav = ((TextView) view.findViewById(R.id.tv_pop_cn_nav));
        TextView tv_pop_cn_share = ((TextView) view.findViewById(R.id.tv_pop_cn_share));
        View v_pop_cn1 = view.findViewById(R.id.v_pop_cn1);
        View v_pop_cn2 = view.findViewById(R.id.v_pop_cn2);
        // The popup entries report to this activity's onClick, which maps their ids to complaint,
        // navigation and share.
        tv_pop_cn_complaint.setOnClickListener(this);
        tv_pop_cn_nav.setOnClickListener(this);
        tv_pop_cn_share.setOnClickListener(this);
        // Drivers get navigation and share, owners get complaint and share, and personal owners
        // get all three. The two divider views are toggled to separate only the visible entries.
        // Any other role keeps the layout defaults.
        if (mUserStatus == UserStatus.Driver) {
            tv_pop_cn_complaint.setVisibility(View.GONE);
            tv_pop_cn_nav.setVisibility(View.VISIBLE);
            tv_pop_cn_share.setVisibility(View.VISIBLE);
            v_pop_cn1.setVisibility(View.VISIBLE);
            v_pop_cn2.setVisibility(View.GONE);

        } else if (mUserStatus == UserStatus.Owner) {
            tv_pop_cn_complaint.setVisibility(View.VISIBLE);
            tv_pop_cn_nav.setVisibility(View.GONE);
            tv_pop_cn_share.setVisibility(View.VISIBLE);
            v_pop_cn1.setVisibility(View.GONE);
            v_pop_cn2.setVisibility(View.VISIBLE);

        } else if (mUserStatus == UserStatus.PersonalOwners) {
            tv_pop_cn_complaint.setVisibility(View.VISIBLE);
            tv_pop_cn_nav.setVisibility(View.VISIBLE);
            tv_pop_cn_share.setVisibility(View.VISIBLE);
            v_pop_cn1.setVisibility(View.VISIBLE);
            v_pop_cn2.setVisibility(View.VISIBLE);
        }
        mComplaintNavPop = WzhUIUtil.showAsDropDownPop(tv_base_right, view);
    }

    /**
     * Fetches the base share links, then appends the order id to the group link for inquiries or
     * to the order link for other kinds. The result is handed to ShareDialog with a title built
     * from the route and a summary of weight, container count and goods attribute.
     */
    private void goToShare() {
        if (mComplaintNavPop != null) {
            mComplaintNavPop.dismiss();
        }
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/share", null,
                new WzhRequestCallback<ShareInfo>() {
            @Override
            public void onResponse(ShareInfo shareInfo) {
                ShareModel shareModel = new ShareModel();
                String shareUrl;
                if (mCurrentOrderType == ASK_ORDER) {
                    shareUrl = shareInfo.getShareLinkGroup() + mOrderInfo.getId();
                } else {
                    shareUrl = shareInfo.getShareLinkOrder() + mOrderInfo.getId();
                }
                shareModel.setQqAndZoneTitleUrl(shareUrl);
                shareModel.setqZoneAndWechatUrl(shareUrl);
                shareModel.setShareTitle("急货求车:" + mOrderInfo.getStartAddressTitle()
                        + "--" + mOrderInfo.getEndAddressTitle());
                shareModel.setShareContent("重量(吨)：" + mOrderInfo.getWeight() + "吨/柜,总量："
                        + mOrderInfo.getGoodsSum() + "个柜," + mOrderInfo.getAttribute());
                ShareDialog shareDialog = new ShareDialog(OrderDetailActivity.this, ll_od_content, shareModel);
                shareDialog.showShareDialog();
            }

            @Override
            public void onError() {

            }
        });

    }

    private void goToComplaintForwarders() {
        if (mComplaintNavPop != null) {
            mComplaintNavPop.dismiss();
        }
        goToActivityWithOrderInfo(ComplaintForwardersActivity.class);
    }

    private void goToDriverNavigation() {
        if (mComplaintNavPop != null) {
            mComplaintNavPop.dismiss();
        }
        // Request code 203 leads to doSomethingLocation when granted, which opens navigation for
        // this order.
        applyPermission(203, new String[]{"android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * Reports a driver's status step to the server with the transport id. Only the status from the
     * response is copied into mOrderInfo before the redraw; the rest of the local order is kept.
     */
    private void updateDriverOrderStatus(final String status) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("status", status);
        map.put("orderId", mOrderInfo.getId());
        map.put("tranId", mOrderInfo.getTransportId());
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map,
                new WzhRequestCallback<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo orderInfo) {
                mOrderInfo.setStatus(orderInfo.getStatus());
                showOrderDetail();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Grabs the order for non-drivers. Drivers get no response at all. Both callers in this class
     * pass "0", which adds no password field; any other value is sent SHA-hashed as passwordPay.
     */
    private void robOrder(String pwd) {
        if (mUserStatus != UserStatus.Driver) {
            if (TextUtils.isEmpty(pwd)) {
                WzhUIUtil.showSafeToast("请输入密码");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("userId", MainApp.getUserId_2());
                map.put("orderId", mOrderInfo.getId());
                if (!pwd.equals("0")) {
                    pwd = SHA.encryptToSHA(pwd);
                    map.put("passwordPay", pwd);
                }
                map.put("type", "0");
                WzhWaitDialog.showDialog(OrderDetailActivity.this);
                WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/buyRobOrder", map,
                        true, false, new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String s) {
                        // On success the order is marked as being at pickup and as deleted
                        // locally, redrawn, and then the friend list is loaded, which ends by
                        // closing the screen.
                        mOrderInfo.setStatus(ORDER_ASK_CABINET);
                        mOrderInfo.setDelete(true);
                        showOrderDetail();
                        loadContactList();
                    }

                    @Override
                    public void onError() {
                        WzhWaitDialog.hideDialog();
                    }

                    @Override
                    public void onError2(int errorType) {
                        WzhWaitDialog.hideDialog();
                        // Code 1021 shows a wrong-payment-password toast, 2032 opens the recharge
                        // dialog, and 2033 opens the bond dialog. Any other code only closes the
                        // wait dialog.
                        if (1021 == errorType) {
                            WzhUIUtil.showSafeToast("支付密码错误");
                        } else if (2032 == errorType) {
                            showRechargeDialog(true);
                        } else if (2033 == errorType) {
                            showRechargeDialog(false);
                        }
                    }
                });
            }

        }

    }


    /**
     * One dialog serves two cases. isRecharge true offers a balance top-up through
     * RechargeActivity, and false offers paying the bond through BuyBondActivity.
     */
    private void showRechargeDialog(final boolean isRecharge) {
        WzhUIUtil.showNormalDialog(OrderDetailActivity.this, isRecharge ? "充值" : "保证金"
                , isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金"
                , null, isRecharge ? "充值" : "交保证金", new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class : BuyBondActivity.class);
                    }
                });
    }

    /**
     * After a grab, the user's contacts are synced locally and then the screen closes. On error it
     * closes without syncing.
     */
    private void loadContactList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/friendApiController/friendList", map,
                new WzhRequestCallback<List<ContactInfo>>() {
            @Override
            public void onResponse(final List<ContactInfo> contactInfos) {
                if (contactInfos != null && contactInfos.size() > 0) {
                    // Saving to the database runs on a new thread, and finish is called from that
                    // thread once the save ends.
                    new Thread() {
                        @Override
                        public void run() {
                            saveFriend(contactInfos);
                            finish();
                        }
                    }.start();
                } else {
                    // With no contacts at all, the add-friend dialog is shown and finish is called
                    // right after.
                    showAddFriend();
                    finish();
                }
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }

    /**
     * Adds each contact that is not stored yet. Because the existence check runs after each
     * insert, a friend id that appears twice in the list is stored once. Afterwards, if the
     * order's seller is still not a friend, the add-friend prompt is posted to the UI thread.
     */
    private void saveFriend(List<ContactInfo> contactInfos) {
        FriendDao friendDao = new FriendDao();
        for (ContactInfo contactInfo : contactInfos) {
            FriendInfo friendInfo = new FriendInfo();
            friendInfo.setFriendId(contactInfo.getToUserId());
            friendInfo.setName(contactInfo.getContactName());
            friendInfo.setIndex(contactInfo.getIndex());
            friendInfo.setPhone(contactInfo.getUserPhone());
            friendInfo.setAvatar(contactInfo.getUserImg());
            boolean isExist = friendDao.isFriendExist(friendInfo.getFriendId());
            if (!isExist) {
                friendDao.addFriend(friendInfo);
            }
        }
        boolean isExist = friendDao.isFriendExist(mOrderInfo.getSellerId());
        if (!isExist) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAddFriend();
                }
            });
        }
    }

    /**
     * Declining closes the screen. Accepting sends the friend request through addForwarders, which
     * closes the screen whether that request succeeds or fails.
     */
    protected void showAddFriend() {
        WzhUIUtil.showNormalDialog(OrderDetailActivity.this, "抢单成功", "你是否加对方为好友?", null, "加好友", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onOk() {
                addForwarders();
            }
        });
    }

    /**
     * Sends the friend request to the forwarder tied to this grabbed order, keyed by the user and
     * the order id.
     */
    private void addForwarders() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("orderId", mOrderInfo.getId());
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/robOrderFront", map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String value) {
                WzhUIUtil.showSafeToast("已发送好友申请");
                finish();
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }

    /**
     * isDelete picks the delete or cancel wording here and the matching endpoint in
     * deleteOrCancelOrder. Null button texts are passed for both buttons.
     */
    private void showCancelFixOrderDialog(final boolean isDelete) {
        WzhUIUtil.showNormalDialog(OrderDetailActivity.this, isDelete ? "删除定价单" : "取消定价单"
                , isDelete ? "是否删除该定价单?" : "是否取消该定价单?"
                , null
                , null
                , new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        deleteOrCancelOrder(isDelete);
                    }
                });
    }

    /**
     * Deletes or cancels the order on the server. On success it marks the local copy deleted,
     * posts it so other subscribers holding the same order update, and closes the screen. On error
     * nothing happens.
     */
    private void deleteOrCancelOrder(final boolean isDelete) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost(isDelete ? "http://203.0.113.10/logistics/api/orderApiController/delOrder"
                : "http://203.0.113.10/logistics/api/orderApiController/cencelOrder", map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String value) {
                WzhUIUtil.showSafeToast(isDelete ? "已删除" : "订单已取消");
                mOrderInfo.setDelete(true);
                EventBus.getDefault().post(mOrderInfo);
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Cancels an inquiry by its group id. Success follows the same steps as deleteOrCancelOrder:
     * mark deleted, post on EventBus, finish.
     */
    private void cancelAskOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", mOrderInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        WzhWaitDialog.showDialog(OrderDetailActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/delQueryGroup", map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                WzhUIUtil.showSafeToast("订单已取消");
                mOrderInfo.setDelete(true);
                EventBus.getDefault().post(mOrderInfo);
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Every navigation that needs the order goes through here, so the target screen always
     * receives the current mOrderInfo, including local status changes.
     */
    private void goToActivityWithOrderInfo(Class clazz) {
        if (clazz != null) {
            CommonUtil.goToActivityWithOrderInfo(clazz, mOrderInfo);
        }
    }


    @PermissionSuccess(requestCode = 202)
    public void doSomethingPhone() {
        // Dials the number from getSelesmanPhone, the same number shown in tv_od_ck_phone, once
        // the call permission is granted.
        WzhToolUtil.callPhone(mUserStatus == UserStatus.Forwarders ? mOrderInfo.getSelesmanPhone() :
                mOrderInfo.getSelesmanPhone(), this);
    }

    @PermissionFail(requestCode = 202)
    public void doFailSomethingPhone() {
        permissionDenied("电话");
    }

    /**
     * Navigation opens only after the phone-state, location and storage permissions from
     * goToDriverNavigation are granted. A refusal goes to permissionDenied instead.
     */
    @PermissionSuccess(requestCode = 203)
    public void doSomethingLocation() {
        goToActivityWithOrderInfo(NavigationActivity.class);
    }

    @PermissionFail(requestCode = 203)
    public void doFailSomethingLocation() {
        permissionDenied("位置");
    }
}

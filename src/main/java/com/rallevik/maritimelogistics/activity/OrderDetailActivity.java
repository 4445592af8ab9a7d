/*
 * Shows one order's details, fetched from the server by the id in the launching intent, and lays
 * the screen out by order type (XJ_ORDER, DJ_ORDER, GL_ORDER) and by the user's role. initData
 * reads the intent and stacks loading and error pages over the content. onResume, the retry button
 * and each successful updateStatus or robOrder call loadOrderDetail, whose success replaces
 * mOrderItem, runs showXjUi, showDjUi or showGlUi, then setOrderDetail, which calls setOrderStatus
 * to choose the icon, button labels and mTranId. handlerClick maps taps to server calls or other
 * screens using the same mCurrentType, mUserStatus and mStatus tests.
 */
package com.rallevik.maritimelogistics.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.db.friend.FriendDao;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.grant.PermissionsManager;
import com.rallevik.maritimelogistics.utils.grant.PermissionsResultAction;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderDetailActivity extends WzhBaseActivity {

    /**
     * The three type values arrive in the "order_type" extra; the success callback in
     * loadOrderDetail switches on the literals 0, 1 and 2 rather than on these names, so
     * renumbering them would break which layout method runs.
     */
    public static final int XJ_ORDER = 0;//询价单
    public static final int DJ_ORDER = 1;//定价单
    public static final int GL_ORDER = 2;
    /**
     * Filled from queryItemSize in setOrderDetail, but only showXjUi for Forwarders makes it
     * visible; showGlUi and showDjUi hide it.
     */
    @ViewInject(R.id.tv_od_list_num)
    private TextView tv_od_list_num;//询价单中有几条数据
    @ViewInject(R.id.sv_od_content)
    private ScrollView sv_od_content;
    /**
     * Holds the intent's copy until the first successful load replaces it with the server's
     * OrderInfo; loadOrderDetail reads only its id, and most click paths check it for null before
     * use.
     */
    private OrderInfo mOrderItem;
    private UserStatus mUserStatus;
    /**
     * Falls back to GL_ORDER when the intent has no "order_type"; it picks the endpoint and
     * request key in loadOrderDetail, the layout method run on success, and the branch taken for
     * the action button in handlerClick.
     */
    private int mCurrentType = GL_ORDER;
    /**
     * Province, city, district and street text joined with no separators in setOrderDetail;
     * province "P", city "C", no district and address "No.5" give "PCNo.5". Shown under the
     * loading or unloading caption depending on loadingType.
     */
    private String goodsAddress;
    /**
     * City with the district in brackets, built in setOrderDetail; city "C" and district "D" give
     * "C(D)", while an empty city with district "D" gives "(D)" and both empty give "".
     */
    private String endAddress;
    @ViewInject(R.id.iv_od_head)
    private ImageView iv_od_head;
    @ViewInject(R.id.tv_od_name)
    private TextView tv_od_name;
    @ViewInject(R.id.tv_od_owner)
    private TextView tv_od_owner;
    @ViewInject(R.id.tv_od_fd_company)
    private TextView tv_od_fd_company;
    @ViewInject(R.id.tv_od_cjl)
    private TextView tv_od_cjl;
    @ViewInject(R.id.tv_od_auth)
    private TextView tv_od_auth;
    @ViewInject(R.id.tv_od_credit)
    private TextView tv_od_credit;

    @ViewInject(R.id.ll_od_select)
    private LinearLayout ll_od_select;
    @ViewInject(R.id.btn_od_select_driver)
    private Button btn_od_select_driver;
    @ViewInject(R.id.btn_od_contact_hd)
    private Button btn_od_contact_hd;
    @ViewInject(R.id.btn_od_cancel_order)
    private Button btn_od_cancel_order;

    /**
     * Image URLs for the four thumbnails; the click cases for iv_od_1 to iv_od_4 pass this whole
     * list with index 0 to 3, so its order must match the order the thumbnails were filled in.
     */
    private List<String> mImgList = new ArrayList<>();

    @ViewInject(R.id.tv_od_gx)
    private TextView tv_od_gx;
    @ViewInject(R.id.tv_od_gl)
    private TextView tv_od_gl;
    @ViewInject(R.id.tv_od_weight)
    private TextView tv_od_weight;
    @ViewInject(R.id.tv_od_all)
    private TextView tv_od_all;
    @ViewInject(R.id.tv_od_xs_company)
    private TextView tv_od_xs_company;
    @ViewInject(R.id.iv_od_status)
    private ImageView iv_od_status;
    @ViewInject(R.id.iv_od_1)
    private ImageView iv_od_1;
    @ViewInject(R.id.iv_od_2)
    private ImageView iv_od_2;
    @ViewInject(R.id.iv_od_3)
    private ImageView iv_od_3;
    @ViewInject(R.id.iv_od_4)
    private ImageView iv_od_4;
    @ViewInject(R.id.tv_od_publish_time)
    private TextView tv_od_publish_time;
    @ViewInject(R.id.tv_od_fh)
    private TextView tv_od_fh;
    @ViewInject(R.id.tv_od_zc)
    private TextView tv_od_zc;
    @ViewInject(R.id.tv_od_goods_sx)
    private TextView tv_od_goods_sx;
    @ViewInject(R.id.tv_od_km)
    private TextView tv_od_km;
    @ViewInject(R.id.tv_od_where_start)
    private TextView tv_od_where_start;
    @ViewInject(R.id.tv_od_fh_time)
    private TextView tv_od_fh_time;
    @ViewInject(R.id.tv_od_where_end)
    private TextView tv_od_where_end;
    @ViewInject(R.id.tv_od_zc_time)
    private TextView tv_od_zc_time;
    @ViewInject(R.id.ll_od_order)
    private LinearLayout ll_od_order;
    @ViewInject(R.id.tv_od_jsfs_name)
    private TextView tv_od_jsfs_name;
    @ViewInject(R.id.tv_od_invoice_type)
    private TextView tv_od_invoice_type;
    @ViewInject(R.id.rl_od_invoice_type)
    private RelativeLayout rl_od_invoice_type;
    @ViewInject(R.id.rl_od_jsfs)
    private RelativeLayout rl_od_jsfs;
    @ViewInject(R.id.ll_od_driver_msg)
    private LinearLayout ll_od_driver_msg;
    @ViewInject(R.id.tv_od_gl_or)
    private TextView tv_od_gl_or;
    @ViewInject(R.id.ll_od_free)
    private LinearLayout ll_od_free;
    /**
     * Raised after deleteDjOrder or cancelDjOrder succeeds, just before finish(); this class only
     * ever sets it to true, so whatever reads it must reset it.
     */
    public static boolean isCancelDjOrder = false;
    private Dialog mReportDialog;
    private EditText et_dialog_bgf;
    private EditText et_dialog_mtf;
    private EditText et_dialog_yf;
    private TextView tv_dialog_total;
    private Button btn_dialog_report;
    @ViewInject(R.id.ll_od_gl_gx_or)
    private LinearLayout ll_od_gl_gx_or;
    @ViewInject(R.id.tv_od_update_order)
    private TextView tv_od_update_order;//修改订单
    @ViewInject(R.id.tv_od_cancel_order)
    private TextView tv_od_cancel_order;//取消订单
    private FriendDao mFriendDao;
    /**
     * Status string copied from the loaded order just before setOrderStatus runs; the codes "-1"
     * and "0" to "6" are handled there, and handlerClick tests the same field to decide what the
     * action button does.
     */
    private String mStatus;
    @ViewInject(R.id.ll_od_link_way)
    private LinearLayout ll_od_link_way;
    @ViewInject(R.id.fl_od_content)
    private FrameLayout fl_od_content;
    /**
     * Loading and error pages laid over fl_od_content in initData; the two callbacks of
     * loadOrderDetail switch between them and sv_od_content.
     */
    private View mLoadingView;
    private View mErrorView;
    @ViewInject(R.id.tv_od_bz)
    private TextView tv_od_bz;
    @ViewInject(R.id.rl_od_driver)
    private RelativeLayout rl_od_driver;
    @ViewInject(R.id.tv_od_order_no)
    private TextView tv_od_order_no;

    @ViewInject(R.id.tv_od_bgf)
    private TextView tv_od_bgf;
    @ViewInject(R.id.tv_od_mtf)
    private TextView tv_od_mtf;
    @ViewInject(R.id.tv_od_yf)
    private TextView tv_od_yf;
    @ViewInject(R.id.tv_od_total)
    private TextView tv_od_total;
    @ViewInject(R.id.tv_od_this_order_total)
    private TextView tv_od_this_order_total;
    @ViewInject(R.id.tv_od_qyg)
    private TextView tv_od_qyg;
    @ViewInject(R.id.tv_od_zx_address)
    private TextView tv_od_zx_address;
    @ViewInject(R.id.tv_od_ck_contact)
    private TextView tv_od_ck_contact;
    @ViewInject(R.id.tv_od_ck_phone)
    private TextView tv_od_ck_phone;
    @ViewInject(R.id.tv_od_jsfs)
    private TextView tv_od_jsfs;
    /**
     * Replaced each time showComplaintAndNavgationPop runs, so the popup click cases in
     * handlerClick can dismiss the current popup before acting.
     */
    private PopupWindow mComplaintNavPop;
    private TextView tv_pop_cn_complaint;
    private TextView tv_pop_cn_nav;
    /**
     * Credit figure of the other party from the last load, kept untruncated and forwarded as
     * "currentCreditNum" when the credit label is tapped, while the label itself shows it cut to
     * an int.
     */
    private float mCurrentCreditNum;
    @ViewInject(R.id.tv_od_driver_list)
    private TextView tv_od_driver_list;
    @ViewInject(R.id.ll_od_gh_img)
    private LinearLayout ll_od_gh_img;
    @ViewInject(R.id.tv_title_gh1)
    private TextView tv_title_gh1;
    @ViewInject(R.id.tv_title_gh2)
    private TextView tv_title_gh2;
    @ViewInject(R.id.tv_title_fh1)
    private TextView tv_title_fh1;
    @ViewInject(R.id.tv_title_fh2)
    private TextView tv_title_fh2;
    /**
     * Id of one listtStatus entry, chosen in setOrderStatus for Driver and PersonalOwners and sent
     * as "tranId" by updateStatus and to the cabinet and title screens. It is only assigned when
     * the list is non-empty, so otherwise it keeps its previous value, null at first.
     */
    private String mTranId;
    @ViewInject(R.id.ll_title_gh1)
    private LinearLayout ll_title_gh1;
    @ViewInject(R.id.ll_title_gh2)
    private LinearLayout ll_title_gh2;

    @ViewInject(R.id.rl_od_gh)
    private RelativeLayout rl_od_gh;
    @ViewInject(R.id.ll_od_img)
    private LinearLayout ll_od_img;
    @ViewInject(R.id.ll_od_gh)
    private LinearLayout ll_od_gh;
    @ViewInject(R.id.tv_od_gh1)
    private TextView tv_od_gh1;
    @ViewInject(R.id.tv_od_gh2)
    private TextView tv_od_gh2;
    /**
     * Raised when robOrder succeeds; this class never sets it back to false.
     */
    public static boolean isRobSuccess = false;
    /**
     * Drawable id of the status icon picked in setOrderStatus. As a field it keeps its previous
     * value, 0 before any assignment, for statuses the switch does not assign, such as "4" for a
     * non-Driver, in which case the icon is hidden anyway.
     */
    private int orderType;
    /**
     * Raised after cancelXjOrder succeeds, before finish(); never reset in this class.
     */
    public static boolean isCancelXjOrder = false;
    public static boolean isResportSuccess = false;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_order_detail);
    }

    @Override
    protected void initData() {

        // The key "orderDetail" must match what the launching screen puts; if it is absent
        // mOrderItem stays null and neither onResume nor the retry button ever loads anything.
        mOrderItem = (OrderInfo) getIntent().getSerializableExtra("orderDetail");
        mCurrentType = getIntent().getIntExtra("order_type", GL_ORDER);
        mFriendDao = new FriendDao();
        // Content stays invisible until the first successful load; the loading page starts visible
        // and the error page hidden, both filling the FrameLayout, and the error page is added
        // second so it draws above the loading page.
        sv_od_content.setVisibility(View.INVISIBLE);
        mLoadingView = UIUtil.getLayout(R.layout.loading_page_loading);
        mErrorView = UIUtil.getLayout(R.layout.loading_page_error);
        Button page_bt = (Button) mErrorView.findViewById(R.id.page_bt);
        mErrorView.setVisibility(View.INVISIBLE);
        fl_od_content.addView(mLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fl_od_content.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Retry re-runs loadOrderDetail with the id already held, guarded the same way as
        // onResume.
        page_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderItem != null) {
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Role that almost every display and click branch compares against. showXjUi and showDjUi
     * switch on it directly, so it must be non-null by then, since a switch on a null enum throws
     * NullPointerException.
     */
    @Override
    protected void initData(UserStatus userStatus) {
        mUserStatus = userStatus;
    }


    /**
     * Reloads on every resume, so coming back from any screen this activity opened shows fresh
     * server data, status and button labels.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mOrderItem != null) {
            loadOrderDetail();
        }
    }

    /**
     * Posts the order id to one of two endpoints and redraws the whole screen from the reply. For
     * XJ_ORDER the id is sent as "groupId" to the query endpoint; for the other two types it is
     * sent as "orderId" to the order endpoint, with "userId" added only for Driver and
     * PersonalOwners.
     */
    private void loadOrderDetail() {

        Map<String, String> map = new HashMap<>();
        String url = null;
        if (mCurrentType == XJ_ORDER) {
            map.put("groupId", mOrderItem.id);
            url = "http://203.0.113.10/logistics/api/queryApiController/getQuery";
        } else {
            map.put("orderId", mOrderItem.id);

            if (mUserStatus == UserStatus.Driver || mUserStatus == UserStatus.PersonalOwners) {
                map.put("userId", MainApp.sUserInfo.id);
            }
            url = "http://203.0.113.10/logistics/api/orderApiController/getOrderId";
        }

        WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The reply must deserialize to OrderInfo, the class passed to WzhJsonCallback
                // below; both overlays are hidden and content shown before anything is drawn.
                mLoadingView.setVisibility(View.INVISIBLE);
                mErrorView.setVisibility(View.INVISIBLE);
                sv_od_content.setVisibility(View.VISIBLE);
                mOrderItem = (OrderInfo) json;

                // The layout method runs before setOrderDetail, so visibility set later in
                // setOrderDetail and setOrderStatus wins; for example, with a non-empty status a
                // Driver on GL_ORDER ends up with ll_od_gl_gx_or visible although showGlUi hid it.
                switch (mCurrentType) {
                    case 0:
                        showXjUi(mUserStatus);
                        break;
                    case 1:
                        showDjUi(mUserStatus);
                        break;
                    case 2:
                        showGlUi(mUserStatus);
                        break;
                }
                setOrderDetail(mOrderItem, mUserStatus);

            }

            @Override
            public void errorJson() {
                // On failure mOrderItem keeps its previous value and only the error page, with its
                // retry button, is shown.
                mLoadingView.setVisibility(View.INVISIBLE);
                mErrorView.setVisibility(View.VISIBLE);
                sv_od_content.setVisibility(View.INVISIBLE);
            }
        }, OrderInfo.class));
    }


    /**
     * Copies the order's display fields into the views, choosing labels and field placement by
     * role and loadingType, and calls setOrderStatus partway through. Most empty values leave a
     * view's existing text as it was rather than blanking it, so a view keeps whatever text it
     * already had.
     */
    private void setOrderDetail(OrderInfo orderItem, UserStatus userStatus) {

        // The right title text doubles as an action: handlerClick sends "投诉" to the complaint
        // screen, "导航" to navigation and the PersonalOwners icon to a popup offering both;
        // Forwarders get an empty label and the click does nothing for them.
        if (mUserStatus == UserStatus.Forwarders) {
            tv_base_right.setText("");
        } else if (mUserStatus == UserStatus.Owner) {
            tv_base_right.setText("投诉");
        } else if (mUserStatus == UserStatus.PersonalOwners) {
            tv_base_right.setText("");
            UIUtil.setLeftImg(tv_base_right, R.mipmap.add);
        } else if (mUserStatus == UserStatus.Driver) {
            tv_base_right.setText("导航");
            ll_od_driver_msg.setVisibility(View.GONE);
            iv_od_status.setVisibility(View.VISIBLE);
            ll_od_free.setVisibility(View.GONE);
            rl_od_jsfs.setVisibility(View.GONE);
        }
        //时间类型
        String loadingType = orderItem.loadingType;

        // loadingType "1" and "2" swap the two time captions here and, further down, which of
        // tv_od_where_start and tv_od_where_end gets startAddress and which the city text, plus
        // the order of the two address lines; any other value leaves the layout's defaults.
        if (TextUtils.isEmpty(loadingType)) {

        } else {
            if ("1".equals(loadingType)) {
                tv_od_fh.setText("计划发货时间：");
                tv_od_zc.setText("计划走船时间：");
            } else if ("2".equals(loadingType)) {
                tv_od_fh.setText("计划到港时间：");
                tv_od_zc.setText("计划到达时间：");
            }
        }

        //订单发布时间
        String createDate = orderItem.createDate;
        if (TextUtils.isEmpty(createDate)) {

        } else {
            tv_od_publish_time.setText("发布时间:" + StringUtil.timeSubString16(createDate));
        }

        // Forwarders see the buyer's picture, names, deal count, verification and credit; Owner
        // and PersonalOwners see the seller's. A Driver matches neither branch, so these header
        // views keep their layout text for that role.
        if (userStatus == UserStatus.Forwarders) {
            //买家的头像
            String buyerImg = orderItem.buyerImg;
            UIUtil.setGlideImg(buyerImg, iv_od_head);

            //买家姓名
            String buyerTrueName = orderItem.buyerTrueName;
            if (TextUtils.isEmpty(buyerTrueName)) {

            } else {
                tv_od_owner.setText("车主：" + buyerTrueName);
            }


            //买家公司
            String buyerCompanyName = orderItem.buyerCompanyName;
            if (TextUtils.isEmpty(buyerCompanyName)) {

            } else {
                tv_od_fd_company.setText("车队公司：" + buyerCompanyName);
            }

            //买家成交量
            String buyerDealCount = orderItem.buyerDealCount;
            if (TextUtils.isEmpty(buyerDealCount)) {

            } else {
                tv_od_cjl.setText("成交量：" + buyerDealCount);
            }

            //买家认证信息
            String buyerUserstatus = orderItem.buyerUserstatus;
            if (TextUtils.isEmpty(buyerUserstatus)) {

            } else {
                if ("1".equals(buyerUserstatus)) {
                    tv_od_auth.setText("个人认证");
                } else if ("2".equals(buyerUserstatus)) {
                    tv_od_auth.setText("企业认证");
                }
            }

            //车主信用度
            float buyCreditNum = orderItem.buyCreditNum;
            // The int cast truncates, so a credit of 87.9 shows as "信用:87%", while the untruncated
            // value is kept for the credit screen.
            mCurrentCreditNum = buyCreditNum;
            tv_od_credit.setText("信用:" + (int) buyCreditNum + "%");

        } else if (userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {

            //卖家的头像
            String sellerImg = orderItem.sellerImg;
            UIUtil.setGlideImg(sellerImg, iv_od_head);

            String sellerTrueName = orderItem.sellerTrueName;
            if (TextUtils.isEmpty(sellerTrueName)) {

            } else {
                tv_od_owner.setText("货代：" + sellerTrueName);
            }


            String sellerCompanyName = orderItem.sellerCompanyName;
            if (TextUtils.isEmpty(sellerCompanyName)) {

            } else {
                tv_od_fd_company.setText("货代公司：" + sellerCompanyName);
            }

            //卖家成交量
            String sellerDealCount = orderItem.sellerDealCount;

            if (TextUtils.isEmpty(sellerDealCount)) {

            } else {
                tv_od_cjl.setText("成交量:" + sellerDealCount);
            }

            //卖家认证信息
            String sellerUserstatus = orderItem.sellerUserstatus;
            if (TextUtils.isEmpty(sellerUserstatus)) {

            } else {
                if ("1".equals(sellerUserstatus)) {
                    tv_od_auth.setText("个人认证");
                } else if ("2".equals(sellerUserstatus)) {
                    tv_od_auth.setText("企业认证");
                }
            }
            // Same truncation as the buyer branch: a seller credit of 92.6 is labelled 92% and
            // stored as 92.6.
            float creditNum = orderItem.creditNum;
            mCurrentCreditNum = creditNum;
            tv_od_credit.setText("信用:" + (int) creditNum + "%");
        }

        //订单状态
        mStatus = orderItem.status;


        // mStatus must be assigned first, because setOrderStatus reads the field and not
        // orderItem.status.
        setOrderStatus(orderItem, userStatus);


        //起运港
        String startAddress = orderItem.startAddress;
        // With loadingType "1", startAddress fills the end slot and the city text the start slot;
        // with "2" it is the reverse, so loadingType "2", startAddress "S" and city "C" give start
        // "S" and end "C".
        if (TextUtils.isEmpty(startAddress)) {

        } else {

            if (TextUtils.isEmpty(loadingType)) {

            } else {
                if ("1".equals(loadingType)) {
                    tv_od_where_end.setText(startAddress);
                } else if ("2".equals(loadingType)) {
                    tv_od_where_start.setText(startAddress);
                }
            }

        }

        //省/市/县
        String provinceName = orderItem.provinceName;
        String cityName = orderItem.cityName;
        String districtName = orderItem.districtName;
        endAddress = TextUtils.isEmpty(cityName) ? "" : cityName;

        if (!TextUtils.isEmpty(districtName)) {
            endAddress = endAddress + "(" + districtName + ")";
        }

        // The city text goes opposite to startAddress, as traced above; an empty loadingType
        // leaves both slots unset.
        if (TextUtils.isEmpty(loadingType)) {

        } else {
            if ("1".equals(loadingType)) {
                tv_od_where_start.setText(endAddress);
            } else if ("2".equals(loadingType)) {
                tv_od_where_end.setText(endAddress);
            }
        }


        //货品名称
        String goodsName = orderItem.goodsName;
        if (TextUtils.isEmpty(goodsName)) {

        } else {
            tv_od_name.setText(goodsName);

        }

        //货物属性
        String attribute = orderItem.attribute;
        if (TextUtils.isEmpty(attribute)) {
            tv_od_goods_sx.setText("货物属性：未知");
        } else {
            tv_od_goods_sx.setText("货物属性：" + attribute);
        }


        //距离
        String distance = orderItem.distance;
        if (TextUtils.isEmpty(distance)) {
            tv_od_km.setText("距离：未知");
        } else {
            // Any non-empty distance goes through Float.parseFloat, so it must be numeric text;
            // "12.5" shows "距离：约12.5公里", while "0" or a negative value shows the unknown label.
            if (Float.parseFloat(distance) > 0) {
                tv_od_km.setText("距离：约" + distance + "公里");
            } else {
                tv_od_km.setText("距离：未知");
            }
        }

        //计划日期
        String planDate = orderItem.planDate;
        if (TextUtils.isEmpty(planDate)) {

        } else {
            // Plan and arrival dates are cut by StringUtil.timeSubString13 and suffixed with "时".
            tv_od_fh_time.setText(StringUtil.timeSubString13(planDate) + "时");
        }

        //到达日期
        String arriveDate = orderItem.arriveDate;

        if (TextUtils.isEmpty(arriveDate)) {

        } else {
            tv_od_zc_time.setText(StringUtil.timeSubString13(arriveDate) + "时");
        }

        //货柜数量
        String goodsNum = orderItem.goodsNum;
        if (TextUtils.isEmpty(goodsNum)) {

        } else {
            tv_od_gl.setText("柜量：" + goodsNum);
        }

        //柜型
        String goodsType = orderItem.goodsType;
        if (TextUtils.isEmpty(goodsType)) {

        } else {
            tv_od_gx.setText("柜型：" + goodsType);

        }

        //柜量/柜型
        if (!TextUtils.isEmpty(goodsNum) && !TextUtils.isEmpty(goodsType)) {
            // Set only when both parts are present and joined without a separator: goodsNum "2"
            // and goodsType "GP" give "柜量/柜型:2GP".
            tv_od_gl_or.setText("柜量/柜型:" + goodsNum + goodsType);
        }

        //重量(吨)
        String weight = orderItem.weight;
        if (TextUtils.isEmpty(weight)) {

        } else {
            tv_od_weight.setText("重量(吨)：" + weight + "吨/柜");
        }

        //总量
        String goodsSum = orderItem.goodsSum;
        if (TextUtils.isEmpty(goodsSum)) {

        } else {
            tv_od_all.setText("总量：" + goodsSum + "个柜");
        }


        //箱属公司 公司名称
        String companyName = orderItem.companyName;
        if (TextUtils.isEmpty(companyName)) {

        } else {
            tv_od_xs_company.setText("箱属公司：" + companyName);
        }


        //结算方式
        String statementStatus = orderItem.statementStatus;
        if (TextUtils.isEmpty(statementStatus)) {

        } else {
            // Matching any of the three resource strings jsfs_pj, jsfs_yj or jsfs_discuss captions
            // the row "款项结算方式"; every other value gets "款项结算日期". In both cases the value shown is
            // passed through StringUtil.timeSubString.
            if (statementStatus.equals(getResources().getString(R.string.jsfs_pj))||statementStatus.equals(getResources().getString(R.string.jsfs_yj))||statementStatus.equals(getResources().getString(R.string.jsfs_discuss))){
                tv_od_jsfs_name.setText("款项结算方式");
            }else {
                tv_od_jsfs_name.setText("款项结算日期");
            }
            tv_od_jsfs.setText(StringUtil.timeSubString(statementStatus));
        }

        String invoiceName = "";

        int invoiceType = orderItem.invoiceType;

        // Values 0 to 3 pick a resource string; any other value leaves invoiceName empty, which
        // blanks the row's text.
        switch (invoiceType) {
            case 0:
                invoiceName = getResources().getString(R.string.invoice_no);
                break;
            case 1:
                invoiceName = getResources().getString(R.string.invoice_international);
                break;
            case 2:
                invoiceName = getResources().getString(R.string.invoice_transport);
                break;
            case 3:
                invoiceName = getResources().getString(R.string.invoice_agentTransport);
                break;

        }

        //发票类型
        tv_od_invoice_type.setText(invoiceName);

        // goodsAddress is rebuilt from scratch on every load, so parts missing from a new reply do
        // not linger from the previous one.
        String address = orderItem.address;
        //地址:  省/市/县 + 地址
        goodsAddress = TextUtils.isEmpty(provinceName) ? "" : provinceName;
        if (!TextUtils.isEmpty(cityName)) {
            goodsAddress = goodsAddress + cityName;
        }

        if (!TextUtils.isEmpty(districtName)) {
            goodsAddress = goodsAddress + districtName;
        }


        if (!TextUtils.isEmpty(address)) {
            goodsAddress = goodsAddress + address;
        }

        // With "1" the loading address line comes first and the startAddress line second; with "2"
        // the startAddress line comes first and the unloading address second.
        if (TextUtils.isEmpty(loadingType)) {

        } else {
            if ("1".equals(loadingType)) {
                tv_od_qyg.setText("装货地址：" + goodsAddress);
                tv_od_zx_address.setText("起运港：" + startAddress);
            } else if ("2".equals(loadingType)) {
                tv_od_qyg.setText("起运港：" + startAddress);
                tv_od_zx_address.setText("卸货地址：" + goodsAddress);
            }
        }

        //联系人姓名 显示为仓库联系人
        String buyerName = orderItem.buyerName;
        if (TextUtils.isEmpty(buyerName)) {

        } else {
            tv_od_ck_contact.setText("仓库联系人：" + buyerName);
        }

        //联系人电话
        String buyerPhone = orderItem.buyerPhone;
        if (TextUtils.isEmpty(buyerPhone)) {

        } else {
            tv_od_ck_phone.setText("联系电话：" + buyerPhone);
        }

        // Remarks, unlike most fields, are overwritten even when empty, with "无".
        String remarks = orderItem.remarks;
        if (!TextUtils.isEmpty(remarks)) {
            tv_od_bz.setText(remarks);
        } else {
            tv_od_bz.setText("无");
        }


        // Count read from mOrderItem, which is the same object as orderItem here; handlerClick
        // uses the same count to decide whether the list row opens XjListActivity.
        int queryItemSize = mOrderItem.queryItemSize;
        tv_od_list_num.setText(queryItemSize + "");

        // Each fee is formatted by ToolUtil.get2Point and suffixed "/元".
        float transferFee = orderItem.transferFee;
        tv_od_yf.setText(ToolUtil.get2Point(transferFee) + "/元");

        float transferFeeBuyer = orderItem.transferFeeBuyer;
        tv_od_bgf.setText(ToolUtil.get2Point(transferFeeBuyer) + "/元");

        float wharfBuyer = orderItem.wharfBuyer;
        tv_od_mtf.setText(ToolUtil.get2Point(wharfBuyer) + "/元");

        float total = orderItem.total;
        tv_od_total.setText(ToolUtil.get2Point(total) + "/元");
        // Empty counts become 0; non-empty ones must be numeric text for Float.parseFloat.
        float goodsNumF = TextUtils.isEmpty(goodsNum) ? 0 : Float.parseFloat(goodsNum);
        float goodsSumF = TextUtils.isEmpty(goodsSum) ? 0 : Float.parseFloat(goodsSum);
        //如果是询价列表不显示该批订单总价

        if (mCurrentType == XJ_ORDER) {
            tv_od_this_order_total.setVisibility(View.GONE);
        } else {
            tv_od_this_order_total.setVisibility(View.VISIBLE);
        }

        // Batch total is goodsSum / goodsNum × total, skipped when goodsNum is 0 so there is no
        // division by zero, in which case the view keeps its earlier text; goodsSum 6, goodsNum 2
        // and total 1500 give 4500 passed to get2Point.
        if (goodsNumF != 0) {
            tv_od_this_order_total.setText("该批订单总价:" + ToolUtil.get2Point(goodsSumF / goodsNumF * total) + "/元");
        }

    }

    /**
     * Works only on a non-empty mStatus, in three steps: map the status to an icon, decide whether
     * to show it, then set the action buttons for the role. An empty status skips everything,
     * leaving the buttons as the layout method left them.
     */
    private void setOrderStatus(OrderInfo orderItem, UserStatus userStatus) {
        if (!TextUtils.isEmpty(mStatus)) {
            switch (mStatus) {
                // Status "4" sets an icon only for a Driver, and "5" picks the evaluation icon for
                // Forwarders, Owner and PersonalOwners but the completed icon for a Driver.
                case "-1":
                    orderType = R.mipmap.cancellation_of_order_t;
                    break;
                case "0":
                    orderType = R.mipmap.loading_and_unloading_t;
                    break;
                case "1":
                    orderType = R.mipmap.raise_the_cabinet_t;
                    break;
                case "2":
                    orderType = R.mipmap.in_transit_t;
                    break;
                case "3":
                    orderType = R.mipmap.has_been_to_the_factory_t;
                    break;
                case "4":
                    if (userStatus == UserStatus.Driver) {
                        orderType = R.mipmap.in_transit_t;
                    }

                    break;
                case "5":

                    if (userStatus == UserStatus.Forwarders || userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {
                        orderType = R.mipmap.in_evaluation_t;
                    } else if (userStatus == UserStatus.Driver) {
                        orderType = R.mipmap.has_been_completed_t;
                    }

                    break;
                case "6":
                    orderType = R.mipmap.has_been_completed_t;
                    break;
            }


            // The icon is shown for GL_ORDER and, for DJ_ORDER, to a Driver only; at status "4"
            // only a Driver sees it. XJ_ORDER keeps the icon visibility set by showXjUi.
            if (mCurrentType == GL_ORDER || ((mCurrentType == DJ_ORDER) && (userStatus == UserStatus.Driver))) {
                if ("4".equals(mStatus)) {
                    if (userStatus == UserStatus.Driver) {
                        iv_od_status.setVisibility(View.VISIBLE);
                        iv_od_status.setImageResource(orderType);
                    } else {
                        iv_od_status.setVisibility(View.GONE);
                    }
                } else {
                    iv_od_status.setVisibility(View.VISIBLE);
                    iv_od_status.setImageResource(orderType);
                }
            }



            // Forwarders on GL_ORDER get a contact button for the vehicle owner plus a second
            // button whose label follows the status: delete at "0", cancel at "1" unless
            // isTransport is "1", evaluate at "5", hidden otherwise. handlerClick repeats these
            // status checks to pick the matching call.
            if (userStatus == UserStatus.Forwarders && mCurrentType == GL_ORDER) {
                ll_od_select.setVisibility(View.VISIBLE);
                btn_od_select_driver.setVisibility(View.GONE);
                btn_od_contact_hd.setVisibility(View.VISIBLE);
                btn_od_contact_hd.setText("联系车主");

                if ("0".equals(mStatus)) {
                    btn_od_cancel_order.setVisibility(View.VISIBLE);
                    btn_od_cancel_order.setText("删除订单");


                } else if ("1".equals(mStatus)) {
                    //判断是否是运输单
                    if ("1".equals(mOrderItem.isTransport)) {
                        btn_od_cancel_order.setVisibility(View.GONE);
                    } else {
                        btn_od_cancel_order.setVisibility(View.VISIBLE);
                        btn_od_cancel_order.setText("取消订单");
                    }

                } else if ("5".equals(mStatus)) {
                    showDriverList(orderItem);
                    btn_od_cancel_order.setVisibility(View.VISIBLE);
                    // sellerEvaluate "0" enables evaluation and "1" disables the button under a
                    // waiting label; any other value keeps the button's previous enabled state and
                    // text.
                    if ("0".equals(orderItem.sellerEvaluate)) {
                        btn_od_cancel_order.setEnabled(true);
                        btn_od_cancel_order.setText("评价车主");
                    } else if ("1".equals(orderItem.sellerEvaluate)) {
                        btn_od_cancel_order.setEnabled(false);
                        btn_od_cancel_order.setText("等待车主评价");
                    }
                } else if ("6".equals(mStatus)) {
                    showDriverList(orderItem);
                    btn_od_cancel_order.setVisibility(View.GONE);
                    btn_od_contact_hd.setVisibility(View.VISIBLE);
                    btn_od_contact_hd.setText("联系车主");
                } else {
                    btn_od_cancel_order.setVisibility(View.GONE);
                }
            } else if (userStatus == UserStatus.Driver) {
                //司机
                rl_od_invoice_type.setVisibility(View.GONE);
                ll_od_gl_gx_or.setVisibility(View.VISIBLE);
                // Picks the first entry with status below 5; each entry at 5 or more met before
                // that sets the last entry's id. Statuses [5, 3, 2] give the second entry's id and
                // [5, 6] the last entry's.
                List<OrderInfo.LogisticsQueryItems> listtStatus = mOrderItem.listtStatus;
                if (listtStatus != null && listtStatus.size() > 0) {
                    for (int i = 0; i < listtStatus.size(); i++) {
                        OrderInfo.LogisticsQueryItems logisticsQueryItems = listtStatus.get(i);
                        int status = logisticsQueryItems.status;
                        if (status < 5) {
                            mTranId = listtStatus.get(i).id;
                            break;
                        } else if (status >= 5) {
                            mTranId = listtStatus.get(listtStatus.size() - 1).id;
                        }


                    }
                }


                // For a Driver the button is made visible on any status; its label follows
                // statuses "1" to "5" and it is disabled at "5". Statuses "2" to "5" also show the
                // cabinet block through showGh, and other statuses keep the label the button
                // already had.
                btn_od_cancel_order.setVisibility(View.VISIBLE);
                if ("1".equals(mStatus)) {
                    btn_od_cancel_order.setText("提柜完成");
                } else if ("2".equals(mStatus)) {
                    showGh(orderItem);
                    btn_od_cancel_order.setText("已到厂");
                } else if ("3".equals(mStatus)) {
                    showGh(orderItem);
                    btn_od_cancel_order.setText("装卸完成");
                } else if ("4".equals(mStatus)) {
                    btn_od_cancel_order.setText("还柜并完成");
                    showGh(orderItem);
                } else if ("5".equals(mStatus) && userStatus == UserStatus.Driver) {
                    btn_od_cancel_order.setEnabled(false);
                    btn_od_cancel_order.setText("已还柜并完成");

                    showGh(orderItem);
                }

            } else if (userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {
                // Owner and PersonalOwners get actions only on GL_ORDER and DJ_ORDER; on XJ_ORDER
                // the button keeps the "报价" label from showXjUi, which handlerClick sends to
                // OwnerReportActivity.
                if (mCurrentType == GL_ORDER || mCurrentType == DJ_ORDER) {

                    if ("-1".equals(mStatus)) {
                        btn_od_cancel_order.setVisibility(View.GONE);
                        ll_od_select.setVisibility(View.GONE);
                    } else if ("0".equals(mStatus)) {
                        btn_od_cancel_order.setVisibility(View.VISIBLE);
                        btn_od_cancel_order.setText("抢单");
                        ll_od_select.setVisibility(View.GONE);
                    } else if ("5".equals(mStatus)) {

                        showDriverList(orderItem);
                        btn_od_cancel_order.setVisibility(View.VISIBLE);
                        btn_od_contact_hd.setVisibility(View.VISIBLE);
                        // buyerEvaluate "0" enables evaluation; "1" disables the button and shows
                        // the waiting label.
                        if ("0".equals(orderItem.buyerEvaluate)) {
                            btn_od_cancel_order.setEnabled(true);
                            btn_od_cancel_order.setText("评价货代");
                        } else if ("1".equals(orderItem.buyerEvaluate)) {
                            btn_od_cancel_order.setEnabled(false);
                            btn_od_cancel_order.setText("等待货代评价");
                        }

                        if (userStatus == UserStatus.PersonalOwners) {
                            showGh(orderItem);
                        }
                    }

                    // An Owner at "1", "2" or "6" sees the driver list and a contact button only;
                    // the action button is hidden.
                    if (userStatus == UserStatus.Owner) {
                        if ("1".equals(mStatus) || "2".equals(mStatus) || "6".equals(mStatus)) {
                            showDriverList(orderItem);
                            btn_od_cancel_order.setVisibility(View.GONE);
                            btn_od_contact_hd.setVisibility(View.VISIBLE);
                            btn_od_contact_hd.setText("联系货代");
                        }
                    } else if (userStatus == UserStatus.PersonalOwners) {
                        // PersonalOwners gets the Driver-style step buttons, so it chooses mTranId
                        // with the same loop as the Driver branch.
                        List<OrderInfo.LogisticsQueryItems> listtStatus = mOrderItem.listtStatus;
                        if (listtStatus != null && listtStatus.size() > 0) {
                            for (int i = 0; i < listtStatus.size(); i++) {
                                OrderInfo.LogisticsQueryItems logisticsQueryItems = listtStatus.get(i);
                                int status = logisticsQueryItems.status;
                                if (status < 5) {
                                    mTranId = listtStatus.get(i).id;
                                    break;
                                } else if (status >= 5) {
                                    mTranId = listtStatus.get(listtStatus.size() - 1).id;
                                }
                            }
                        }

                        showDriverList(orderItem);
                        // At "1" the label depends on isTrue: "填写趟数" while it is "0", "提柜完成" once
                        // it is "1"; handlerClick opens DriverTangNumActivity or
                        // AskCabinetActivity to match.
                        if ("1".equals(mStatus)) {
                            btn_od_contact_hd.setVisibility(View.VISIBLE);
                            btn_od_select_driver.setVisibility(View.GONE);
                            btn_od_contact_hd.setText("联系货代");
                            if ("0".equals(mOrderItem.isTrue)) {
                                btn_od_cancel_order.setText("填写趟数");
                            } else if ("1".equals(mOrderItem.isTrue)) {
                                btn_od_cancel_order.setText("提柜完成");
                            }
                        } else if ("2".equals(mStatus)) {
                            showGh(orderItem);
                            btn_od_cancel_order.setText("已到厂");
                        } else if ("3".equals(mStatus)) {
                            showGh(orderItem);
                            btn_od_cancel_order.setText("装卸完成");
                        } else if ("4".equals(mStatus)) {
                            btn_od_cancel_order.setText("还柜并完成");
                            showGh(orderItem);
                        } else {
                            ll_od_select.setVisibility(View.GONE);
                        }

                        if ("6".equals(mStatus)) {
                            showDriverList(orderItem);
                            btn_od_cancel_order.setVisibility(View.GONE);
                            btn_od_contact_hd.setVisibility(View.VISIBLE);
                            btn_od_contact_hd.setText("联系货代");
                        }
                    }

                }


            }

        }

    }

    /**
     * Shows the selection area and, by isTrue, either the select-driver button ("0") or the
     * driver-list row with its icon ("1"); any other isTrue value changes only the area's
     * visibility.
     */
    private void showDriverList(OrderInfo orderItem) {
        ll_od_select.setVisibility(View.VISIBLE);
        String isTrue = orderItem.isTrue;

        if ("0".equals(isTrue)) {
            btn_od_select_driver.setVisibility(View.VISIBLE);
            rl_od_driver.setVisibility(View.GONE);
        } else if ("1".equals(isTrue)) {
            btn_od_select_driver.setVisibility(View.GONE);
            rl_od_driver.setVisibility(View.VISIBLE);
            tv_od_driver_list.setText("司机列表");
            UIUtil.setLeftImg(tv_od_driver_list, R.mipmap.list_of_drivers);
        }
    }

    private void showFhImg() {
        ll_od_gh_img.setVisibility(View.VISIBLE);
        ll_od_gh.setVisibility(View.GONE);

        List<OrderInfo.LogisticsQueryItems> listtStatus = mOrderItem.listtStatus;
        if (listtStatus != null && listtStatus.size() > 0) {
            OrderInfo.LogisticsQueryItems logisticsQueryItems = listtStatus.get(0);
            String cabinetNoOne = logisticsQueryItems.cabinetNoOne;
            String cabinetNoTwo = logisticsQueryItems.cabinetNoTwo;
            String titleOne = logisticsQueryItems.titleOne;
            String titleTwo = logisticsQueryItems.titleTwo;

            ll_title_gh1.setVisibility(TextUtils.isEmpty(cabinetNoOne) || TextUtils.isEmpty(titleOne) ? View.GONE : View.VISIBLE);
            ll_title_gh2.setVisibility(TextUtils.isEmpty(cabinetNoTwo) || TextUtils.isEmpty(titleTwo) ? View.GONE : View.VISIBLE);

            tv_title_gh1.setText("柜号:" + cabinetNoOne);
            tv_title_gh2.setText("柜号:" + cabinetNoTwo);
            tv_title_fh1.setText("封号:" + titleOne);
            tv_title_fh2.setText("封号:" + titleTwo);

            String imgs = logisticsQueryItems.imgs;

            if (!TextUtils.isEmpty(imgs)) {
                ll_od_img.setVisibility(View.VISIBLE);
                mImgList.clear();
                if (imgs.contains(",")) {
                    String[] imgArr = imgs.split(",");
                    for (int i = 0; i < imgArr.length; i++) {
                        mImgList.add(imgArr[i]);
                    }
                    int imgsLength = imgArr.length;

                    iv_od_1.setVisibility(imgsLength >= 1 ? View.VISIBLE : View.GONE);
                    iv_od_2.setVisibility(imgsLength >= 2 ? View.VISIBLE : View.GONE);
                    iv_od_3.setVisibility(imgsLength >= 3 ? View.VISIBLE : View.GONE);
                    iv_od_4.setVisibility(imgsLength >= 4 ? View.VISIBLE : View.GONE);

                    if (imgsLength >= 1) {
                        UIUtil.setGlideImg(imgArr[0], iv_od_1);
                    }
                    if (imgsLength >= 2) {
                        UIUtil.setGlideImg(imgArr[1], iv_od_2);
                    }

                    if (imgsLength >= 3) {
                        UIUtil.setGlideImg(imgArr[2], iv_od_3);
                    }

                    if (imgsLength >= 4) {
                        UIUtil.setGlideImg(imgArr[3], iv_od_4);
                    }


                } else {
                    mImgList.add(imgs);
                    iv_od_1.setVisibility(View.VISIBLE);
                    iv_od_2.setVisibility(View.GONE);
                    iv_od_3.setVisibility(View.GONE);
                    iv_od_4.setVisibility(View.GONE);

                    UIUtil.setGlideImg(imgs, iv_od_1);
                }

            } else {
                ll_od_img.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImgList.clear();
        mImgList = null;
    }

    /**
     * Shows the cabinet block from the first listtStatus entry only. The cabinet row and its
     * tappable container rl_od_gh appear only when cabinetNoOne is non-empty, and the row gets the
     * fixed caption "柜号" rather than the number; tapping opens AskCabTitleDetailActivity with the
     * whole order.
     */
    private void showGh(OrderInfo orderItem) {
        List<OrderInfo.LogisticsQueryItems> listItems = orderItem.listtStatus;
        if (listItems != null && listItems.size() > 0) {
            ll_od_gh.setVisibility(View.VISIBLE);
            OrderInfo.LogisticsQueryItems logisticsQueryItems = listItems.get(0);
            String cabinetNoOne = logisticsQueryItems.cabinetNoOne;
            String cabinetNoTwo = logisticsQueryItems.cabinetNoTwo;
            tv_od_gh1.setVisibility(TextUtils.isEmpty(cabinetNoOne) ? View.GONE : View.VISIBLE);
            rl_od_gh.setVisibility(TextUtils.isEmpty(cabinetNoOne) ? View.GONE : View.VISIBLE);
            tv_od_gh1.setText("柜号");
        }
    }

    /**
     * 删除订单
     *
     * @param djItem
     */
    private void deleteDjOrder(OrderInfo djItem) {
        // Posts orderId and userId to the delete endpoint behind a wait dialog; on success it
        // toasts, raises isCancelDjOrder and closes the screen. Reached from the Forwarders
        // GL_ORDER button at status "0".
        Map<String, String> map = new HashMap<>();
        map.put("orderId", djItem.id);//订单ID
        map.put("userId", MainApp.sUserInfo.id);//用户ID

        System.out.println(map.toString());

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/delOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {

                UIUtil.showSafeToast("删除成功");
                isCancelDjOrder = true;
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * Layout for GL_ORDER: order number in the title and header, the single combined count line
     * instead of ll_od_gl_gx_or, contact and fee sections shown, inquiry list and item count
     * hidden. Only Forwarders get the driver-list row here; Owner and PersonalOwners have it
     * hidden and a Driver keeps the layout default.
     */
    private void showGlUi(UserStatus userStatus) {
        tv_base_left.setText("订单号：" + mOrderItem.orderNo);
        //隐藏询价单的Ui
        tv_od_order_no.setText("订单号：" + mOrderItem.orderNo);
        ll_od_gl_gx_or.setVisibility(View.GONE);
        tv_od_gl_or.setVisibility(View.VISIBLE);
        ll_od_link_way.setVisibility(View.VISIBLE);

        iv_od_status.setVisibility(View.VISIBLE);

        ll_od_driver_msg.setVisibility(mUserStatus == UserStatus.Driver ? View.GONE : View.VISIBLE);
        ll_od_free.setVisibility(View.VISIBLE);
        //隐藏询价列表
        ll_od_order.setVisibility(View.GONE);
        // 询价订单条数
        tv_od_list_num.setVisibility(View.GONE);

        // The same row and TextView serve the inquiry list in showXjUi, so text and icon are set
        // explicitly for each use.
        if (userStatus == UserStatus.Forwarders) {
            tv_od_driver_list.setText("司机列表");
            UIUtil.setLeftImg(tv_od_driver_list, R.mipmap.list_of_drivers);
            rl_od_driver.setVisibility(View.VISIBLE);

        } else if (userStatus == UserStatus.Owner || userStatus == UserStatus.PersonalOwners) {
            rl_od_driver.setVisibility(View.GONE);
        }

    }

    /**
     * Layout for DJ_ORDER: order number shown, status icon and driver row hidden, with
     * setOrderStatus later showing the icon to a Driver. Owner and PersonalOwners see the fee
     * section; Forwarders lose the driver block and action button but see ll_od_order, which no
     * other method here makes visible.
     */
    private void showDjUi(UserStatus userStatus) {
        tv_base_left.setText("订单号：" + mOrderItem.orderNo);

        tv_od_order_no.setText("订单号：" + mOrderItem.orderNo);
        ll_od_gl_gx_or.setVisibility(View.GONE);
        tv_od_gl_or.setVisibility(View.VISIBLE);
        // Contact section only for Forwarders and Driver.
        ll_od_link_way.setVisibility(mUserStatus == UserStatus.Forwarders || mUserStatus == UserStatus.Driver ? View.VISIBLE : View.GONE);
        iv_od_status.setVisibility(View.GONE);
        //定价单的详情没有司机列表
        rl_od_driver.setVisibility(View.GONE);
        switch (userStatus) {
            case Owner:
            case PersonalOwners:
                ll_od_free.setVisibility(View.VISIBLE);
                break;
            case Forwarders:
                //货代
                ll_od_driver_msg.setVisibility(View.GONE);
                btn_od_cancel_order.setVisibility(View.GONE);
                ll_od_order.setVisibility(View.VISIBLE);
                // 询价订单条数
                tv_od_list_num.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Layout for XJ_ORDER: inquiry number instead of order number, the three-count block, no fees,
     * driver row or icon by default. A Driver gets the icon back; Owner and PersonalOwners get the
     * quote label; Forwarders get the inquiry-list row, a cancel button and the visible item
     * count.
     */
    private void showXjUi(UserStatus userStatus) {
        //显示的询价单号
        tv_base_left.setText("询价号：" + mOrderItem.orderNo);

        tv_od_order_no.setText("询价号：" + mOrderItem.orderNo);
        //三个柜子的布局显示
        ll_od_gl_gx_or.setVisibility(View.VISIBLE);
        tv_od_gl_or.setVisibility(View.GONE);

        ll_od_free.setVisibility(View.GONE);
        rl_od_driver.setVisibility(View.GONE);
        iv_od_status.setVisibility(View.GONE);

        // Contact section only for Forwarders.
        ll_od_link_way.setVisibility(mUserStatus == UserStatus.Forwarders ? View.VISIBLE : View.GONE);

        switch (userStatus) {
            case Driver:
                //司机
                iv_od_status.setVisibility(View.VISIBLE);
                break;
            case Owner:
            case PersonalOwners:
                //车主

                ll_od_driver_msg.setVisibility(View.VISIBLE);
                btn_od_cancel_order.setText("报价");

                break;
            case Forwarders:
                ll_od_driver_msg.setVisibility(View.GONE);
                rl_od_driver.setVisibility(View.VISIBLE);
                tv_od_driver_list.setText("询价列表");
                // The drawable left by showGlUi or showDriverList is cleared because this row has
                // no icon in the inquiry layout.
                UIUtil.cleanLeftImg(tv_od_driver_list);
                //货代
                // 取消询价订单
                btn_od_cancel_order.setVisibility(View.VISIBLE);
                btn_od_cancel_order.setText("取消询价单");

                ll_od_order.setVisibility(View.GONE);
                // 询价订单条数
                tv_od_list_num.setVisibility(View.VISIBLE);
                break;
        }
    }


    //初始化事件
    @Override
    protected void bindListener() {
        // Registers this activity as click listener for each tappable view; handlerClick then
        // switches on the clicked id. The popup items get their listeners in
        // showComplaintAndNavgationPop.
        rl_od_driver.setOnClickListener(this);
        btn_od_cancel_order.setOnClickListener(this);
        tv_od_cancel_order.setOnClickListener(this);
        tv_od_update_order.setOnClickListener(this);
        btn_od_select_driver.setOnClickListener(this);
        btn_od_contact_hd.setOnClickListener(this);
        tv_od_ck_phone.setOnClickListener(this);
        tv_base_right.setOnClickListener(this);
        iv_od_head.setOnClickListener(this);
        tv_od_credit.setOnClickListener(this);
        tv_base_right.setOnClickListener(this);
        iv_od_1.setOnClickListener(this);
        iv_od_2.setOnClickListener(this);
        iv_od_3.setOnClickListener(this);
        iv_od_4.setOnClickListener(this);
        rl_od_gh.setOnClickListener(this);
    }

    /**
     * Dispatches taps by view id. The action-button branches test the same mCurrentType,
     * mUserStatus and mStatus values that chose its label, so changing a label in setOrderStatus
     * or showXjUi needs the matching branch here changed too.
     */
    @Override
    protected void handlerClick(int ids) {

        switch (ids) {
            case R.id.tv_base_right:
                // Matches the labels set at the top of setOrderDetail; Forwarders fall through
                // with no action.
                if (mUserStatus == UserStatus.Driver) {
                    //车导航
                    driverNavgation();
                } else if (mUserStatus == UserStatus.Owner) {
                    complaintForwarders();
                } else if (mUserStatus == UserStatus.PersonalOwners) {
                    //车主弹出投诉导航的布局
                    showComplaintAndNavgationPop();
                }
                break;
            case R.id.iv_od_head:
                if (mOrderItem != null) {
                    Intent detailIntent = new Intent(this, FriendDetailActivity.class);
                    // Forwarders open the buyer's profile, Owner and PersonalOwners the seller's;
                    // a Driver opens FriendDetailActivity with no "orderInfoId" extra.
                    if (mUserStatus == UserStatus.Forwarders) {
                        detailIntent.putExtra("orderInfoId", mOrderItem.buyerId);
                    } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                        detailIntent.putExtra("orderInfoId", mOrderItem.sellerId);
                    }
                    UIUtil.startActivity(detailIntent);

                }
                break;
            case R.id.tv_od_credit:
                if (mOrderItem != null) {
                    Intent creditIntent = new Intent(this, CreditDegreeNewActivity.class);
                    if (mUserStatus == UserStatus.Forwarders) {
                        creditIntent.putExtra("currentCreditUserId", mOrderItem.buyerId);
                    } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                        creditIntent.putExtra("currentCreditUserId", mOrderItem.sellerId);
                    }
                    creditIntent.putExtra("currentCreditNum", mCurrentCreditNum);
                    UIUtil.startActivity(creditIntent);
                }
                break;
            case R.id.tv_od_ck_phone:
                // Dials buyerPhone, the same value shown on the phone label.
                ToolUtil.callPhone(mOrderItem.buyerPhone, this);
                break;
            case R.id.rl_od_driver:
                switch (mCurrentType) {
                    case XJ_ORDER:
                        // An inquiry opens XjListActivity keyed by the same id sent as "groupId"
                        // in loadOrderDetail, but only when queryItemSize is above 0; otherwise a
                        // toast reports that there is no list.
                        int queryItemSize = mOrderItem.queryItemSize;
                        if (queryItemSize > 0) {
                            Intent intent = new Intent(UIUtil.getMainContext(), XjListActivity.class);
                            intent.putExtra("groupId", mOrderItem.id);
                            UIUtil.startActivity(intent);
                        } else {
                            UIUtil.showSafeToast("没有询价列表");

                        }
                        break;
                    case DJ_ORDER:
                    case GL_ORDER:
                        //多个司机
                        if (mOrderItem != null) {
                            // DJ_ORDER and GL_ORDER hand the whole order, serialized under
                            // "orderInfo", to the driver list.
                            Intent intent = new Intent(UIUtil.getMainContext(), DriverListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderInfo", mOrderItem);
                            intent.putExtras(bundle);
                            UIUtil.startActivity(intent);
                        }
                        break;
                }


                break;
            case R.id.rl_od_gh:
                if (mOrderItem != null) {
                    Intent intent = new Intent(this, AskCabTitleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", mOrderItem);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                }
                break;
            case R.id.iv_od_1:
                // Each thumbnail opens the image viewer on the whole list at its own index, 0 to
                // 3.
                UIUtil.goToBigImgs(mImgList, 0);
                break;
            case R.id.iv_od_2:
                UIUtil.goToBigImgs(mImgList, 1);
                break;
            case R.id.iv_od_3:
                UIUtil.goToBigImgs(mImgList, 2);
                break;
            case R.id.iv_od_4:
                UIUtil.goToBigImgs(mImgList, 3);
                break;
            case R.id.btn_od_cancel_order:
                // Action button: behaviour depends on order type first, then role, then status.
                switch (mCurrentType) {
                    case XJ_ORDER:
                        // On an inquiry, Forwarders cancel it and Owner or PersonalOwners open the
                        // quote screen; a Driver tap does nothing.
                        if (mUserStatus == UserStatus.Forwarders) {
                            if (mOrderItem != null) {
                                cancelXjOrder();
                            } else {
                                UIUtil.showSafeToast("订单id不能为空");
                            }

                        } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                            if (mOrderItem != null) {
                                Intent intent = new Intent(this, OwnerReportActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderInfo", mOrderItem);
                                intent.putExtras(bundle);
                                UIUtil.startActivity(intent);
                            }
                        } else if (mUserStatus == UserStatus.Driver) {

                        }
                        break;
                    case DJ_ORDER:

                        // DJ_ORDER steps by status: "0" lets owners rob; "1" opens the cabinet
                        // screen for a Driver, or for PersonalOwners the trip-count screen until
                        // isTrue is "1"; "2" and "4" post "3" and "5"; "3" opens TitleActivity
                        // with mTranId. A Driver at "2" sees "已到厂", taps, updateStatus("3") posts,
                        // and the reload relabels the button "装卸完成".
                        if (!TextUtils.isEmpty(mStatus)) {
                            if ("0".equals(mStatus)) {
                                //抢单
                                if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                                    //车主可以抢单
                                    robOrder();
                                }
                            } else if ("1".equals(mStatus)) {
                                if (mUserStatus == UserStatus.Driver) {
                                    // Both the order id and mTranId must be non-empty, or the tap
                                    // does nothing.
                                    if (!TextUtils.isEmpty(mOrderItem.id) && !TextUtils.isEmpty(mTranId)) {
                                        Intent intent = new Intent(UIUtil.getMainContext(), AskCabinetActivity.class);
                                        intent.putExtra("orderId", mOrderItem.id);
                                        intent.putExtra("tranId", mTranId);
                                        UIUtil.startActivity(intent);
                                    }
                                }

                                if (mUserStatus == UserStatus.PersonalOwners) {
                                    if ("0".equals(mOrderItem.isTrue)) {
                                        Intent intent = new Intent(this, DriverTangNumActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderInfo", mOrderItem);
                                        intent.putExtras(bundle);
                                        UIUtil.startActivity(intent);
                                    } else if ("1".equals(mOrderItem.isTrue)) {
                                        if (!TextUtils.isEmpty(mOrderItem.id) && !TextUtils.isEmpty(mTranId)) {
                                            Intent intent = new Intent(UIUtil.getMainContext(), AskCabinetActivity.class);
                                            intent.putExtra("orderId", mOrderItem.id);
                                            intent.putExtra("tranId", mTranId);
                                            UIUtil.startActivity(intent);
                                        }
                                    }
                                }


                            } else if ("2".equals(mStatus)) {
                                //到厂
                                if (mUserStatus == UserStatus.Driver || mUserStatus == UserStatus.PersonalOwners) {
                                    updateStatus("3");
                                }

                            } else if ("3".equals(mStatus)) {

                                if (mUserStatus == UserStatus.Driver || mUserStatus == UserStatus.PersonalOwners) {
                                    if (mOrderItem != null) {
                                        Intent intent = new Intent(UIUtil.getMainContext(), TitleActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderItem", mOrderItem);
                                        intent.putExtra("tranId", mTranId);
                                        intent.putExtras(bundle);
                                        UIUtil.startActivity(intent);
                                    }
                                }
                            } else if ("4".equals(mStatus)) {
                                if (mUserStatus == UserStatus.Driver || mUserStatus == UserStatus.PersonalOwners) {
                                    updateStatus("5");
                                }
                            }
                        }
                        break;

                    case GL_ORDER:

                        // Forwarders on GL_ORDER: "0" deletes, "1" cancels, "5" opens the comment
                        // screen, matching the labels set in setOrderStatus.
                        if (mUserStatus == UserStatus.Forwarders) {

                            if (!TextUtils.isEmpty(mStatus)) {
                                if ("0".equals(mStatus)) {
                                    //删除订单
                                    deleteDjOrder(mOrderItem);
                                }
                                //取消订单
                                else if ("1".equals(mStatus)) {
                                    cancelDjOrder();
                                } else if ("5".equals(mStatus)) {
                                    if (mOrderItem != null) {
                                        Intent commentIntent = new Intent(UIUtil.getMainContext(), CommentNewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderInfo", mOrderItem);
                                        commentIntent.putExtras(bundle);
                                        UIUtil.startActivity(commentIntent);
                                    }
                                }
                            }

                        } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                            // Owner and PersonalOwners on GL_ORDER: "0" robs the order and "5"
                            // opens the comment screen; PersonalOwners then also run the step
                            // actions below.
                            if (!TextUtils.isEmpty(mStatus)) {
                                if ("0".equals(mStatus)) {
                                    //抢单
                                    robOrder();
                                } else if ("5".equals(mStatus)) {
                                    //评价货代
                                    if (mOrderItem != null) {
                                        Intent commentNewIntent = new Intent(UIUtil.getMainContext(), CommentNewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderInfo", mOrderItem);
                                        commentNewIntent.putExtras(bundle);
                                        UIUtil.startActivity(commentNewIntent);
                                    }
                                }
                            }
                            // Same step sequence as the DJ_ORDER path for PersonalOwners, posting
                            // "3" from "2" and "5" from "4".
                            if (mUserStatus == UserStatus.PersonalOwners) {
                                if ("1".equals(mStatus)) {
                                    //0未填写趟数 1已填写
                                    if (mOrderItem != null) {
                                        if ("0".equals(mOrderItem.isTrue)) {
                                            Intent intent = new Intent(this, DriverTangNumActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("orderInfo", mOrderItem);
                                            intent.putExtras(bundle);
                                            UIUtil.startActivity(intent);
                                        } else if ("1".equals(mOrderItem.isTrue)) {
                                            // Only a non-empty order id is checked here before
                                            // opening AskCabinetActivity, unlike the DJ_ORDER
                                            // path, which also checks mTranId.
                                            if (!TextUtils.isEmpty(mOrderItem.id)) {
                                                Intent intent = new Intent(UIUtil.getMainContext(), AskCabinetActivity.class);
                                                intent.putExtra("orderId", mOrderItem.id);
                                                intent.putExtra("tranId", mTranId);
                                                UIUtil.startActivity(intent);
                                            }
                                        }
                                    }

                                } else if ("2".equals(mStatus)) {
                                    updateStatus("3");
                                } else if ("3".equals(mStatus)) {
                                    if (mOrderItem != null) {
                                        Intent intent = new Intent(UIUtil.getMainContext(), TitleActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderItem", mOrderItem);
                                        intent.putExtra("tranId", mTranId);
                                        intent.putExtras(bundle);
                                        UIUtil.startActivity(intent);
                                    }
                                } else if ("4".equals(mStatus)) {
                                    updateStatus("5");
                                }
                            }


                        }

                        break;

                }


                break;
            case R.id.btn_od_select_driver:
                //选择司机
                if (mOrderItem != null) {
                    Intent intent = new Intent(UIUtil.getMainContext(), SelectDriverActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", mOrderItem);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                } else {
                    UIUtil.showSafeToast("订单有误");
                }

                break;
            case R.id.btn_od_contact_hd:
                // Chat opens only when RongIM.getInstance() is non-null; Forwarders chat with the
                // buyer, Owner and PersonalOwners with the seller, and a Driver with nobody.
                if (RongIM.getInstance() != null) {
                    //货代联系车主
                    if (mUserStatus == UserStatus.Forwarders) {
                        RongIM.getInstance().startPrivateChat(this,
                                mOrderItem.buyerId, mOrderItem.buyerTrueName);
                    } else if (mUserStatus == UserStatus.Owner || mUserStatus == UserStatus.PersonalOwners) {
                        //车主联系货代
                        RongIM.getInstance().startPrivateChat(this,
                                mOrderItem.sellerId, mOrderItem.sellerTrueName);
                    }

                }
                break;
            // This text view cancels through cancelDjOrder with no type or status check.
            case R.id.tv_od_cancel_order:
                //定价单取消
                cancelDjOrder();
                break;
            case R.id.tv_od_update_order:
                //修改订单
                if (mOrderItem != null) {
                    // Passes the order under "orderDetail", the same key initData reads.
                    Intent intent = new Intent(UIUtil.getMainContext(), UpdateOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDetail", mOrderItem);
                    intent.putExtras(bundle);
                    UIUtil.startActivity(intent);
                } else {
                    UIUtil.showSafeToast("订单不能为空");
                }

                break;
            case R.id.iv_dialog_report_cancel:
                //报价dialog取消
                mReportDialog.dismiss();
                break;
            case R.id.btn_dialog_report:
                mReportDialog.dismiss();
                break;
            // Both popup items dismiss the popup before running their action.
            case R.id.tv_pop_cn_complaint:
                //投诉货代
                mComplaintNavPop.dismiss();
                complaintForwarders();
                break;
            case R.id.tv_pop_cn_nav:
                mComplaintNavPop.dismiss();
                driverNavgation();
                break;
        }


    }

    /**
     * Inflates a fresh popup view on each tap and drops it below tv_base_right; its two items are
     * handled by the tv_pop_cn cases in handlerClick.
     */
    private void showComplaintAndNavgationPop() {
        View view = UIUtil.getLayout(R.layout.pop_complaint_nav);
        tv_pop_cn_complaint = (TextView) view.findViewById(R.id.tv_pop_cn_complaint);
        tv_pop_cn_nav = (TextView) view.findViewById(R.id.tv_pop_cn_nav);

        tv_pop_cn_complaint.setOnClickListener(this);
        tv_pop_cn_nav.setOnClickListener(this);

        mComplaintNavPop = UIUtil.showAsDropDownPop(tv_base_right, view);

    }

    /**
     * Opens ComplaintForwardersActivity with the current order; reached from the Owner's title
     * button and from the PersonalOwners popup, and does nothing while mOrderItem is null.
     */
    private void complaintForwarders() {
        //投诉货代
        if (mOrderItem != null) {
            Intent intent = new Intent(this, ComplaintForwardersActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", mOrderItem);
            intent.putExtras(bundle);
            UIUtil.startActivity(intent);
        }
    }

    /**
     * Asks PermissionsManager for phone state, coarse and fine location, and external storage read
     * and write before opening NavigationActivity with the order under "orderItem"; nothing
     * happens while mOrderItem is null.
     */
    private void driverNavgation() {
        //动态权限
        if (mOrderItem != null) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    Intent navigationIntent = new Intent(UIUtil.getMainContext(), NavigationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderItem", mOrderItem);
                    navigationIntent.putExtras(bundle);
                    UIUtil.startActivity(navigationIntent);
                }

                @Override
                public void onDenied(String permission) {

                    // The denied permission's name fills the message_denied format string,
                    // formatted with the device's default locale.
                    String message = String.format(Locale.getDefault(), getResources().getString(R.string.message_denied), permission);
                    UIUtil.showSafeToast(message);
                }
            });

        }
    }

    /**
     * Posts the next status with userId, orderId and mTranId through postFile, using an
     * Object-valued map, and reloads on success so setOrderStatus relabels the button for the new
     * status. Called with "3" from status "2" and "5" from status "4".
     */
    private void updateStatus(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("status", status);
        map.put("orderId", mOrderItem.id);
        map.put("tranId", mTranId);

        System.out.println(map);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.postFile("http://203.0.113.10/logistics/api/orderApiController/driverOperation", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                loadOrderDetail();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * Claims an order at status "0" for the current user. On success it raises isRobSuccess and
     * starts a reload, then decides whether to call askForPermission, which adds the other party
     * as a friend.
     */
    private void robOrder() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("orderId", mOrderItem.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/buyRobOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                isRobSuccess = true;
                loadOrderDetail();
                // sellerId is read from mOrderItem as it stands when this callback runs; an empty
                // id, or one FriendDao.isFriendExist does not find, leads to askForPermission,
                // while a known friend skips it.
                String sellerId = mOrderItem.sellerId;
                if (TextUtils.isEmpty(sellerId)) {
                    //如果拿不到  直接弹窗
                    askForPermission();
                } else {
                    boolean friendExist = mFriendDao.isFriendExist(sellerId);
                    if (!friendExist) {
                        //弹窗询问是否要将他添加为好友，如果已经为好友则不用弹窗
                        askForPermission();
                    }
                }
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * Confirmation dialog whose OK runs addForwarders; cancel does nothing.
     */
    @Override
    protected void showOkDialog() {
        UIUtil.showDialogView(this, R.layout.dialog_add_forward, new UIUtil.IDialogClickListener() {
            @Override
            public void setCancelClick() {

            }

            @Override
            public void setOkClick() {
                addForwarders();
            }
        });
    }

    /**
     * Posts userId and orderId and, on success, only shows the added-as-friend toast; nothing is
     * written to FriendDao here, so later isFriendExist checks depend on how FriendDao is filled.
     */
    private void addForwarders() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("orderId", mOrderItem.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/robOrderFront", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("已添加对方为好友");
            }

            @Override
            public void errorJson() {

            }
        }));

    }


    private void showReportDialogView() {

        if (mReportDialog == null) {
            mReportDialog = new Dialog(UIUtil.getMainContext(), R.style.dialog);
        }

        mReportDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        mReportDialog.getWindow().setContentView(R.layout.dialog_report);
        mReportDialog.setCanceledOnTouchOutside(false);
        mReportDialog.show();
        ImageView iv_dialog_report_cancel = (ImageView) mReportDialog.getWindow().findViewById(R.id.iv_dialog_report_cancel);
        et_dialog_bgf = (EditText) mReportDialog.getWindow().findViewById(R.id.et_dialog_bgf);
        et_dialog_mtf = (EditText) mReportDialog.getWindow().findViewById(R.id.et_dialog_mtf);
        et_dialog_yf = (EditText) mReportDialog.getWindow().findViewById(R.id.et_dialog_yf);
        tv_dialog_total = (TextView) mReportDialog.getWindow().findViewById(R.id.tv_dialog_total);
        btn_dialog_report = (Button) mReportDialog.getWindow().findViewById(R.id.btn_dialog_report);
        iv_dialog_report_cancel.setOnClickListener(this);
        et_dialog_bgf.addTextChangedListener(this);
        et_dialog_mtf.addTextChangedListener(this);
        et_dialog_yf.addTextChangedListener(this);

        ToolUtil.setPriceTwoPoint(et_dialog_bgf);
        ToolUtil.setPriceTwoPoint(et_dialog_mtf);
        ToolUtil.setPriceTwoPoint(et_dialog_yf);

        btn_dialog_report.setOnClickListener(this);

    }

    /**
     * 定价单取消
     */
    private void cancelDjOrder() {
        // Posts orderId and userId to the cancel endpoint; on success it toasts, raises
        // isCancelDjOrder and finishes. Reached from the Forwarders GL_ORDER button at status "1"
        // and from tv_od_cancel_order.
        Map<String, String> map = new HashMap<>();

        map.put("orderId", mOrderItem.id);

        map.put("userId", MainApp.sUserInfo.id);

        System.out.println(map.toString());

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/cencelOrder", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {

                UIUtil.showSafeToast("定价单已取消");
                isCancelDjOrder = true;
                //回退 上一个Activity
                finish();


            }

            @Override
            public void errorJson() {

            }
        }));

    }

    /**
     * 询价单取消
     */
    private void cancelXjOrder() {

        // Sends mOrderItem.id as "groupId", matching the XJ_ORDER request in loadOrderDetail; on
        // success it raises isCancelXjOrder and finishes.
        Map<String, String> map = new HashMap<>();

        map.put("groupId", mOrderItem.id);

        map.put("userId", MainApp.sUserInfo.id);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/queryApiController/cencelQueryGroup", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {

                UIUtil.showSafeToast("询价单已取消");
                isCancelXjOrder = true;
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * 报价对话框输入变化时计算总价
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

        // Runs on every edit of any of the three fields and reads all three each time, so the
        // total always reflects current input; values 100, 20.5 and an empty field give a total of
        // 120.5 with the button disabled.
        String bgf = UIUtil.etTextWithTrim(et_dialog_bgf);
        String mtf = UIUtil.etTextWithTrim(et_dialog_mtf);
        String yf = UIUtil.etTextWithTrim(et_dialog_yf);

        //如果都不为空，那么提交按钮才可以点击
        btn_dialog_report.setEnabled(!TextUtils.isEmpty(bgf) && !TextUtils.isEmpty(mtf) && !TextUtils.isEmpty(yf));
        //如果是空的，那么赋值为0，然后就可以拿来运算
        bgf = TextUtils.isEmpty(bgf) ? "0" : bgf;
        mtf = TextUtils.isEmpty(mtf) ? "0" : mtf;
        yf = TextUtils.isEmpty(yf) ? "0" : yf;

        //将值转为float并计算
        float total = Float.parseFloat(bgf) + Float.parseFloat(mtf) + Float.parseFloat(yf);
        // The sum is formatted by ToolUtil.get2Point after the "总价:" caption.
        tv_dialog_total.setText("总价:" + ToolUtil.get2Point(total));

    }

}

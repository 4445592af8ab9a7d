/*
 * Collects the fields of a container shipment order, checks them and posts them as a form, either
 * as a priced order or, when the isXj argument is true, as an enquiry with the price section
 * hidden. The screen runs in one of two modes, 1 or 2, and these swap which of the two address
 * rows holds the port and which holds the street address. The street address, city and location
 * ids live in static fields on PublishOrderActivity, which this fragment shares with other
 * screens. When both rows are filled, the address is geocoded and its distance from the port's
 * stored coordinates is shown. Pickers, popups and dialogs report back through handlerClick,
 * onDateSet and onActivityResult, which fill the views and member strings that publishOrder reads;
 * each submission is also cached as JSON and restored by readCache on the next start.
 */
package com.rallevik.maritimelogistics.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.PublishOrderActivity;
import com.rallevik.maritimelogistics.activity.QygActivity;
import com.rallevik.maritimelogistics.activity.RemarksActivity;
import com.rallevik.maritimelogistics.activity.SelectOwnerActivity;
import com.rallevik.maritimelogistics.activity.XsCompanyActivity;
import com.rallevik.maritimelogistics.activity.ZxAddressActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.domain.OrderCacheInfo;
import com.rallevik.maritimelogistics.domain.QygInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhLoadingPage;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnDateSetListener so that each time picker opened here reports to onDateSet, which
 * routes the chosen time by mCurrentTimeType.
 */
public class PublishOrderFragment extends WzhBaseFragment implements OnDateSetListener {

    // 用于返回货主列表传递数据
    private String mOwnerId;

    // 用于返回备注列表传递数据
    private String mRemark;

    /**
     * Set once in initData from the isXj argument. True hides the fee and contact rows, drops the
     * fee check, and switches the endpoint, the button text and which success flag is set.
     */
    private boolean isXj;

    /**
     * isPj, isYj and isDiscuss are one-shot flags. Each tap in the settlement dialog sets one of
     * them and dismisses the dialog; the dismiss listener reads the flags and then clears all
     * three.
     */
    private boolean isPj;

    private boolean isYj;

    private boolean isDiscuss;

    /**
     * Mode values, also sent as loadingType and cached. Mode 1 captions the rows 装货地址 and 起运港;
     * mode 2 captions them 起运港 and 卸货地址, which puts the port in the first row.
     */
    private final int ZHUANG_STATUS = 1;
    private final int XIE_STATUS = 2;

    // 默认装获地址(起运港)
    private int mPublishStatus = ZHUANG_STATUS;

    // 报关费
    @ViewInject(R.id.et_po_bgf)
    private EditText et_po_bgf;
    // 目提费
    @ViewInject(R.id.et_po_mtf)
    private EditText et_po_mtf;
    // 运费
    @ViewInject(R.id.et_po_yf)
    private EditText et_po_yf;

    /**
     * Fee section holding the three price inputs; hidden when isXj is true.
     */
    @ViewInject(R.id.ll_po_dj)
    private LinearLayout ll_po_dj;

    // 装货地址
    @ViewInject(R.id.rl_zx_address)
    private RelativeLayout rl_zx_address;
    /**
     * In mode 1 this shows city plus street address, in mode 2 the port name; it swaps roles with
     * tv_qyg.
     */
    @ViewInject(R.id.tv_zx_address)
    private TextView tv_zx_address;
    // 起运港
    @ViewInject(R.id.rl_qyg)
    private RelativeLayout rl_qyg;
    /**
     * In mode 1 this shows the port name, in mode 2 city plus street address.
     */
    @ViewInject(R.id.tv_qyg)
    private TextView tv_qyg;
    // 切换两种地址形式
    @ViewInject(R.id.iv_publish_status)
    private ImageView iv_publish_status;
    // 距离
    @ViewInject(R.id.tv_po_km)
    private TextView tv_po_km;
    // 货物名称
    @ViewInject(R.id.et_po_goods_name)
    private EditText et_po_goods_name;
    /**
     * Arrow beside the goods attribute row, rotated while that row's popup is open.
     */
    @ViewInject(R.id.iv_po_jt_0)
    private ImageView iv_po_jt_0;
    // 货物属性
    @ViewInject(R.id.rl_po_goods_sx)
    private RelativeLayout rl_po_goods_sx;
    @ViewInject(R.id.tv_po_goods_sx)
    private TextView tv_po_goods_sx;

    /**
     * Arrow beside the container quantity row, rotated while its popup is open.
     */
    @ViewInject(R.id.iv_po_jt_3)
    private ImageView iv_po_jt_3;
    // 选择柜量
    @ViewInject(R.id.rl_po_select_gl)
    private RelativeLayout rl_po_select_gl;
    /**
     * Filled from the quantity popup or the cache; its text is sent as goodsNum.
     */
    @ViewInject(R.id.tv_po_gl_num)
    private TextView tv_po_gl_num;
    // 选择柜型
    @ViewInject(R.id.rl_po_select_gx)
    private RelativeLayout rl_po_select_gx;
    /**
     * Filled from the container type popup or the cache; its text is sent as goodsType.
     */
    @ViewInject(R.id.tv_po_gx_num)
    private TextView tv_po_gx_num;
    /**
     * Arrow beside the container type row, rotated while its popup is open.
     */
    @ViewInject(R.id.iv_po_jt_4)
    private ImageView iv_po_jt_4;
    @ViewInject(R.id.et_po_weight)
    private EditText et_po_weight;
    // 货物总量
    @ViewInject(R.id.et_po_total)
    private EditText et_po_total;
    // 选择柜型
    private PopupWindow mGxPw;
    /**
     * Option views of the current container type popup. chooseGX reassigns them each time it
     * inflates a new layout, and handlerClick copies the tapped option's text into tv_po_gx_num.
     */
    private TextView mTv_pop_po_gx_20;
    private TextView mTv_pop_po_gx_40;
    private TextView mTv_pop_po_gx_tank;
    private TextView mTv_pop_po_gx_40hc;
    private TextView mTv_pop_po_gx_45;
    // 选择柜量
    private PopupWindow mGlPw;
    /**
     * Option views of the current quantity popup, rebound on each chooseGL call.
     */
    private TextView mTv_pop_po_gl_small;
    private TextView mTv_pop_po_gl_big;

    // 选择货物属性
    private PopupWindow mGoodsPw;
    /**
     * Option views of the current goods attribute popup, rebound on each chooseGoodsSx call.
     */
    private TextView mTv_pop_po_goods_normal;
    private TextView mTv_pop_po_goods_wx;
    // 选择箱属公司
    @ViewInject(R.id.rl_po_xs_company)
    private RelativeLayout rl_po_xs_company;
    @ViewInject(R.id.tv_po_xs_name)
    private TextView tv_po_xs_name;

    // 选择结算方式
    @ViewInject(R.id.rl_po_jsfs)
    private RelativeLayout rl_po_jsfs;
    @ViewInject(R.id.tv_po_jsfs)
    private TextView tv_po_jsfs;
    /**
     * Holds the settlement value itself, either a fixed choice or a date, and its text is sent as
     * statementStatus. tv_po_jsfs holds the caption above it, which is cached as jsfsName.
     */
    @ViewInject(R.id.tv_po_jsfs_status)
    private TextView tv_po_jsfs_status;

    // 选择发票类型
    @ViewInject(R.id.rl_po_invoice_type)
    private RelativeLayout rl_po_invoice_type;
    @ViewInject(R.id.tv_po_invoice_type)
    private TextView tv_po_invoice_type;

    // 联系人
    @ViewInject(R.id.rl_po_select_contact)
    private RelativeLayout rl_po_select_contact;
    /**
     * Must pass either ToolUtil's mobile check or its fixed-line check before submission.
     */
    @ViewInject(R.id.et_po_phone)
    private EditText et_po_phone;
    @ViewInject(R.id.et_po_contact)
    private EditText et_po_contact;

    // 发货时间(计划到港时间)
    @ViewInject(R.id.rl_po_select_fh)
    private RelativeLayout rl_po_select_fh;
    /**
     * Shows the shortened first time; the full string used for sending and comparing lives in
     * mFhTime.
     */
    @ViewInject(R.id.tv_po_fh_time)
    private TextView tv_po_fh_time;
    /**
     * Caption changes with the mode: 计划发货时间 in mode 1, 计划到港时间 in mode 2.
     */
    @ViewInject(R.id.tv_po_plan_fh_time)
    private TextView tv_po_plan_fh_time;

    // 走船时间(计划到达时间)
    @ViewInject(R.id.rl_po_select_zc)
    private RelativeLayout rl_po_select_zc;
    /**
     * Shows the shortened second time; the full string lives in mPlanFhTime.
     */
    @ViewInject(R.id.tv_po_zc_time)
    private TextView tv_po_zc_time;
    @ViewInject(R.id.tv_po_plan_zc_time)
    private TextView tv_po_plan_zc_time;

    // 备注
    @ViewInject(R.id.rl_po_bz)
    private RelativeLayout rl_po_bz;

    // 选择货主信息
    @ViewInject(R.id.tv_po_select_name)
    private TextView tv_po_select_name;

    /**
     * Submits the form; its text reads 询价 or 发布 depending on isXj.
     */
    @ViewInject(R.id.btn_po)
    private Button btn_po;

    // 装货地址
    private String mZxDetailAddress;

    // 起运港
    private String mQygName;
    /**
     * Selected invoice type, one of the INVOICE_ constants. It starts at 0, which is INVOICE_NO,
     * so closing the invoice dialog without a tap shows the no-invoice label.
     */
    private int mCurrentInvoiceType;

    // 发票类型
    private static final int INVOICE_NO = 0;
    /**
     * Sent as invoiceType and cached as an int; readCache and the invoice dialog map these values
     * back to string resources.
     */
    private static final int INVOICE_INTERNATIONAL = 1;
    private static final int INVOICE_TRANSPORT = 2;
    private static final int INVOICE_AGENT_TRANSPORT = 3;

    // 费用
    private String mBgfMoney;
    private String mMtfMoney;
    private String mYfMoney;

    // 选择的货名
    private String mGoodName;
    // 柜量
    private String mGlNum;
    // 柜型
    private String mGxNum;
    // 重量
    private String mWeight;
    // 发货或到港时间
    private String mFhTime;
    // 走船或到达时间
    private String mPlanFhTime;
    // 联系人
    private String mContact;

    // 货物属性
    private String mGoodsSx;
    // 联系人电话
    private String mPhone;
    // 箱属公司
    private String mXs;
    // 货物总数
    private String mTotal;
    // 结算方式
    private String mStatus;
    // 起运港信息
    private QygInfo mQygInfo;
    /**
     * Straight-line distance in metres from the port to the geocoded address. While it is 0,
     * distance is left out of the request and cached as 0 km.
     */
    private double mDistance;
    // 地理编码检索
    private GeoCoder mGeoCoder;

    // 清空选择的货主
    public void cleanOwner() {
        // An empty owner id means publishing adds no toUserId.
        mOwnerId = "";
        // The guard lets this public method run even when the injected view is still null.
        if (tv_po_select_name != null) {
            tv_po_select_name.setText("");
        }
    }

    // 请求码
    public static final int OWNER_CODE = 4;
    /**
     * onActivityResult switches on the result code, not the request code. The activities launched
     * with these codes must therefore also return them as result codes, or their data is ignored.
     */
    public static final int REMARK_CODE = 3;
    public static final int XS_CODE = 2;

    /**
     * Both dialogs are created on first use and reused across showings.
     */
    private Dialog mSettlementDialog; // 弹框
    private Dialog mInvoiceTypeDialog;
    /**
     * Request code for the overlay permission settings page; onActivityResult handles it before
     * the result-code switch.
     */
    private static final int SYSTEM_OVERLAY = 100;

    @Override
    protected void firstLoadData() {
        notifyUi();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_pulish_order;
    }

    /**
     * Nothing has to be loaded before the form is shown, so the loading page reports success at
     * once.
     */
    @Override
    protected WzhLoadingPage.LoadTaskResult loadData() {
        return WzhLoadingPage.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void initData() {

        // 地理编码检索
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);

        // 读取缓存数据
        readCache();
        // getArguments() must be non-null here. A missing key reads as false, which gives the
        // priced publish form.
        isXj = getArguments().getBoolean("isXj"); // 是否为询价
        ll_po_dj.setVisibility(isXj ? View.GONE : View.VISIBLE);
        rl_po_select_contact.setVisibility(isXj ? View.GONE : View.VISIBLE);
        btn_po.setText(isXj ? "询价" : "发布");

        // 限制价格输入格式
        ToolUtil.setPriceTwoPoint(et_po_mtf);
        ToolUtil.setPriceTwoPoint(et_po_bgf);
        ToolUtil.setPriceTwoPoint(et_po_yf);
        ToolUtil.setPriceTwoPoint(et_po_weight);
    }

    private void readCache() {
        // Restores the last submitted order. An absent or empty cache leaves both the form and the
        // shared statics untouched.
        String cacheOrder = WzhSpUtil.getSp().getString("orderCacheInfo", "");
        if (!TextUtils.isEmpty(cacheOrder)) {
            OrderCacheInfo orderCacheInfo = (OrderCacheInfo) WzhGson.fromJson(cacheOrder, OrderCacheInfo.class);
            System.out.println(orderCacheInfo);
            // 清空之前的缓存，
            WzhSpUtil.putSp("remarkTempCache", "");
            // Each text field is restored only when non-empty, so an empty cached value keeps
            // whatever the view already shows.
            String goodName = orderCacheInfo.goodName;
            if (!TextUtils.isEmpty(goodName)) {
                et_po_goods_name.setText(goodName);
            }
            String goodSx = orderCacheInfo.goodSx;
            if (!TextUtils.isEmpty(goodSx)) {
                tv_po_goods_sx.setText(goodSx);
            }
            String gl = orderCacheInfo.gl;
            if (!TextUtils.isEmpty(gl)) {
                tv_po_gl_num.setText(gl);
            }
            String gx = orderCacheInfo.gx;
            if (!TextUtils.isEmpty(gx)) {
                tv_po_gx_num.setText(gx);
            }
            String total = orderCacheInfo.total;
            if (!TextUtils.isEmpty(total)) {
                et_po_total.setText(total);
            }
            String weight = orderCacheInfo.weight;
            if (!TextUtils.isEmpty(weight)) {
                et_po_weight.setText(weight);
            }
            String xsCompany = orderCacheInfo.xsCompany;
            if (!TextUtils.isEmpty(xsCompany)) {
                tv_po_xs_name.setText(xsCompany);
            }
            String contact = orderCacheInfo.contact;
            if (!TextUtils.isEmpty(contact)) {
                et_po_contact.setText(contact);
            }
            String phone = orderCacheInfo.phone;
            if (!TextUtils.isEmpty(phone)) {
                et_po_phone.setText(phone);
            }
            String jsfsName = orderCacheInfo.jsfsName;
            if (!TextUtils.isEmpty(jsfsName)) {
                tv_po_jsfs.setText(jsfsName);
            }
            String jsfs = orderCacheInfo.jsfs;
            if (!TextUtils.isEmpty(jsfs)) {
                tv_po_jsfs_status.setText(jsfs);
            }

            // An unknown invoiceType leaves the label empty, which publishOrder rejects, while
            // mCurrentInvoiceType still takes the cached number.
            String invoiceName = "";
            int invoiceType = orderCacheInfo.invoiceType;
            switch (invoiceType) {
                case INVOICE_NO:
                    invoiceName = getResources().getString(R.string.invoice_no);
                    break;
                case INVOICE_INTERNATIONAL:
                    invoiceName = getResources().getString(R.string.invoice_international);
                    break;
                case INVOICE_TRANSPORT:
                    invoiceName = getResources().getString(R.string.invoice_transport);
                    break;
                case INVOICE_AGENT_TRANSPORT:
                    invoiceName = getResources().getString(R.string.invoice_agentTransport);
                    break;
                default:
                    break;
            }
            mCurrentInvoiceType = invoiceType;
            tv_po_invoice_type.setText(invoiceName);
            // Location ids and names go back into PublishOrderActivity's static fields, which
            // setZxAddress, the request and saveOrderData read.
            String provinceId = orderCacheInfo.provinceId;
            if (!TextUtils.isEmpty(provinceId)) {
                PublishOrderActivity.provinceId = provinceId;
            }
            String cityId = orderCacheInfo.cityId;
            if (!TextUtils.isEmpty(cityId)) {
                PublishOrderActivity.cityId = cityId;
            }
            String districtId = orderCacheInfo.districtId;
            if (!TextUtils.isEmpty(districtId)) {
                PublishOrderActivity.districtId = districtId;
            }
            String qygId = orderCacheInfo.qygId;
            if (!TextUtils.isEmpty(qygId)) {
                PublishOrderActivity.classOneId = orderCacheInfo.qygId;
            }

            // Port coordinates are restored only when both are positive. Otherwise calcDistance
            // has nothing to measure from until a port is picked again.
            double longitude = orderCacheInfo.longitude;
            double latitude = orderCacheInfo.latitude;
            if (longitude > 0 && latitude > 0) {
                mQygInfo = new QygInfo();
                mQygInfo.longitude = longitude;
                mQygInfo.latitude = latitude;
            }
            String cityName = orderCacheInfo.cityName;
            if (!TextUtils.isEmpty(cityName)) {
                PublishOrderActivity.cityName = cityName;
            }
            String zx = orderCacheInfo.zx;
            if (!TextUtils.isEmpty(zx)) {
                PublishOrderActivity.zxDetailAddress = zx;
            }
            // Rows are restored only when the mode is positive and the city, detail address and
            // port name are all present. Example: loadingType 2 writes city plus detail into
            // tv_qyg and the port name into tv_zx_address. A value such as 3 falls back to mode 1
            // without setting any row text.
            int loadingType = orderCacheInfo.loadingType;
            if (loadingType > 0) {
                String qyg = orderCacheInfo.qyg;
                if (!(TextUtils.isEmpty(cityName) || TextUtils.isEmpty(zx)
                        || TextUtils.isEmpty(qyg))) {
                    if (ZHUANG_STATUS == loadingType) {
                        tv_zx_address.setText(cityName + zx);
                        tv_qyg.setText(qyg);
                        mQygName = qyg;
                        iv_publish_status.setImageResource(R.mipmap.pretend);
                    } else if (XIE_STATUS == loadingType) {
                        tv_qyg.setText(cityName + zx);
                        tv_zx_address.setText(qyg);
                        mQygName = qyg;
                        iv_publish_status.setImageResource(R.mipmap.discharge);
                    } else {
                        loadingType = ZHUANG_STATUS;
                    }
                    mPublishStatus = loadingType;
                }
            }
            // Runs even when the row restore was skipped, so a cached city and address still fill
            // the address row of the current mode and may start a geocode.
            setZxAddress();
        }
    }

    /**
     * Copies the shared detail address into mZxDetailAddress and writes city plus detail into
     * whichever row holds the street address in the current mode. It is called from readCache and
     * from every onResume, so an address placed in the static fields while another screen was in
     * front shows up on return.
     */
    private void setZxAddress() {
        mZxDetailAddress = PublishOrderActivity.zxDetailAddress;
        if (!(TextUtils.isEmpty(PublishOrderActivity.zxDetailAddress)
                || TextUtils.isEmpty(PublishOrderActivity.cityName))) {
            if (mPublishStatus == ZHUANG_STATUS) {
                tv_zx_address.setText(PublishOrderActivity.cityName + mZxDetailAddress);
            } else if (mPublishStatus == XIE_STATUS) {
                tv_qyg.setText(PublishOrderActivity.cityName + mZxDetailAddress);
            }
            // Both rows are checked after the write, so the port row must already have text before
            // a distance lookup starts. The result arrives in mOnGetGeoCoderResultListener.
            String qygName = tv_qyg.getText().toString();
            String zxAddress = tv_zx_address.getText().toString();
            if (!TextUtils.isEmpty(qygName) && !TextUtils.isEmpty(zxAddress)) {
                GeoCodeOption geoCodeOption = new GeoCodeOption();
                geoCodeOption
                        .city(PublishOrderActivity.cityName)
                        .address(PublishOrderActivity.cityName + mZxDetailAddress);
                mGeoCoder.geocode(geoCodeOption);
            }
        }
    }

    /**
     * 计算距离
     */
    private void calcDistance(LatLng zxAddresslatLng) {
        // Without port coordinates no distance is computed, and the label keeps its previous text.
        if (mQygInfo != null) {
            double longitude = mQygInfo.longitude;
            double latitude = mQygInfo.latitude;
            LatLng qygLatLng = new LatLng(latitude, longitude);
            mDistance = DistanceUtil.getDistance(qygLatLng, zxAddresslatLng);
            // Example: 12345.6 m gives (int) 12.3456 = 12, shown as 约12公里. Any distance from just
            // above 0 to 999 m shows 约0公里, and only 0 shows 未知.
            tv_po_km.setText(mDistance > 0 ? "距离：约" + ((int) (mDistance / 1000)) + "公里" : "距离：未知");
        }
    }


    @Override
    protected void bindListener() {
        // Every id registered here has a matching case in handlerClick.
        rl_zx_address.setOnClickListener(this);
        rl_qyg.setOnClickListener(this);
        rl_po_xs_company.setOnClickListener(this);
        rl_po_select_fh.setOnClickListener(this);
        rl_po_select_zc.setOnClickListener(this);
        rl_po_select_gl.setOnClickListener(this);
        rl_po_select_gx.setOnClickListener(this);
        rl_po_bz.setOnClickListener(this);

        iv_publish_status.setOnClickListener(this);

        rl_po_jsfs.setOnClickListener(this);
        rl_po_select_contact.setOnClickListener(this);
        btn_po.setOnClickListener(this);

        rl_po_goods_sx.setOnClickListener(this);
        rl_po_invoice_type.setOnClickListener(this); // 发票类型
    }

    /**
     * A single switch covers the form rows and every option view in the popups and dialogs, since
     * those also register this fragment as their listener. Option taps record their choice in a
     * view or field and then dismiss; any follow-up work is left to the dismiss listeners.
     */
    @Override
    protected void handlerClick(int ids) {
        // 切换地址
        switch (ids) {
            case R.id.iv_publish_status:
                setDifferentPublishStatus();
                break;
            case R.id.rl_zx_address:
                chooseZxAddressOrQyg(ZHUANG_STATUS);
                break;
            case R.id.rl_qyg:
                chooseZxAddressOrQyg(XIE_STATUS);
                break;
            // 选择货物属性
            case R.id.rl_po_goods_sx:
                chooseGoodsSx();
                break;

            // 选择发货时间
            case R.id.rl_po_select_fh:
                chooseDeliverGoodsOrPortTime();
                break;
            // 选择走船或到达时间
            case R.id.rl_po_select_zc:
                chooseBoatOrArriveTime();
                break;
            // 选择柜量
            case R.id.rl_po_select_gl:
                chooseGL();
                break;

            // 选择柜型
            case R.id.rl_po_select_gx:
                chooseGX();
                break;
            // 选择箱属公司
            case R.id.rl_po_xs_company:
                chooseXsCompany();
                break;

            // 选择结算方式
            case R.id.rl_po_jsfs:
                // The dialog type is stored before the permission check. If the settings page has
                // to be shown, onActivityResult uses this value afterwards to open the right
                // dialog.
                mCurrentDialogType = SETTLEMENT_DIALOG_TYPE;
                askForPermission();
                break;
            // 选择发票类型
            case R.id.rl_po_invoice_type:
                mCurrentDialogType = INVOICE_DIALOG_TYPE;
                askForPermission();
                break;


            // 选择货主
            case R.id.rl_po_select_contact:
                // Hides the keyboard before the owner picker opens; the chosen owner returns under
                // OWNER_CODE.
                UIUtil.closeKeyboard(et_po_goods_name);
                UIUtil.startActivityForResult(SelectOwnerActivity.class, null, this, OWNER_CODE);
                break;

            // 备注
            case R.id.rl_po_bz:
                UIUtil.startActivityForResult(RemarksActivity.class, null, this, REMARK_CODE);
                break;
            case R.id.btn_po: // 发布
                publishOrder();
                break;

            // Invoice taps only record the type; the dialog's dismiss listener turns it into the
            // label text.
            case R.id.tv_dialog_invoice_no:
                mCurrentInvoiceType = INVOICE_NO;
                mInvoiceTypeDialog.dismiss();
                break;
            case R.id.tv_dialog_invoice_international:
                mCurrentInvoiceType = INVOICE_INTERNATIONAL;
                mInvoiceTypeDialog.dismiss();
                break;
            case R.id.tv_dialog_invoice_transport:
                mCurrentInvoiceType = INVOICE_TRANSPORT;
                mInvoiceTypeDialog.dismiss();
                break;
            case R.id.tv_dialog_invoice_agentTransport:
                mCurrentInvoiceType = INVOICE_AGENT_TRANSPORT;
                mInvoiceTypeDialog.dismiss();
                break;

            case R.id.tv_dialog_jsds_pj:
                isPj = true;
                mSettlementDialog.dismiss();
                break;

            case R.id.tv_dialog_jsds_yj:
                isYj = true;
                mSettlementDialog.dismiss();
                break;

            // Custom settlement reuses mCurrentTimeType, so the date picker opened on dismiss
            // reports into the settlement branch of onDateSet.
            case R.id.tv_dialog_jsds_self:
                mCurrentTimeType = CUSTOM_SETTLEMENT_METHOD;
                mSettlementDialog.dismiss();
                break;
            case R.id.tv_dialog_jsds_discuss:
                isDiscuss = true;
                mSettlementDialog.dismiss();
                break;
            // Cancel clears every flag and the time type. The dismiss listener then does nothing,
            // and the current settlement text stays as it was.
            case R.id.tv_dialog_jsfs_cancel:
                isPj = false;
                isYj = false;
                isDiscuss = false;
                mCurrentTimeType = NOT_TYPE;
                mSettlementDialog.dismiss();
                break;

            // Popup option taps copy the option's own text into the form row; chooseGX, chooseGL
            // and chooseGoodsSx bound these views when they built the popup.
            case R.id.tv_pop_po_gx_20: // 柜型 20
                tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_20));
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_40: // 柜型 40
                tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_40));
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_40hc: // 柜型 40hc
                tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_40hc));
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_45: // 柜型 45
                tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_45));
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_tank: // 柜型 tank
                tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_tank));
                mGxPw.dismiss();
                break;
            // 这是选择柜量
            case R.id.tv_pop_po_gl_small: // 柜量小
                tv_po_gl_num.setText(UIUtil.tvTextToString(mTv_pop_po_gl_small));
                mGlPw.dismiss();
                break;
            case R.id.tv_pop_po_gl_big: // 柜量大
                tv_po_gl_num.setText(UIUtil.tvTextToString(mTv_pop_po_gl_big));
                mGlPw.dismiss();
                break;
            // 货物属性
            case R.id.tv_pop_po_goods_normal: // 货物属性 普通
                tv_po_goods_sx.setText(UIUtil.tvTextToString(mTv_pop_po_goods_normal));
                mGoodsPw.dismiss();
                break;
            case R.id.tv_pop_po_goods_wx: // 货物属性 危险品
                tv_po_goods_sx.setText(UIUtil.tvTextToString(mTv_pop_po_goods_wx));
                mGoodsPw.dismiss();
                break;
        }
    }

    // 发布之前检验数据
    private void publishOrder() {
        // Snapshots the views into the member strings, then checks them in a fixed order; the
        // first failure shows one toast and stops. mZxDetailAddress, mQygName and the two times
        // are not read from views here. They were set by setZxAddress, the port result and
        // onDateSet.
        mGoodName = UIUtil.etTextWithTrim(et_po_goods_name);
        mGlNum = UIUtil.tvTextToString(tv_po_gl_num);
        mGxNum = UIUtil.tvTextToString(tv_po_gx_num);
        mGoodsSx = UIUtil.tvTextToString(tv_po_goods_sx);
        // 结算方式
        mStatus = UIUtil.tvTextToString(tv_po_jsfs_status);
        // 箱属公司
        mXs = UIUtil.tvTextToString(tv_po_xs_name);
        // 发票类型
        String invoiceName = UIUtil.tvTextToString(tv_po_invoice_type);
        // 货物总量
        mTotal = UIUtil.etTextWithTrim(et_po_total);
        // 货物重量
        mWeight = UIUtil.etTextWithTrim(et_po_weight);
        // 联系人
        mContact = UIUtil.etTextWithTrim(et_po_contact);
        // 联系人电话
        mPhone = UIUtil.etTextWithTrim(et_po_phone);
        // 费用
        mBgfMoney = UIUtil.etTextWithTrim(et_po_bgf);
        mMtfMoney = UIUtil.etTextWithTrim(et_po_mtf);
        mYfMoney = UIUtil.etTextWithTrim(et_po_yf);
        if (TextUtils.isEmpty(mZxDetailAddress)) {
            UIUtil.showSafeToast("请填写装卸地址");
        } else if (TextUtils.isEmpty(mQygName)) {
            UIUtil.showSafeToast("请填写起运港");
        } else if (TextUtils.isEmpty(mGoodName)) {
            UIUtil.showSafeToast("请填写货物名称");
        } else if (TextUtils.isEmpty(mGoodsSx)) {
            UIUtil.showSafeToast("请选择货物属性");
        } else if (TextUtils.isEmpty(mFhTime) || TextUtils.isEmpty(mPlanFhTime)) {
            UIUtil.showSafeToast("请选择时间");
        } else if (mFhTime.compareTo(mPlanFhTime) > 0) {
            if (mPublishStatus == ZHUANG_STATUS) {
                UIUtil.showSafeToast("走船时间不能小于发货时间");
            } else if (mPublishStatus == XIE_STATUS) {
                UIUtil.showSafeToast("到达时间不能小于到港时间");
            }
        } else if (TextUtils.isEmpty(mGlNum)) {
            UIUtil.showSafeToast("请选择柜量");
        } else if (TextUtils.isEmpty(mGxNum)) {
            UIUtil.showSafeToast("请选择柜型");
        } else if (!isXj && (TextUtils.isEmpty(mBgfMoney) || TextUtils.isEmpty(mMtfMoney) || TextUtils.isEmpty(mYfMoney))) {
            UIUtil.showSafeToast("请填写费用");
        } else if (TextUtils.isEmpty(mWeight)) {
            UIUtil.showSafeToast("请填写货物重量");
        } else if (TextUtils.isEmpty(mTotal)) {
            UIUtil.showSafeToast("请填写货物总量");
        } else if (TextUtils.isEmpty(mXs)) {
            UIUtil.showSafeToast("请选择箱属公司");
        } else if (TextUtils.isEmpty(mContact)) {
            UIUtil.showSafeToast("请填写联系人");
        } else if (TextUtils.isEmpty(mPhone)) {
            UIUtil.showSafeToast("请填写联系人电话");
        } else if (!ToolUtil.isPhone(mPhone) && !ToolUtil.isFixedPhone(mPhone)) {
            UIUtil.showSafeToast("电话号码格式错误");
        } else if (TextUtils.isEmpty(mStatus)) {
            UIUtil.showSafeToast("请选择结算方式");
        } else if (TextUtils.isEmpty(invoiceName)) {
            UIUtil.showSafeToast("请选择发票类型");
        } else {
            UIUtil.closeKeyboard(et_po_goods_name);
            publishDjOrXjOrder();
        }
    }

    /**
     * The time type is set before the picker opens, because onDateSet reads it to know the result
     * is the second time.
     */
    private void chooseBoatOrArriveTime() {
        // 走船或到达
        mCurrentTimeType = RUN_BOAT_OR_ARRIVE;
        UIUtil.showAllTimeDialog(getActivity(), this);

    }

    /**
     * The first time uses the full picker in mode 1 and the year-month-day picker in mode 2; both
     * report to onDateSet as the first time.
     */
    private void chooseDeliverGoodsOrPortTime() {
        // 发货或到港
        mCurrentTimeType = DELIVER_GOODS_OR_PORT;
        if (mPublishStatus == ZHUANG_STATUS) {
            UIUtil.showAllTimeDialog(getActivity(), this);
        } else if (mPublishStatus == XIE_STATUS) {
            UIUtil.showYearMonthDayLastDialog(getActivity(), this);
        }
    }

    private void chooseXsCompany() {
        UIUtil.startActivityForResult(XsCompanyActivity.class, null,
                this, XS_CODE);
    }

    /**
     * Because the rows swap roles between modes, the row whose status matches the current mode
     * holds the street address. Example: in mode 2, rl_qyg passes 2 and opens ZxAddressActivity,
     * while rl_zx_address passes 1 and opens QygActivity. The address screen is started without a
     * result, and its choice is picked up through the static fields on the next onResume.
     */
    private void chooseZxAddressOrQyg(int currentStatus) {
        // 装卸地址
        if (mPublishStatus == currentStatus) {
            UIUtil.startActivity(ZxAddressActivity.class);
        } else {
            Intent portIntent = new Intent(getActivity(), QygActivity.class);
            portIntent.putExtra("isRequestOne", false);
            // Started with request code 1; onActivityResult picks up the port when the result code
            // is also 1.
            startActivityForResult(portIntent, 1);
        }

    }

    /**
     * 判断是否有授权
     */
    public void askForPermission() {

        // From API 23 the settlement and invoice dialogs open only once the draw-over-apps
        // permission is granted. Without it, the user is sent to that system settings page for
        // this package, and onActivityResult opens the dialog if the permission is then granted.
        // Below API 23 the dialog opens at once.
        if (Build.VERSION.SDK_INT >= 23) {

            if (!(Settings.canDrawOverlays(getActivity()))) {

                UIUtil.showSafeToast("当前无权限，请授权!");
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getActivity().getPackageName()));

                this.startActivityForResult(intent, SYSTEM_OVERLAY);
            } else {
                if (mCurrentDialogType == SETTLEMENT_DIALOG_TYPE) {
                    showSettlementDialog();
                } else if (mCurrentDialogType == INVOICE_DIALOG_TYPE) {
                    showInvoiceTypeDialog();
                }
            }

        } else {
            if (mCurrentDialogType == SETTLEMENT_DIALOG_TYPE) {
                showSettlementDialog();
            } else if (mCurrentDialogType == INVOICE_DIALOG_TYPE) {
                showInvoiceTypeDialog();
            }
        }
    }

    /**
     * 显示结算方式的对话框
     */
    private void showSettlementDialog() {
        // The Dialog is reused, but its content is inflated afresh on every show. The option
        // listeners are therefore bound to new views each time.
        if (mSettlementDialog == null) {
            mSettlementDialog = new Dialog(getActivity(), R.style.dialog);
        }

        View view = UIUtil.getLayout(R.layout.dialog_jsfs);
        mSettlementDialog.setContentView(view);
        mSettlementDialog.setCanceledOnTouchOutside(false);
        mSettlementDialog.show();

        // 初始化点击事件
        TextView tv_dialog_jsds_pj = view.findViewById(R.id.tv_dialog_jsds_pj);
        TextView tv_dialog_jsds_yj = view.findViewById(R.id.tv_dialog_jsds_yj);
        TextView tv_dialog_jsds_self = view.findViewById(R.id.tv_dialog_jsds_self);
        TextView tv_dialog_jsds_discuss = view.findViewById(R.id.tv_dialog_jsds_discuss);
        TextView tv_dialog_jsfs_cancel = view.findViewById(R.id.tv_dialog_jsfs_cancel);

        tv_dialog_jsds_pj.setOnClickListener(this);
        tv_dialog_jsds_yj.setOnClickListener(this);
        tv_dialog_jsds_self.setOnClickListener(this);
        tv_dialog_jsds_discuss.setOnClickListener(this);
        tv_dialog_jsfs_cancel.setOnClickListener(this);

        // Runs on every dismissal. The flags are checked in the order pj, yj, discuss, then custom
        // date, and a fixed choice writes its string together with the caption 款项结算方式. The flags
        // and the dialog type are reset afterwards, but mCurrentTimeType is left alone so the date
        // picker can still report into the settlement branch.
        mSettlementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isPj) {
                    tv_po_jsfs_status.setText(getResources().getString(R.string.jsfs_pj));
                    tv_po_jsfs.setText("款项结算方式");
                } else if (isYj) {
                    tv_po_jsfs_status.setText(getResources().getString(R.string.jsfs_yj));
                    tv_po_jsfs.setText("款项结算方式");
                } else if (isDiscuss) {
                    tv_po_jsfs_status.setText(getResources().getString(R.string.jsfs_discuss));
                    tv_po_jsfs.setText("款项结算方式");
                } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
                    // 日期方式
                    UIUtil.showYearMonthDayDialog(getActivity(), PublishOrderFragment.this);
                }

                // 状态重置
                isPj = false;
                isYj = false;
                isDiscuss = false;
                mCurrentDialogType = NOT_TYPE;
            }
        });
    }

    /**
     * 显示发票类型的对话框
     */
    private void showInvoiceTypeDialog() {
        // Reused like the settlement dialog; its content and option listeners are rebuilt on every
        // show.
        if (mInvoiceTypeDialog == null) {
            mInvoiceTypeDialog = new Dialog(getActivity(), R.style.dialog);
        }

        View view = UIUtil.getLayout(R.layout.dialog_invoice);
        mInvoiceTypeDialog.setContentView(view);
        mInvoiceTypeDialog.setCanceledOnTouchOutside(false);
        mInvoiceTypeDialog.show();

        // 初始化点击事件
        TextView tv_dialog_invoice_no = view.findViewById(R.id.tv_dialog_invoice_no);
        TextView tv_dialog_invoice_international = view.findViewById(R.id.tv_dialog_invoice_international);
        TextView tv_dialog_invoice_transport = view.findViewById(R.id.tv_dialog_invoice_transport);
        TextView tv_dialog_invoice_agentTransport = view.findViewById(R.id.tv_dialog_invoice_agentTransport);

        tv_dialog_invoice_no.setOnClickListener(this);
        tv_dialog_invoice_international.setOnClickListener(this);
        tv_dialog_invoice_transport.setOnClickListener(this);
        tv_dialog_invoice_agentTransport.setOnClickListener(this);

        // Maps mCurrentInvoiceType to its label on every dismissal; a value outside the four
        // constants leaves the label unchanged.
        mInvoiceTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCurrentInvoiceType == INVOICE_NO) {
                    tv_po_invoice_type.setText(getResources().getString(R.string.invoice_no));
                } else if (mCurrentInvoiceType == INVOICE_INTERNATIONAL) {
                    tv_po_invoice_type.setText(getResources().getString(R.string.invoice_international));
                } else if (mCurrentInvoiceType == INVOICE_TRANSPORT) {
                    tv_po_invoice_type.setText(getResources().getString(R.string.invoice_transport));
                } else if (mCurrentInvoiceType == INVOICE_AGENT_TRANSPORT) {
                    tv_po_invoice_type.setText(getResources().getString(R.string.invoice_agentTransport));
                }
                mCurrentDialogType = NOT_TYPE;
            }
        });
    }

    /**
     * Re-reads the shared address each time the fragment resumes, including on return from the
     * address screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        setZxAddress();
    }

    /**
     * Releases the GeoCoder created in initData and clears the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    /**
     * The overlay check runs first and separately from the switch below. That switch dispatches on
     * resultCode, and only when data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SYSTEM_OVERLAY) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!(Settings.canDrawOverlays(getActivity()))) {
                    UIUtil.showSafeToast("权限授予失败，无法开启悬浮窗");
                } else {
                    UIUtil.showSafeToast("权限授予成功");
                    if (mCurrentDialogType == SETTLEMENT_DIALOG_TYPE) {
                        showSettlementDialog();
                    } else if (mCurrentDialogType == INVOICE_DIALOG_TYPE) {
                        showInvoiceTypeDialog();
                    }
                }
            }
        }
        if (data != null) {
            switch (resultCode) {
                // 起运港
                case 1:
                    // On a port result, the name goes into whichever row holds the port in the
                    // current mode. If an address is already known, a new geocode starts so the
                    // distance is recomputed against this port's coordinates.
                    mQygInfo = (QygInfo) data.getSerializableExtra("qygInfo");
                    if (mQygInfo != null) {
                        mQygName = mQygInfo.name;
                        if (mPublishStatus == ZHUANG_STATUS) {
                            tv_qyg.setText(mQygName);
                        } else if (mPublishStatus == XIE_STATUS) {
                            tv_zx_address.setText(mQygName);
                        }
                        if (!TextUtils.isEmpty(PublishOrderActivity.cityName)
                                && !TextUtils.isEmpty(mZxDetailAddress)) {
                            GeoCodeOption geoCodeOption = new GeoCodeOption();
                            geoCodeOption
                                    .city(PublishOrderActivity.cityName)
                                    .address(PublishOrderActivity.cityName + mZxDetailAddress);
                            mGeoCoder.geocode(geoCodeOption);
                        }
                    }
                    break;
                case XS_CODE:
                    // 选择完箱属公司
                    mXs = data.getStringExtra("xs");
                    if (!TextUtils.isEmpty(mXs)) {
                        tv_po_xs_name.setText(mXs);
                    }
                    break;
                case REMARK_CODE:
                    // 选择完备注
                    mRemark = data.getStringExtra("remark");
                    break;
                // The owner id is sent as toUserId only on a priced order; cleanOwner clears it.
                case OWNER_CODE:
                    // 选择货主跳转
                    mOwnerId = data.getStringExtra("ownerId");
                    String ownerName = data.getStringExtra("ownerName");
                    tv_po_select_name.setText(ownerName);
                    break;
                default:
                    break;
            }
        }
    }

    // 发布订单或询价
    private void publishDjOrXjOrder() {
        // Builds the form for either endpoint; isXj picks the URL and decides whether the fee,
        // owner and total fields are added. Distance, province, city, district, remark, owner and
        // coordinates are added only when present.
        String url;
        if (isXj) {
            url = "http://203.0.113.10/logistics/api/queryApiController/carUserQuery";
        } else {
            url = "http://203.0.113.10/logistics/api/orderApiController/saveOrder";
        }
        Map<String, String> map = new HashMap<>();
        // 用户ID
        map.put("userId", MainApp.sUserInfo.id);
        map.put("loadingType", mPublishStatus + "");
        // 起运港
        map.put("startAddress", mQygName);
        // 起运港id
        map.put("startAddressId", PublishOrderActivity.classOneId);
        // 点到点距离
        if (mDistance > 0) {
            // Sent in whole kilometres, rounded down: 8760 m becomes 8.
            map.put("distance", ((int) (mDistance / 1000)) + "");
        }

        // 货物名称
        map.put("goodsName", mGoodName);
        // 货物属性
        map.put("attribute", mGoodsSx);
        // 柜量
        map.put("goodsNum", mGlNum);
        // 柜型
        map.put("goodsType", mGxNum);

        // 货物总数
        map.put("goodsSum", mTotal);
        // 货物重量
        map.put("weight", mWeight);
        // 省市区
        if (!TextUtils.isEmpty(PublishOrderActivity.provinceId)) {
            map.put("provinceId", PublishOrderActivity.provinceId);
        }

        if (!TextUtils.isEmpty(PublishOrderActivity.cityId)) {
            map.put("cityId", PublishOrderActivity.cityId);
        }
        if (!TextUtils.isEmpty(PublishOrderActivity.districtId)) {
            map.put("districtId", PublishOrderActivity.districtId);
        }
        // 装卸地点
        map.put("address", mZxDetailAddress);
        // 联系人
        map.put("buyerName", mContact);
        // 联系人手机号
        map.put("buyerPhone", mPhone);

        // 结算方式
        map.put("statementStatus", mStatus);
        // 发票类型
        map.put("invoiceType", mCurrentInvoiceType + "");
        // 箱属公司
        map.put("companyName", mXs);
        // 计划发货时间
        map.put("planDate", mFhTime);
        // 计划走船或到达时间
        map.put("arriveDate", mPlanFhTime);

        // 选填内容
        // 备注
        if (!TextUtils.isEmpty(mRemark)) {
            map.put("remarks", mRemark);
        }

        if (!isXj) {
            // 转运费
            map.put("transferFee", mYfMoney);
            // 报关费
            map.put("transferFeeBuyer", mBgfMoney);
            // 目的地费用
            map.put("wharfBuyer", mMtfMoney);

            // 指定货主
            if (!TextUtils.isEmpty(mOwnerId)) {
                map.put("toUserId", mOwnerId);
            }

            // total is the float sum of the three fees as text; for example, 100 + 50.5 + 20 gives
            // 170.5.
            map.put("total", (Float.parseFloat(mYfMoney) + Float.parseFloat(mBgfMoney) + Float.parseFloat(mMtfMoney)) + "");
        }
        // 添加经纬度
        if (mQygInfo != null) {
            map.put("longitude", mQygInfo.longitude + "");
            map.put("latitude", mQygInfo.latitude + "");
        }

        // 保存订单信息到缓存
        saveOrderData();
        // The cache is written before the request is sent, so the form restores this input next
        // time whatever the outcome.
        WzhWaitDialog.showDialog();

        WzhOkHttpClient.post(url, map, new WzhJsonCallback(
                new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        // On success, the hosting activity is finished and the two static success
                        // flags on PublishOrderActivity are set from isXj: exactly one is true.
                        UIUtil.showSafeToast("发布成功");
                        getActivity().finish();
                        PublishOrderActivity.isPublishXjSuccess = isXj;
                        PublishOrderActivity.isPublishDjSuccess = !isXj;

                    }

                    @Override
                    public void errorJson() {

                    }
                }
        ));
    }

    // 选择柜型
    private void chooseGX() {
        // Each call inflates a fresh popup and rebinds the option fields. The list is sized to the
        // row's current width and drops down under it, and the row's arrow stays rotated until the
        // popup is dismissed.
        UIUtil.closeKeyboard(et_po_goods_name);
        View glView = UIUtil.getLayout(R.layout.pop_po_gx);
        LinearLayout ll_pop_po_gx = (LinearLayout) glView.findViewById(R.id.ll_pop_po_gx);
        mTv_pop_po_gx_20 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_20);
        mTv_pop_po_gx_40 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_40);
        mTv_pop_po_gx_tank = (TextView) glView.findViewById(R.id.tv_pop_po_gx_tank);
        mTv_pop_po_gx_40hc = (TextView) glView.findViewById(R.id.tv_pop_po_gx_40hc);
        mTv_pop_po_gx_45 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_45);

        mTv_pop_po_gx_20.setOnClickListener(this);
        mTv_pop_po_gx_40.setOnClickListener(this);
        mTv_pop_po_gx_tank.setOnClickListener(this);
        mTv_pop_po_gx_40hc.setOnClickListener(this);
        mTv_pop_po_gx_45.setOnClickListener(this);
        ll_pop_po_gx.setLayoutParams(
                new LinearLayout.LayoutParams(rl_po_select_gx.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        UIUtil.setJtRotateBegin(iv_po_jt_4);

        mGxPw = UIUtil.showAsDropDownPop(rl_po_select_gx, glView);
        mGxPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_4);
            }
        });
    }

    // 选择货物属性
    private void chooseGoodsSx() {
        // Same popup pattern as chooseGX, for the goods attribute row and its arrow.
        UIUtil.closeKeyboard(et_po_goods_name);
        final View goodsView = UIUtil.getLayout(R.layout.pop_po_goods);
        mTv_pop_po_goods_normal = (TextView) goodsView.findViewById(R.id.tv_pop_po_goods_normal);
        mTv_pop_po_goods_wx = (TextView) goodsView.findViewById(R.id.tv_pop_po_goods_wx);

        mTv_pop_po_goods_normal.setOnClickListener(this);
        mTv_pop_po_goods_wx.setOnClickListener(this);

        LinearLayout ll_pop_po_goods = (LinearLayout) goodsView.findViewById(R.id.ll_pop_po_goods);
        ll_pop_po_goods.setLayoutParams(new LinearLayout.LayoutParams(rl_po_goods_sx.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        mGoodsPw = UIUtil.showAsDropDownPop(rl_po_goods_sx, goodsView);
        UIUtil.setJtRotateBegin(iv_po_jt_0);

        mGoodsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_0);
            }
        });
    }

    // 选择柜量
    private void chooseGL() {
        // Same popup pattern as chooseGX, for the container quantity row and its arrow.
        UIUtil.closeKeyboard(et_po_goods_name);
        final View glView = UIUtil.getLayout(R.layout.pop_po_gl);
        mTv_pop_po_gl_small = (TextView) glView.findViewById(R.id.tv_pop_po_gl_small);
        mTv_pop_po_gl_big = (TextView) glView.findViewById(R.id.tv_pop_po_gl_big);
        mTv_pop_po_gl_small.setOnClickListener(this);
        mTv_pop_po_gl_big.setOnClickListener(this);

        LinearLayout ll_pop_po_gl = (LinearLayout) glView.findViewById(R.id.ll_pop_po_gl);
        ll_pop_po_gl.setLayoutParams(new LinearLayout.LayoutParams(rl_po_select_gl.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        mGlPw = UIUtil.showAsDropDownPop(rl_po_select_gl, glView);
        UIUtil.setJtRotateBegin(iv_po_jt_3);

        mGlPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_3);
            }
        });
    }

    /**
     * Toggles between modes 1 and 2 and recaptions the rows and time labels. Every location and
     * time value is cleared, both here and in the shared statics, because each row's meaning
     * changes. The distance label resets to 未知, while mDistance and mQygInfo keep their values.
     */
    private void setDifferentPublishStatus() {
        // 切换装货/卸货
        if (mPublishStatus == ZHUANG_STATUS) {
            iv_publish_status.setImageResource(R.mipmap.discharge);
            tv_zx_address.setHint("起运港");
            tv_qyg.setHint("卸货地址");
            tv_po_plan_fh_time.setText("计划到港时间");
            tv_po_plan_zc_time.setText("计划到达时间");
            mPublishStatus = XIE_STATUS;
        } else if (mPublishStatus == XIE_STATUS) {
            iv_publish_status.setImageResource(R.mipmap.pretend);
            tv_zx_address.setHint("装货地址");
            tv_qyg.setHint("起运港");

            tv_po_plan_fh_time.setText("计划发货时间");
            tv_po_plan_zc_time.setText("计划走船时间");
            mPublishStatus = ZHUANG_STATUS;
        }
        tv_zx_address.setText("");
        tv_qyg.setText("");
        tv_po_fh_time.setText("");
        tv_po_zc_time.setText("");
        mFhTime = "";
        mPlanFhTime = "";

        // 重置公里数的显示
        mZxDetailAddress = "";
        mQygName = "";

        PublishOrderActivity.classOneId = "";
        PublishOrderActivity.zxDetailAddress = "";
        PublishOrderActivity.cityName = "";
        PublishOrderActivity.provinceId = "";
        PublishOrderActivity.cityId = "";
        PublishOrderActivity.districtId = "";
        tv_po_km.setText("距离：未知");
    }

    /**
     * Values for mCurrentTimeType; with NOT_TYPE, onDateSet ignores the picked time.
     */
    private static final int NOT_TYPE = -1;
    private static final int DELIVER_GOODS_OR_PORT = 0; // 发货或到港
    private static final int RUN_BOAT_OR_ARRIVE = 1;    // 走船或到达
    private static final int CUSTOM_SETTLEMENT_METHOD = 2;

    private int mCurrentTimeType = NOT_TYPE;

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // The full time string is stored for sending and comparing, while the views show the
        // shortened form from StringUtil. The settlement branch keeps only its own shortened text,
        // in the status view.
        String time = UIUtil.getDateToString(millSeconds);
        String newTime = StringUtil.timeSubString13(time);
        System.out.println(time);
        if (mCurrentTimeType == DELIVER_GOODS_OR_PORT) {
            mFhTime = time;
            tv_po_fh_time.setText(newTime); // 显示裁剪后的时间
        } else if (mCurrentTimeType == RUN_BOAT_OR_ARRIVE) {
            mPlanFhTime = time;
            tv_po_zc_time.setText(newTime);
        } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
            String jsTime = StringUtil.timeSubString16(time);
            tv_po_jsfs_status.setText(jsTime);
            tv_po_jsfs.setText("款项结算日期");
        }
    }

    /**
     * Records which dialog askForPermission or the permission result should open; the initial -1
     * equals NOT_TYPE.
     */
    private static final int SETTLEMENT_DIALOG_TYPE = 0;
    private static final int INVOICE_DIALOG_TYPE = 1;
    private int mCurrentDialogType = -1;

    /**
     * 保存订单信息到缓存
     */
    private void saveOrderData() {
        // Snapshots the validated fields and the shared location statics into OrderCacheInfo and
        // stores them as JSON under the key readCache reads. Coordinates are written only when a
        // port was picked or restored.
        OrderCacheInfo orderCacheInfo = new OrderCacheInfo();
        orderCacheInfo.loadingType = mPublishStatus;
        orderCacheInfo.qyg = mQygName;
        orderCacheInfo.qygId = PublishOrderActivity.classOneId;
        // Whole kilometres, rounded down, as in the request.
        orderCacheInfo.distance = (int) (mDistance / 1000);

        orderCacheInfo.goodName = mGoodName;
        orderCacheInfo.goodSx = mGoodsSx;
        orderCacheInfo.gl = mGlNum;
        orderCacheInfo.gx = mGxNum;
        orderCacheInfo.total = mTotal;
        orderCacheInfo.weight = mWeight;
        orderCacheInfo.xsCompany = mXs;
        orderCacheInfo.contact = mContact;
        orderCacheInfo.phone = mPhone;
        orderCacheInfo.jsfs = mStatus;
        orderCacheInfo.invoiceType = mCurrentInvoiceType;
        orderCacheInfo.jsfsName = UIUtil.tvTextToString(tv_po_jsfs);
        // The combined address is stored as well, but readCache rebuilds the row from cityName and
        // zx.
        orderCacheInfo.address = PublishOrderActivity.cityName + mZxDetailAddress;

        orderCacheInfo.provinceId = PublishOrderActivity.provinceId;
        orderCacheInfo.cityId = PublishOrderActivity.cityId;
        orderCacheInfo.districtId = PublishOrderActivity.districtId;

        orderCacheInfo.cityName = PublishOrderActivity.cityName;
        orderCacheInfo.zx = PublishOrderActivity.zxDetailAddress;

        if (mQygInfo != null) {
            orderCacheInfo.longitude = mQygInfo.longitude;
            orderCacheInfo.latitude = mQygInfo.latitude;
        }
        String orderJson = WzhGson.toJson(orderCacheInfo);
        WzhSpUtil.putSp("orderCacheInfo", orderJson);
    }

    /**
     * Receives geocode results for the street address. A found location feeds calcDistance; a
     * failure or empty result shows a toast and leaves the distance label unchanged.
     */
    private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址没有找到
                UIUtil.showSafeToast("未检索到指定的位置");
            } else {
                // 经纬度
                LatLng zxAddresslatLng = result.getLocation();
                if (zxAddresslatLng != null) {
                    calcDistance(zxAddresslatLng);
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有找到
                UIUtil.showSafeToast("未检索到指定的位置");
            }
        }
    };
}

/*
 * Builds and submits a shipping order form (loading address, port, container count and type,
 * dates, fees, contacts, settlement and invoice choices), either as a priced order or as an
 * enquiry. The fields live in one OrderInfo draft. The draft is restored from a shared-preferences
 * cache, replaced by EventBus events from the picker screens, and edited by bottom dialogs and
 * text watchers. On submit, checkOrder validates the draft and computes the total, and
 * publishDjOrXjOrder fills the shared request map. Enquiries and "另议" orders go straight to
 * robOrder; other orders first pass through payRobOrder's voucher lookup and password dialog.
 * Geocoding the loading address lets calcDistance fill in the distance shown and sent.
 */
package com.rallevik.maritimelogistics.fragment.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.SelectOwnerActivity;
import com.rallevik.maritimelogistics.activity.mine.booking.BoxCompanyActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.activity.order.LoadingAddressActivity;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.activity.order.RemarksActivity;
import com.rallevik.maritimelogistics.base.WzhBaseFragment;
import com.rallevik.maritimelogistics.domain.DeductionInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.other.PayOrder;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.UseVoucherDiaLogUtils;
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

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布订单
 */
public class PublishOrderFragment extends WzhBaseFragment implements OnDateSetListener, OnGetGeoCoderResultListener {

    @BindView(R.id.rl_po_trade)
    RelativeLayout rlPoTrade;
    @BindView(R.id.rl_po_bz)
    RelativeLayout rlPoBz;
    @BindView(R.id.rl_po_xs_company)
    RelativeLayout rlPoXsCompany;
    @BindView(R.id.rl_po_select_contact)
    RelativeLayout rlPoSelectContact;
    @BindView(R.id.rl_po_jsfs)
    RelativeLayout rlPoJsfs;
    @BindView(R.id.et_po_weight)
    EditText etPoWeight;
    @BindView(R.id.et_po_contact)
    EditText etPoContact;
    @BindView(R.id.et_po_total)
    EditText etPoTotal;
    @BindView(R.id.et_po_phone)
    EditText etPoPhone;
    @BindView(R.id.tv_po_trade_status)
    TextView tvPoTradeStatus;
    @BindView(R.id.tv_po_trade)
    TextView tvPoTrade;
    @BindView(R.id.tv_po_km)
    TextView tvPoKm;
    @BindView(R.id.tv_po_glgx)
    TextView tvPoGlGx;
    @BindView(R.id.tv_po_xs_name)
    TextView tvPoXsName;
    @BindView(R.id.tv_po_jsfs)
    TextView tvPoJsfs;
    @BindView(R.id.tv_po_goods_sx)
    TextView tvPoGoodsSx;
    @BindView(R.id.rl_po_goods_sx)
    RelativeLayout rlPoGoodsSx;
    @BindView(R.id.tv_po_plan_fh_time)
    TextView tvPoPlanFhTime;
    @BindView(R.id.tv_po_glgx_text)
    TextView tvPoGlGxText;
    @BindView(R.id.ll_po_bgf)
    LinearLayout llPoBgf;
    @BindView(R.id.et_po_bgf)
    EditText etPoBgf;
    @BindView(R.id.et_po_mtf)
    EditText etPoMtf;
    @BindView(R.id.et_po_yf)
    EditText etPoYf;
    @BindView(R.id.ll_po_dj)
    LinearLayout llPoDj;
    @BindView(R.id.btn_po)
    Button btnPo;
    @BindView(R.id.iv_po_select)
    ImageView ivPoSelect;
    @BindView(R.id.tv_po_select)
    TextView tvPoSelect;
    @BindView(R.id.rl_po_select_fh)
    RelativeLayout rlPoSelectFh;
    @BindView(R.id.tv_po_fh_time)
    TextView tvPoFhTime;
    @BindView(R.id.iv_po_hjt1)
    ImageView ivPoHjt1;
    @BindView(R.id.iv_po_hjt2)
    ImageView ivPoHjt2;
    @BindView(R.id.rl_po_select_gl)
    RelativeLayout rlPoSelectGl;
    @BindView(R.id.tv_loading_address)
    TextView tv_loading_address;
    @BindView(R.id.rl_zx_address)
    RelativeLayout rlZxAddress;
    @BindView(R.id.rl_qyg)
    RelativeLayout rlQyg;
    @BindView(R.id.iv_po_jt_0)
    ImageView ivPoJt0;
    @BindView(R.id.iv_po_jt_1)
    ImageView ivPoJt1;
    @BindView(R.id.iv_po_jt_3)
    ImageView ivPoJt3;
    @BindView(R.id.tv_xs)
    TextView tvXs;
    @BindView(R.id.iv_xs)
    ImageView ivXs;
    @BindView(R.id.tv_po_jsfs_status)
    TextView tvPoJsfsStatus;
    @BindView(R.id.rl_po_invoice_type)
    RelativeLayout rlPoInvoiceType;
    @BindView(R.id.tv_po_invoice_type)
    TextView tvPoInvoiceType;
    @BindView(R.id.tv_po_owner_name)
    TextView tvPoOwnerName;
    @BindView(R.id.iv_publish_status)
    ImageView ivPublishStatus;
    @BindView(R.id.tv_port)
    TextView tv_port;

    @BindView(R.id.ll_po_nonessential)
    LinearLayout ll_po_nonessential;
    @BindView(R.id.img__po_showhind)
    ImageView img__po_showhind;
    /**
     * Tracks whether the optional section ll_po_nonessential is expanded; initData resets it to
     * false and the img__po_showhind click flips it together with the icon and visibility.
     */
    private boolean isShow;

    @BindView(R.id.rl_po_offer)
    RelativeLayout rl_po_offer;
    @BindView(R.id.tv_po_offer_status)
    TextView tv_po_offer_status;


    /**
     * These three constants are the values mCurrentTimeType can take, telling onDateSet which
     * picker opened the shared date dialog; -1 means no picker has been opened yet.
     */
    private final int DELIVER_GOODS_OR_PORT = 0;
    private final int RUN_BOAT_OR_ARRIVE = 1;
    private final int CUSTOM_SETTLEMENT_METHOD = 2;
    private int mCurrentTimeType = -1;
    /**
     * Created in initData with this fragment as its listener, so geocode results arrive
     * asynchronously in onGetGeoCodeResult; onDestroy destroys it and sets it to null.
     */
    private GeoCoder mGeoCoder;
    /**
     * The single draft order that all pickers, text watchers and validation read and write;
     * refreshOrderInfo can replace it with a new instance, and it is passed to other screens under
     * the key orderInfo.
     */
    private OrderInfo mOrderInfo;
    /**
     * Read once from the fragment arguments; true switches the form to enquiry mode, which hides
     * llPoDj, skips the fee checks and payment, and posts to the query endpoint instead of the
     * order endpoint.
     */
    private boolean isAskOrder;
    /**
     * Request parameters kept as a field, so keys written by an earlier submit stay unless
     * overwritten or removed; publishDjOrXjOrder fills it and robOrder adds the payment keys
     * before posting it.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Created on first use in payRobOrder and then reused for later payments.
     */
    private PayOrder mPayOrder;
    /**
     * Voucher type chosen in payRobOrder's confirm callback; -1 means no voucher, which makes
     * robOrder remove the voucher keys from the request.
     */
    private int deductionType;
    /**
     * Id of the chosen voucher, sent only while deductionType is not -1.
     */
    private String deductionId;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_pulish_order;
    }

    @Override
    protected void initData() {
        // The geocoder must exist before setPublishDetail runs below, because setPublishDetail
        // ends in getAddressLatLng, which calls it.
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // robOrder writes the submitted order to this key, so a new form starts from the last
        // order's choices; an empty string means no cache, and a failed parse falls back to a
        // fresh OrderInfo below.
        String json = WzhSpUtil.getSp().getString("orderCacheInfo", "");
        if (!TextUtils.isEmpty(json)) {
            mOrderInfo = WzhGson.fromJson(json, OrderInfo.class);
        }
        if (mOrderInfo == null) {
            mOrderInfo = new OrderInfo();
        }

        // Dates, and remarks further down, are cleared so a restored cache never carries an old
        // date or remark into the new order.
        mOrderInfo.setPlanDate("");
        mOrderInfo.setArriveDate("");

        // Requires arguments to be set on the fragment; the enquiry flag is copied into the draft
        // so refreshOrderInfo can match incoming events against it.
        isAskOrder = getArguments().getBoolean("isAskOrder");
        mOrderInfo.setPublishAsk(isAskOrder);
        llPoDj.setVisibility(isAskOrder ? View.GONE : View.VISIBLE);
        btnPo.setText(isAskOrder ? "询价" : "发布");

        WzhToolUtil.setPriceTwoPoint(etPoMtf);
        WzhToolUtil.setPriceTwoPoint(etPoBgf);
        WzhToolUtil.setPriceTwoPoint(etPoYf);
        WzhToolUtil.setPriceTwoPoint(etPoWeight);

        mOrderInfo.setRemarks("");
        // Fills every view from the draft before EventBus registration, so later events update a
        // form that is already populated.
        setPublishDetail();
        EventBus.getDefault().register(this);
        isShow = false;
    }

    /**
     * EventBus subscriber. It accepts an OrderInfo only when its enquiry flag matches this form's
     * flag, so a publish form and an enquiry form ignore each other's events. It replaces the
     * whole draft and redraws the form.
     */
    @Subscribe
    public void refreshOrderInfo(OrderInfo orderInfo) {
        if (mOrderInfo.isPublishAsk() == orderInfo.isPublishAsk()) {
            mOrderInfo = orderInfo;
            setPublishDetail();
        }
    }

    /**
     * Copies the draft into the views. loadingType "1" puts the loading address in the top row and
     * the port in the bottom row; any other value swaps them and shows the other status icon.
     */
    private void setPublishDetail() {
        String loadingType = mOrderInfo.getLoadingType();
        boolean loading = "1".equals(loadingType);
        PortInfo portInfo = mOrderInfo.getPortInfo();
        String portName = portInfo == null ? "" : portInfo.getName();

        // 设置装货地、卸货地、起运港
        tv_loading_address.setText(loading ? mOrderInfo.getLoadingAddress() : portName);
        tv_port.setText(loading ? portName : mOrderInfo.getLoadingAddress());
        // 设置发布状态
        ivPublishStatus.setImageResource(loading ? R.mipmap.pretend : R.mipmap.discharge);

        // 设置距离
        int distance = Integer.parseInt(mOrderInfo.getDistance());
        tvPoKm.setText(distance > 0 ? "距离：约" + distance + "公里" : "距离：未知");
        // 设置货物属性
        tvPoGoodsSx.setText(mOrderInfo.getAttribute());
        // 设置柜量柜型
        tvPoGlGxText.setText(mOrderInfo.getGoodsNum() + mOrderInfo.getGoodsType());
        // 贸易类型
        tvPoTradeStatus.setText(mOrderInfo.getTradeTypeName());
        // 外贸时显示该费用
        llPoBgf.setVisibility(mOrderInfo.isForeignTrade() ? View.VISIBLE : View.GONE);
        // 箱属公司
        tvPoXsName.setText(mOrderInfo.getCompanyName());

        //联系人姓名
        etPoContact.setText(mOrderInfo.getBuyerName());
        //联系人手机号
        etPoPhone.setText(mOrderInfo.getBuyerPhone());
        //结算方式
        tvPoJsfs.setText(mOrderInfo.getStatementTitle());
        //提现方式
        tvPoJsfsStatus.setText(mOrderInfo.getStatementStatus());
        //发票类型
        tvPoInvoiceType.setText(mOrderInfo.getInvoiceTypeName());
        //负责人
        tvPoOwnerName.setText(mOrderInfo.getOwnerName());
        // 算出距离
        getAddressLatLng();
    }

    /**
     * 地址和港口都已选择时，检索装货地址的经纬度
     */
    private void getAddressLatLng() {
        String loadingAddress = mOrderInfo.getLoadingAddress();
        PortInfo portInfo = mOrderInfo.getPortInfo();
        String endTypeAddress = portInfo == null ? "" : portInfo.getName();
        // Both a loading address and a port are needed, because calcDistance measures between
        // them; otherwise the shown distance is left as it is.
        if (TextUtils.isEmpty(loadingAddress) || TextUtils.isEmpty(endTypeAddress)) {
            return;
        }
        GeoCodeOption geoCodeOption = new GeoCodeOption();
        geoCodeOption.city(mOrderInfo.getCityName()).address(loadingAddress);
        // The lookup is asynchronous, and its result arrives in onGetGeoCodeResult, limited to the
        // draft's city name.
        mGeoCoder.geocode(geoCodeOption);
    }

    @Override
    @OnClick({R.id.rl_zx_address, R.id.rl_qyg, R.id.rl_po_select_gl, R.id.rl_po_select_fh,
            R.id.rl_po_jsfs, R.id.rl_po_bz, R.id.rl_po_goods_sx,
            R.id.rl_po_trade, R.id.rl_po_xs_company, R.id.rl_po_select_contact, R.id.rl_po_invoice_type, R.id.img__po_showhind,
            R.id.iv_publish_status, R.id.rl_po_offer, R.id.btn_po
    })
    public void onClick(View view) {
        // Calls the base handler first, then routes by view id; ids not listed in the annotation
        // never reach this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_zx_address:
                // 装货地
                chooseLoadingOrPort("1");
                break;
            case R.id.rl_qyg:
                // 起运港
                chooseLoadingOrPort("2");
                break;
            case R.id.rl_po_select_gl:
                // 柜量柜型
                chooseGoodsNum();
                break;
            case R.id.rl_po_select_fh:
                // 发货时间
                chooseDeliverGoodsOrPortTime();
                break;
            case R.id.rl_po_jsfs:
                // 结算、提现
                showSettlementDialog();
                break;
            case R.id.rl_po_invoice_type:
                // 发票类型
                showInvoiceTypeDialog();
                break;
            case R.id.rl_po_bz:
                // 备注
                CommonUtil.goToActivityWithOrderInfo(RemarksActivity.class, mOrderInfo);
                break;
            case R.id.rl_po_goods_sx:
                // 货物属性
                chooseGoodsSx();
                break;
            case R.id.rl_po_trade:
                // 贸易类型
                chooseTradeType();
                break;
            case R.id.rl_po_xs_company:
                // 选择箱属公司
                chooseBoxCompany();
                break;
            case R.id.btn_po:
                // 询价或发布
                checkOrder();
                break;
            case R.id.rl_po_select_contact:
                // 选择负责人
                CommonUtil.goToActivityWithOrderInfo(SelectOwnerActivity.class, mOrderInfo);
                break;
            case R.id.iv_publish_status:
                // 点击发布状态切换装货地址、卸货地址
                changePublishStatus();
                break;
            case R.id.img__po_showhind:
                // 隐藏或显示非必选部分
                if (isShow) {
                    img__po_showhind.setImageResource(R.mipmap.show_non_essential);
                    ll_po_nonessential.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    img__po_showhind.setImageResource(R.mipmap.hide_non_essential);
                    ll_po_nonessential.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                break;
            case R.id.rl_po_offer:
                // 选择报价形式
                chooseOfferType();
                break;
        }
    }

    // 选择报价形式
    private void chooseOfferType() {
        final String[] tradeTypes = getResources().getStringArray(R.array.offer_type);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(tradeTypes), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                mOrderInfo.setPriceType(String.valueOf(position + 1));
                tv_po_offer_status.setText(tradeTypes[position]);
            }
        });
    }

    /**
     * Stores the trade type as a 1-based position; picking the first item also shows the
     * customs-fee row, the same row setPublishDetail shows for foreign trade.
     */
    private void chooseTradeType() {
        final String[] tradeTypes = getResources().getStringArray(R.array.trade_type);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(tradeTypes), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                mOrderInfo.setTradeType(String.valueOf(position+1));
                tvPoTradeStatus.setText(tradeTypes[position]);
                llPoBgf.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 选择船期或到达时间
     */
    private void chooseBoatOrArriveTime() {
        mCurrentTimeType = RUN_BOAT_OR_ARRIVE;
        WzhUIUtil.showAllTimeDialog(getActivity(), this);
    }

    /**
     * 选择装货或卸货时间
     */
    private void chooseDeliverGoodsOrPortTime() {
        mCurrentTimeType = DELIVER_GOODS_OR_PORT;
        String loadingType = mOrderInfo.getLoadingType();
        if ("1".equals(loadingType)) {
            WzhUIUtil.showYearMonthDayLastDialog(getActivity(), this);
        } else {
            WzhUIUtil.showYearMonthDayLastDialog(getActivity(), this);
        }
    }

    /**
     * Opens the box-company screen with the current draft as the orderInfo extra.
     */
    private void chooseBoxCompany() {
        WzhUIUtil.startActivity(BoxCompanyActivity.class, null, null, new String[]{"orderInfo"}, new Serializable[]{mOrderInfo});
    }

    /**
     * 选择装货地址或港口
     *
     * @param addressType 1:装货地址栏 2:起运港栏
     */
    private void chooseLoadingOrPort(String addressType) {
        String loadingType = mOrderInfo.getLoadingType();
        if (loadingType.equals(addressType)) {
            CommonUtil.goToActivityWithOrderInfo(LoadingAddressActivity.class, mOrderInfo);
        } else {
            WzhUIUtil.startActivity(PortActivity.class, new String[]{"isRequestOne"}, new Object[]{false},
                    new String[]{"orderInfo"}, new Serializable[]{mOrderInfo});
        }
    }

    /**
     * 选择结算、提现
     */
    private void showSettlementDialog() {
        final String[] settlementType =
                WzhUIUtil.getResources().getStringArray(R.array.settlement_type);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(settlementType),
                new OnBottomTypeDialogClickListener() {
                    @Override
                    public void onTypeItemClick(String result, int position) {
                        if (position == 2) {
                            mCurrentTimeType = CUSTOM_SETTLEMENT_METHOD;
                            WzhUIUtil.showYearMonthDayDialog(getActivity(), PublishOrderFragment.this);
                        } else {
                            tvPoJsfsStatus.setText(result);
                            mOrderInfo.setStatementStatus(result);
                            tvPoJsfs.setText("提现方式");
                        }
                    }
                });
    }

    /**
     * 选择发票类型
     */
    private void showInvoiceTypeDialog() {
        final String[] settlementType =
                WzhUIUtil.getResources().getStringArray(R.array.invoice_type);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(settlementType),
                new OnBottomTypeDialogClickListener() {
                    @Override
                    public void onTypeItemClick(String result, int position) {
                        tvPoInvoiceType.setText(result);
                        mOrderInfo.setInvoiceType(position);
                    }
                });
    }

    /**
     * 选择货物属性
     */
    private void chooseGoodsSx() {
        String[] goodsAttr = WzhUIUtil.getResources().getStringArray(R.array.goods_attr);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(goodsAttr),
                new OnBottomTypeDialogClickListener() {
                    @Override
                    public void onTypeItemClick(String result, int position) {
                        tvPoGoodsSx.setText(result);
                        mOrderInfo.setAttribute(result);
                    }
                });
    }

    /**
     * Runs after a delivery date is picked and appends the chosen time-slot item to the plan date
     * after a space, so date D and item T become "D T"; the arrive date mirrors the result.
     */
    private void ysTime() {
        String[] goodsAttr = WzhUIUtil.getResources().getStringArray(R.array.ys_time);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(goodsAttr),
                new OnBottomTypeDialogClickListener() {
                    @Override
                    public void onTypeItemClick(String result, int position) {
                        mOrderInfo.setPlanDate(mOrderInfo.getPlanDate() + " " + result);
                        tvPoFhTime.setText(mOrderInfo.getPlanDate());
                        mOrderInfo.setArriveDate(mOrderInfo.getPlanDate());
                    }
                });
    }

    /**
     * 选择柜量柜型
     */
    private void chooseGoodsNum() {
        String[] arkNumArr = WzhUIUtil.getResources().getStringArray(R.array.ark_volume);
        WzhUIUtil.showBottomTypeDialog(getActivity(), Arrays.asList(arkNumArr),
                new OnBottomTypeDialogClickListener() {
                    @Override
                    public void onTypeItemClick(String result, int position) {
                        tvPoGlGxText.setText(result);
                        if (position == 1) {
                            mOrderInfo.setGoodsNum("2");
                        } else {
                            mOrderInfo.setGoodsNum("1");
                        }
                        // Drops the first character of the item text to get the container type,
                        // which setPublishDetail prefixes with goodsNum again.
                        mOrderInfo.setGoodsType(result.substring(1, result.length()));
                    }
                });
    }

    /**
     * 切换发布状态
     */
    private void changePublishStatus() {
        // 获取当前发布状态
        String loadingType = mOrderInfo.getLoadingType();
        // 获取该状态
        boolean loading = "1".equals(loadingType);
        // 切换该状态
        ivPublishStatus.setImageResource(loading ? R.mipmap.discharge : R.mipmap.pretend);
        tv_loading_address.setHint(loading ? "起运港" : "装货地址");
        tv_port.setHint(loading ? "卸货地址" : "起运港");
        tvPoPlanFhTime.setText(loading ? "卸货时间" : "发货时间");
        mOrderInfo.setLoadingType(loading ? "2" : "1");
        // 清空已选的地址
        mOrderInfo.setStartAddress("");
        mOrderInfo.setLoadingAddress("");
        mOrderInfo.setPlanDate("");
        mOrderInfo.setArriveDate("");
        mOrderInfo.setPortInfo(null);
        tv_loading_address.setText("");
        tv_port.setText("");
        tvPoFhTime.setText("");
        tvPoKm.setText("距离：未知");
    }

    /**
     * 检测订单
     */
    private void checkOrder() {
        String startTypeAddress = mOrderInfo.getLoadingAddress();
        PortInfo portInfo = mOrderInfo.getPortInfo();
        String endTypeAddress = portInfo == null ? "" : portInfo.getName();
        String attribute = mOrderInfo.getAttribute();
        String planDate = mOrderInfo.getPlanDate();
        String arriveDate = mOrderInfo.getArriveDate();
        String loadingType = mOrderInfo.getLoadingType();
        String GoodsNum = mOrderInfo.getGoodsNum();
        String GoodsType = mOrderInfo.getGoodsType();
        String CompanyName = mOrderInfo.getCompanyName();
        String statementStatus = mOrderInfo.getStatementStatus();
        String tradeStatus = WzhUIUtil.tvTextToString(tvPoTradeStatus);

        // The customs fee counts only while its row is visible, so it is "" for non-foreign trade
        // and drops out of the total below.
        String bgf = llPoBgf.getVisibility() == View.VISIBLE ? WzhUIUtil.etTextWithTrim(etPoBgf) : "";
        String mtf = WzhUIUtil.etTextWithTrim(etPoMtf);
        String yf = WzhUIUtil.etTextWithTrim(etPoYf);
        String weight = WzhUIUtil.etTextWithTrim(etPoWeight);
        String contact = WzhUIUtil.etTextWithTrim(etPoContact);
        String goodsSum = WzhUIUtil.etTextWithTrim(etPoTotal);
        String phone = WzhUIUtil.etTextWithTrim(etPoPhone);
        String offerStatus = WzhUIUtil.tvTextToString(tv_po_offer_status);
        if (TextUtils.isEmpty(startTypeAddress) || TextUtils.isEmpty(endTypeAddress)) {
            WzhUIUtil.showSafeToast("请填写港口和地址");
            return;
        } else if (TextUtils.isEmpty(attribute)) {
            WzhUIUtil.showSafeToast("请选择货物属性");
            return;
        } else if (TextUtils.isEmpty(planDate)) {
            WzhUIUtil.showSafeToast("请选择时间");
            return;
        } else if (TextUtils.isEmpty(GoodsNum)) {
            WzhUIUtil.showSafeToast("请选择柜量柜型");
            return;
        } else if (TextUtils.isEmpty(GoodsType)) {
            WzhUIUtil.showSafeToast("请选择柜量柜型");
            return;
        } else if (TextUtils.isEmpty(tradeStatus)) {
            WzhUIUtil.showSafeToast("请选择贸易类型");
            return;
        } else if (TextUtils.isEmpty(offerStatus)) {
            WzhUIUtil.showSafeToast("请选择报价类型");
            return;
        }
        // Fee rules apply only when publishing. An empty customs fee for foreign trade, or an
        // empty or zero wharf fee, zeroes the stored buyer value that onTextChanger may have left
        // from earlier typing. Freight must be non-empty and non-zero.
        if (!isAskOrder) {
            if (mOrderInfo.isForeignTrade() && TextUtils.isEmpty(bgf)) {
                mOrderInfo.setTransferFeeBuyer(0f);
            }
            if (TextUtils.isEmpty(mtf) || Float.parseFloat(mtf) == 0) {
                mOrderInfo.setWharfBuyer(0f);
            }
            if (TextUtils.isEmpty(yf) || Float.parseFloat(yf) == 0) {
                WzhUIUtil.showSafeToast("请填写运费");
                return;
            }
        }

        // Numeric fields must hold parseable numbers here, or the parse calls throw.
        if (TextUtils.isEmpty(weight)) {
            WzhUIUtil.showSafeToast("请填写货物重量");
            return;
        } else if (Float.parseFloat(weight) <= 0) {
            WzhUIUtil.showSafeToast("货物重量必须大于0");
            return;
        } else if (TextUtils.isEmpty(goodsSum)) {
            WzhUIUtil.showSafeToast("请填写货物总柜量");
            return;
        } else if (Integer.parseInt(GoodsNum) == 2 && Integer.parseInt(goodsSum) % 2 == 1) {
            WzhUIUtil.showSafeToast("2x20GP总柜量只能为偶数");
            return;
        } else if (Integer.parseInt(goodsSum) <= 0) {
            WzhUIUtil.showSafeToast("货物总柜量必须大于0");
            return;
        } else if (TextUtils.isEmpty(CompanyName)) {
            WzhUIUtil.showSafeToast("请选择箱属公司");
            return;
        }
        // Resets total before summing, so a repeated submit does not add onto the previous result.
        mOrderInfo.setTotal(0);
        if (!bgf.equals("")) {
            mOrderInfo.setTotal(mOrderInfo.getTotal() + Float.parseFloat(bgf));
        }
        if (!mtf.equals("")) {
            mOrderInfo.setTotal(mOrderInfo.getTotal() + Float.parseFloat(mtf));
        }
        if (!yf.equals("")) {
            mOrderInfo.setTotal(mOrderInfo.getTotal() + Float.parseFloat(yf));
        }
        if (mOrderInfo.getGoodsNum().equals("2")) {
            mOrderInfo.setTotal(mOrderInfo.getTotal() * Integer.parseInt(goodsSum) / 2f);
        } else {
            mOrderInfo.setTotal(mOrderInfo.getTotal() * Integer.parseInt(goodsSum));
        }
        publishDjOrXjOrder();
    }

    /**
     * 发布订单或询价
     */
    private void publishDjOrXjOrder() {
        // 保存订单
        map.put("userId", MainApp.getUserId_2());
        map.put("loadingType", mOrderInfo.getLoadingType());
        PortInfo portInfo = mOrderInfo.getPortInfo();
        if (portInfo != null) {
            map.put("startAddress", portInfo.getName());
            map.put("startAddressId", portInfo.getFirstPortId());
            map.put("longitude", String.valueOf(portInfo.getLongitude()));
            map.put("latitude", String.valueOf(portInfo.getLatitude()));
        }
        map.put("distance", mOrderInfo.getDistance()); // 距离
        map.put("attribute", mOrderInfo.getAttribute()); // 货物属性
        map.put("goodsNum", mOrderInfo.getGoodsNum());
        map.put("goodsType", mOrderInfo.getGoodsType()); // 柜型
        map.put("goodsSum", mOrderInfo.getGoodsSum()); // 总柜量
        map.put("weight", mOrderInfo.getWeight()); // 货物重量
        map.put("provinceId", mOrderInfo.getProvinceId());
        map.put("cityId", mOrderInfo.getCityId());
        map.put("districtId", mOrderInfo.getDistrictId());
        map.put("address", mOrderInfo.getDetailAddress());
        map.put("buyerName", mOrderInfo.getBuyerName()); // 联系人
        // 设置最新的联系人电话
        map.put("buyerPhone", mOrderInfo.getBuyerPhone());
        // 设置最新的结算方式
        map.put("statementStatus", mOrderInfo.getStatementStatus()); // 结算方式
        map.put("companyName", mOrderInfo.getCompanyName()); // 箱属公司
        map.put("planDate", mOrderInfo.getPlanDate());
        map.put("arriveDate", mOrderInfo.getArriveDate());
        map.put("remarks", mOrderInfo.getRemarks()); // 备注
        map.put("tradeType", mOrderInfo.getTradeType());
        map.put("priceType", mOrderInfo.getPriceType()); // 报价类型
        map.put("invoiceType", String.valueOf(mOrderInfo.getInvoiceType())); // 发票类型
        // Publishing adds the fees, the target user and total. Unless settlement is "另议",
        // payRobOrder starts its asynchronous voucher lookup; passwordPay holds the statement
        // status until robOrder overwrites it with the hashed password.
        if (!isAskOrder) { // 发布订单
            String transferFee = mOrderInfo.getTransferFee();
            String transferFeeBuyer = mOrderInfo.getTransferFeeBuyer();
            String wharfBuyer = mOrderInfo.getWharfBuyer();
            map.put("transferFee", transferFee);
            map.put("transferFeeBuyer", transferFeeBuyer);
            map.put("wharfBuyer", wharfBuyer);
            map.put("toUserId", mOrderInfo.getToUserId());
            map.put("total", mOrderInfo.getTotal2());
            if(!mOrderInfo.getStatementStatus().equals("另议")){
                payRobOrder();
                map.put("passwordPay",mOrderInfo.getStatementStatus());
            }
        }
        // Enquiries and "另议" orders skip payment and post at once with "0", which robOrder treats
        // as "no password".
        if(mOrderInfo.getStatementStatus().equals("另议")||isAskOrder){
            robOrder("0");
        }
    }
    /**弹出支付框*/
    private void payRobOrder() {
        if (mPayOrder == null)
            mPayOrder = new PayOrder();


        Map<String, String> map = new HashMap<>();
        // Cleared before each lookup, so a voucher confirmed during an earlier attempt is not sent
        // with this one.
        deductionType = -1;
        map.put("userId", MainApp.getUserId_2());
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/deductionApiController/findDeductionList", map, new WzhRequestCallback<List<DeductionInfo>>() {
            @Override
            public void onResponse(List<DeductionInfo> data) {
                if (data.size() != 0) {
                    for (final DeductionInfo deductionInfo : data) {
                        if (deductionInfo.getDeductionStart() == 1 && Double.parseDouble(mOrderInfo.getTransferFee()) >= deductionInfo.getDeductionFullMoney()) {
                            UseVoucherDiaLogUtils useVoucherDiaLogUtils = new UseVoucherDiaLogUtils(getActivity(), "" + (int) deductionInfo.getDeductionMoney(), deductionInfo.getDeductionName(), deductionInfo.getDeductionEndTime());
                            useVoucherDiaLogUtils.setOnClickConfirm(new UseVoucherDiaLogUtils.OnClickConfirm() {
                                @Override
                                public void onClickConfirm() {
                                    deductionType = deductionInfo.getDeductionType();
                                    deductionId = deductionInfo.getId();
                                    mPayOrder.showOrderPriceDialog(getActivity(), (int) (Double.parseDouble(mOrderInfo.getTotal2()) - deductionInfo.getDeductionMoney()), false, new PayOrder.IPayOrder() {
                                        @Override
                                        public void payOrder(boolean isRob, String pwd) {
                                            robOrder(pwd);
                                        }
                                    }, "优惠运费金额");
                                }
                            });
                            useVoucherDiaLogUtils.show();
                            return;
                        }
                    }
                }

                mPayOrder.showOrderPriceDialog(getActivity(), (int) (Double.parseDouble(mOrderInfo.getTotal2())), false, new PayOrder.IPayOrder() {
                    @Override
                    public void payOrder(boolean isRob, String pwd) {
                        robOrder(pwd);
                    }
                }, "运费金额");
            }

            @Override
            public void onError() {
                WzhUIUtil.showSafeToast("请求失败");
            }
        });
    }
    @Override
    protected void loadHttpData() {
        super.loadHttpData();
    }

    /**
     * Unregisters from EventBus and releases the geocoder, matching the registration and creation
     * in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    /**
     * 调接口
     */
    private void robOrder(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            WzhUIUtil.showSafeToast("请输入密码");
        } else {
            if(!pwd.equals("0")){
                map.put("passwordPay", SHA.encryptToSHA(pwd));
                if (deductionType != -1) {
                    map.put("deductionType", "" + deductionType);
                    map.put("deductionId", deductionId);
                } else {
                    map.remove("deductionType");
                    map.remove("deductionId");
                }
            }

            WzhWaitDialog.showDialog(getActivity());
            // Caches the draft before the request, so initData restores these choices next time
            // even if the request fails.
            String json = WzhGson.toJson(mOrderInfo);
            WzhSpUtil.putSp("orderCacheInfo", json);
            WzhWaitDialog.showDialog(getActivity());
            // The enquiry flag picks the endpoint. On success the returned order is marked as
            // added and as enquiry or publish, takes the region names from the draft, is posted on
            // EventBus, and the hosting activity is finished.
            WzhOkHttpManager.wzhPost(isAskOrder ? "http://203.0.113.10/logistics/api/queryApiController/carUserQuery"
                            : "http://203.0.113.10/logistics/api/orderApiController/saveOrder", map, true,
                    false, new WzhRequestCallback<OrderInfo>() {
                        @Override
                        public void onResponse(OrderInfo orderInfo) {
                            WzhUIUtil.showSafeToast("发布成功");
                            orderInfo.setAddOrder(true);
                            orderInfo.setPublishAsk(isAskOrder);
                            orderInfo.setProvinceName(mOrderInfo.getProvinceName());
                            orderInfo.setCityName(mOrderInfo.getCityName());
                            orderInfo.setDistrictName(mOrderInfo.getDistrictName());
                            EventBus.getDefault().post(orderInfo);
                            getActivity().finish();
                        }

                        @Override
                        public void onError() {
                            WzhUIUtil.showSafeToast("出错了");
                            WzhWaitDialog.hideDialog();
                        }

                        // Error 1021 reports a wrong payment password, 2032 offers recharging and
                        // 2033 offers paying the bond; any other code only hides the wait dialog.
                        @Override
                        public void onError2(int errorCode) {
                            WzhWaitDialog.hideDialog();
                            if (1021 == errorCode) {
                                WzhUIUtil.showSafeToast("支付密码错误");
                            } else if (2032 == errorCode) {
                                showRechargeDialog(true);
                            } else if (2033 == errorCode) {
                                showRechargeDialog(false);
                            }
                        }
                    });
        }
    }

    /**
     * true offers recharge and opens RechargeActivity on OK; false offers the bond and opens
     * BuyBondActivity; cancel does nothing.
     */
    private void showRechargeDialog(final boolean isRecharge) {
        WzhUIUtil.showNormalDialog(getActivity(), isRecharge ? "充值" : "保证金",
                isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金", null,
                isRecharge ? "充值" : "交保证金", new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class :
                                BuyBondActivity.class);
                    }
                });
    }

    /**
     * Runs on each edit of any bound text field and copies the trimmed texts into the draft. Fees
     * are written only when non-empty, so clearing a fee field keeps its last value until
     * checkOrder resets it. The update is skipped while mOrderInfo is still null.
     */
    @OnTextChanged({R.id.et_po_bgf, R.id.et_po_mtf, R.id.et_po_yf, R.id.et_po_weight, R.id.et_po_contact, R.id.et_po_total, R.id.et_po_phone})
    public void onTextChanger() {
        String bgf = WzhUIUtil.etTextWithTrim(etPoBgf);
        String mtf = WzhUIUtil.etTextWithTrim(etPoMtf);
        String yf = WzhUIUtil.etTextWithTrim(etPoYf);
        String weight = WzhUIUtil.etTextWithTrim(etPoWeight);
        String contact = WzhUIUtil.etTextWithTrim(etPoContact);
        String goodsSum = WzhUIUtil.etTextWithTrim(etPoTotal);
        String phone = WzhUIUtil.etTextWithTrim(etPoPhone);
        if (mOrderInfo != null) {
            if (!TextUtils.isEmpty(bgf)) {
                mOrderInfo.setTransferFeeBuyer(Float.parseFloat(bgf));
            }
            if (!TextUtils.isEmpty(mtf)) {
                mOrderInfo.setWharfBuyer(Float.parseFloat(mtf));
            }
            if (!TextUtils.isEmpty(yf)) {
                mOrderInfo.setTransferFee(Float.parseFloat(yf));
            }
            mOrderInfo.setWeight(weight);
            mOrderInfo.setBuyerName(contact);
            mOrderInfo.setBuyerPhone(phone);
            mOrderInfo.setGoodsSum(goodsSum);
        }
    }

    /**
     * Formats the picked time and branches on mCurrentTimeType. A delivery pick sets both dates
     * and then asks for a time slot through ysTime. A custom-settlement pick uses the 16-character
     * trim as the statement status and relabels the row. The boat or arrive type does nothing.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        String time = WzhUIUtil.getDateToString(millSeconds);
        String newTime = StringUtil.timeSubString(time);
        if (mCurrentTimeType == DELIVER_GOODS_OR_PORT) {
            mOrderInfo.setPlanDate(newTime);
            mOrderInfo.setArriveDate(newTime);
            tvPoFhTime.setText(newTime);
            ysTime();
        } else if (mCurrentTimeType == RUN_BOAT_OR_ARRIVE) {
        } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
            String jsTime = StringUtil.timeSubString16(time);
            tvPoJsfsStatus.setText(jsTime);

            mOrderInfo.setStatementStatus(jsTime);
            tvPoJsfs.setText("提现方式");
        }
    }

    /**
     * A null result or any error code shows a toast and leaves the distance unchanged; otherwise
     * the found location is passed on to measure against the port.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            WzhUIUtil.showSafeToast("没有检索到结果");
        } else {
            calcDistance(geoCodeResult.getLocation());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * Measures the straight-line distance between the port and the geocoded address in metres,
     * divides by 1000 and truncates, so 1999 m becomes 1 km and anything under 1000 m becomes 0,
     * shown as "未知". The value is stored as a string for setPublishDetail and the request map.
     */
    private void calcDistance(LatLng loadingAddressLatLng) {
        // 算出装货地址和港口的距离
        PortInfo portInfo = mOrderInfo.getPortInfo();
        if (portInfo == null) {
            return;
        }
        double longitude = portInfo.getLongitude();
        double latitude = portInfo.getLatitude();

        LatLng portLatLng = new LatLng(latitude, longitude);
        int distance = (int) (DistanceUtil.getDistance(portLatLng, loadingAddressLatLng) / 1000);
        mOrderInfo.setDistance(String.valueOf(distance));
        // 设置距离
        tvPoKm.setText(distance > 0 ? "距离：约" + distance + "公里" : "距离：未知");
    }
}

/*
 * Lets the user edit an existing order that arrives through the intent. setOrderDetail copies the
 * order into the form, and the click handler opens bottom lists, date pickers and other screens;
 * some of their callbacks write choices straight into mOrderInfo, while others only change the
 * text shown. Every date picker reports to the single onDateSet callback, which reads
 * mCurrentTimeType, set just before the picker opens, to decide which field gets the date. Remarks
 * and company choices come back from other screens as EventBus events, so the activity stays
 * registered from initData until onDestroy. Submitting runs checkOrderMsg, which validates the
 * form and copies it into mOrderInfo with a computed total; updateDjOrder then posts every field
 * to the server and broadcasts the updated order.
 */
package com.rallevik.maritimelogistics.activity.order;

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

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.booking.BoxCompanyActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BoxCompanyInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改订单
 */
public class UpdateOrderActivity extends WzhBaseActivity implements OnDateSetListener {

    @BindView(R.id.rl_po_select_fh)
    RelativeLayout    rl_po_select_fh;
    @BindView(R.id.iv_po_hjt1)
    ImageView         iv_po_hjt1;
    @BindView(R.id.tv_po_fh_time)
    TextView          tvPoFhTime;
    @BindView(R.id.tv_po_plan_fh_time)
    TextView          tv_po_plan_fh_time;
    @BindView(R.id.rl_po_select_gl)
    RelativeLayout    rl_po_select_gl;
    @BindView(R.id.iv_po_hjt2)
    ImageView         iv_po_hjt2;
    @BindView(R.id.tv_po_glgx_text)
    TextView          tvPoGlGxText;
    @BindView(R.id.img__po_showhind)
    ImageView         img__po_showhind;
    @BindView(R.id.rl_po_goods_sx)
    RelativeLayout    rl_po_goods_sx;
    @BindView(R.id.iv_po_jt_3)
    ImageView         iv_po_jt_3;
    @BindView(R.id.tv_po_goods_sx)
    TextView          tv_po_goods_sx;
    @BindView(R.id.rl_zx_address)
    RelativeLayout    rl_zx_address;
    @BindView(R.id.tv_port)
    TextView          tv_port;
    @BindView(R.id.iv_po_jt_1)
    ImageView         iv_po_jt_1;
    @BindView(R.id.tv_loading_address)
    TextView          tv_loading_address;
    @BindView(R.id.iv_po_jt_0)
    ImageView         iv_po_jt_0;
    @BindView(R.id.tv_po_km)
    TextView          tv_po_km;
    @BindView(R.id.ll_po_dj)
    LinearLayout      ll_po_dj;
    @BindView(R.id.ll_po_nonessential)
    LinearLayout      ll_po_nonessential;
    @BindView(R.id.et_po_weight)
    EditText          et_po_weight;
    @BindView(R.id.et_po_total)
    EditText          et_po_total;
    @BindView(R.id.iv_publish_status)
    ImageView         iv_publish_status;
    @BindView(R.id.tv_po_trade_status)
    TextView          tvUoTradeStatus;
    @BindView(R.id.rl_po_trade)
    RelativeLayout    llUoTrade;
    @BindView(R.id.ll_po_bgf)
    LinearLayout      llUoBgf;
    @BindView(R.id.et_po_bgf)
    EditText          et_po_bgf;
    @BindView(R.id.et_po_mtf)
    EditText          et_po_mtf;
    @BindView(R.id.et_po_yf)
    EditText          et_po_yf;
    @BindView(R.id.tv_po_xs_name)
    TextView          tv_po_xs_name;
    @BindView(R.id.rl_po_xs_company)
    RelativeLayout    rl_po_xs_company;
    @BindView(R.id.et_po_contact)
    EditText          et_po_contact;
    @BindView(R.id.et_po_phone)
    EditText          et_po_phone;
    @BindView(R.id.rl_po_invoice_type)
    RelativeLayout    rl_po_invoice_type;
    @BindView(R.id.tv_po_invoice_type)
    TextView          tv_po_invoice_type;
    @BindView(R.id.btn_po)
    Button            btn_po;
    @BindView(R.id.rl_po_select_contact)
    RelativeLayout    rl_po_select_contact;
    @BindView(R.id.rl_po_bz)
    RelativeLayout    rl_po_bz;
    @BindView(R.id.tv_xs)
    TextView          tv_xs;
    @BindView(R.id.iv_xs)
    ImageView         iv_xs;
    @BindView(R.id.rl_qyg)
    RelativeLayout    rl_qyg;
    @BindView(R.id.rl_po_jsfs)
    RelativeLayout    rl_po_jsfs;
    @BindView(R.id.tv_po_jsfs_status)
    TextView          tv_po_jsfs_status;
    @BindView(R.id.tv_po_jsfs)
    TextView          tv_po_jsfs_name;

    /**
     * Values for mCurrentTimeType. It is NOT_TYPE until a picker is first opened and is never
     * reset after a date is handled, so it always names the last picker opened.
     */
    private final int NOT_TYPE = -1;
    private final int DELIVER_GOODS_OR_PORT = 0;
    private final int RUN_BOAT_OR_ARRIVE = 1;
    private final int CUSTOM_SETTLEMENT_METHOD = 2;
    private int mCurrentTimeType = NOT_TYPE;
    /**
     * The order being edited, shared by every handler and changed in place; this same object is
     * handed to other screens and posted as the result.
     */
    private OrderInfo mOrderInfo;
    /**
     * Tracks whether the optional section ll_po_nonessential is expanded; it starts false, so the
     * first tap on the toggle shows the section.
     */
    private boolean isShow;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("修改订单");
        // Every later method dereferences mOrderInfo, so it must be read here before the data
        // check and initData use it.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activtiy_update_order;
    }

    @Override
    protected void initData() {
        // The fields are filled once, before subscribing to the pickers' answers.
        setOrderDetail();
        // This registration pairs with the unregister in onDestroy; registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Subscribe()
    public void refreshOrderInfo(OrderInfo orderInfo) {
        // RemarksActivity and BoxCompanyActivity hand the order back: only their remarks and company
        // are taken, so the edits made on the screen stay.
        mOrderInfo.setRemarks(orderInfo.getRemarks());
        mOrderInfo.setCompanyName(orderInfo.getCompanyName());
        tv_po_xs_name.setText(orderInfo.getCompanyName());
    }

    @Subscribe()
    public void refreshBoxCompanyInfo(BoxCompanyInfo boxCompanyInfo) {
        // A company picked from the list replaces only the company name, both in the order and on
        // screen.
        mOrderInfo.setCompanyName(boxCompanyInfo.getName());
        tv_po_xs_name.setText(boxCompanyInfo.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the form once from the order. The text fields filled here are read back in
     * checkOrderMsg, so any value the user leaves untouched is resent as it was.
     */
    private void setOrderDetail() {
        tv_loading_address.setText(mOrderInfo.getAllAddressName());
        // 装港
        tv_port.setText(mOrderInfo.getStartAddress());
        // 物品属性
        tv_po_goods_sx.setText(mOrderInfo.getAttribute());

        // 距离
        tv_po_km.setText("距离：约" + mOrderInfo.getDistance() + "公里");
        // 判断计划类型
        String loadingType = mOrderInfo.getLoadingType();
        // 计划发货时间/计划到港时间
        tv_po_plan_fh_time.setText("1".equals(loadingType) ? "计划发货时间" : "计划到港时间");
        // 发货时间
        tvPoFhTime.setText(mOrderInfo.getPlanDate());
        // 柜量为几拼几
        tvPoGlGxText.setText(mOrderInfo.getGoodsNum() + mOrderInfo.getGoodsType());
        // 总柜量
        et_po_total.setText(mOrderInfo.getGoodsSum());
        // 重量
        et_po_weight.setText(mOrderInfo.getWeight());
        // 贸易类型
        tvUoTradeStatus.setText(mOrderInfo.getTradeTypeName());
        // 报关费
        llUoBgf.setVisibility(mOrderInfo.isForeignTrade() ? View.VISIBLE : View.GONE);
        // The customs fee is filled even when its row is hidden, but checkOrderMsg ignores the
        // field while the row is not visible.
        et_po_bgf.setText(mOrderInfo.getTransferFeeBuyer());
        // 码头费
        et_po_mtf.setText(mOrderInfo.getWharfBuyer());
        // 运费
        et_po_yf.setText(mOrderInfo.getTransferFee());
        // 箱属
        tv_po_xs_name.setText(mOrderInfo.getCompanyName());
        // 联系人
        et_po_contact.setText(mOrderInfo.getBuyerName());
        // 手机号码
        et_po_phone.setText(mOrderInfo.getBuyerPhone());
        // 付款状态
        tv_po_jsfs_name.setText(mOrderInfo.getStatementTitle());
        // This status text is read back on submit and stored as statementStatus.
        tv_po_jsfs_status.setText(mOrderInfo.getStatementStatus());
        // 发票类型
        tv_po_invoice_type.setText(mOrderInfo.getInvoiceTypeName());
    }

    @Override
    @OnClick({R.id.rl_po_select_fh, R.id.rl_po_select_gl, R.id.img__po_showhind, R.id.rl_po_goods_sx,
            R.id.rl_po_trade, R.id.rl_po_xs_company, R.id.rl_po_jsfs, R.id.rl_po_invoice_type, R.id.rl_po_bz, R.id.btn_po})
    public void onClick(View view) {
        // The base-class handling runs first for every click, and then the switch picks the
        // row-specific action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_po_select_fh:
                updateDeliverGoodsOrPortTime();
                break;
            case R.id.rl_po_select_gl:
                chooseGoodsNum();
                break;
            case R.id.img__po_showhind:
                // Each tap flips the section between shown and hidden and swaps the icon to match
                // the next action.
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
            case R.id.rl_po_goods_sx:
                updateGoodsSx();
                break;
            case R.id.rl_po_trade:
                updateTrade();
                break;
            case R.id.rl_po_xs_company:
                updateXsCompany();
                break;
            case R.id.rl_po_jsfs:
                updateSettlementDialog();
                break;
            case R.id.rl_po_invoice_type:
                updateInvoiceTypeDialog();
                break;
            case R.id.rl_po_bz:
                updateRemark();
                break;
            case R.id.btn_po:
                checkOrderMsg();
                break;
        }
    }

    private void updateTrade() {
        // 贸易类型
        final String[] tradeTypes = getResources().getStringArray(R.array.trade_type);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(tradeTypes), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                // The trade type is stored as a 1-based position string: the first entry gives "1"
                // and the third gives "3".
                mOrderInfo.setTradeType(String.valueOf((position + 1)));
                tvUoTradeStatus.setText(tradeTypes[position]);
                // 报关费
                llUoBgf.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void updateBoatOrArriverTime() {
        mCurrentTimeType = RUN_BOAT_OR_ARRIVE;
        WzhUIUtil.showAllTimeDialog(this, this);
    }

    private void updateDeliverGoodsOrPortTime() {
        mCurrentTimeType = DELIVER_GOODS_OR_PORT;
        String loadingType = mOrderInfo.getLoadingType();
        // A loading type of "1" gets the full date-time picker, and any other value gets the
        // year-month-day picker; both report to onDateSet.
        if ("1".equals(loadingType)) {
            WzhUIUtil.showAllTimeDialog(this, this);
        } else {
            WzhUIUtil.showYearMonthDayLastDialog(this, this);
        }
    }

    private void updateRemark() {
        CommonUtil.goToActivityWithOrderInfo(RemarksActivity.class, mOrderInfo);
    }

    private void updateXsCompany() {
        // The company picker hands the order back with the chosen company, as an event handled in
        // refreshOrderInfo.
        WzhUIUtil.startActivity(BoxCompanyActivity.class, null, null, new String[]{"orderInfo"}, new Serializable[]{mOrderInfo});
    }

    private void updateGoodsSx() {
        // 物品属性
        final String[] goodsAttr = getResources().getStringArray(R.array.goods_attr);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(goodsAttr), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                // Only the label changes here; checkOrderMsg reads it back and stores it as the
                // order's attribute.
                tv_po_goods_sx.setText(result);
            }
        });
    }

    private void chooseGoodsNum() {
        String[] arkNumArr = WzhUIUtil.getResources().getStringArray(R.array.ark_volume);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(arkNumArr), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                tvPoGlGxText.setText(result);
                // The second list entry sets goodsNum to "2" and every other entry sets "1"; "2"
                // later halves the total and requires an even total count.
                if (position == 1) {
                    mOrderInfo.setGoodsNum("2");
                } else {
                    mOrderInfo.setGoodsNum("1");
                }
                // The goods type is the picked text with its first character dropped, so an entry
                // "abcde" is stored as "bcde".
                mOrderInfo.setGoodsType(result.substring(1, result.length()));
            }
        });
    }

    private void updateSettlementDialog() {
        String[] settlementType = WzhUIUtil.getResources().getStringArray(R.array.settlement_type);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(settlementType), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                // 自定义结算方式
                if (position == 2) {
                    // The type is set before the picker opens so that onDateSet routes the chosen
                    // date to the settlement fields.
                    mCurrentTimeType = CUSTOM_SETTLEMENT_METHOD;
                    // 获取年月日
                    WzhUIUtil.showYearMonthDayDialog(UpdateOrderActivity.this, UpdateOrderActivity.this);
                } else {
                    // For fixed methods the picked text becomes the status and the label resets to
                    // the method title; the custom path changes the label only once a date has
                    // been chosen.
                    tv_po_jsfs_status.setText(result);
                    tv_po_jsfs_name.setText("款项结算方式");
                }
            }
        });
    }

    private void updateInvoiceTypeDialog() {
        String[] settlementType = WzhUIUtil.getResources().getStringArray(R.array.invoice_type);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(settlementType), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                tv_po_invoice_type.setText(result);
                // The invoice type is stored as the 0-based list position, unlike the 1-based
                // trade type, and is sent as that number on submit.
                mOrderInfo.setInvoiceType(position);
            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // The picked milliseconds are formatted once; each branch then cuts its own length with a
        // StringUtil helper, 13 for delivery time and 16 for the settlement date.
        String time = WzhUIUtil.getDateToString(millSeconds);
        // 修改发货时间
        String newTime = StringUtil.timeSubString13(time);
        if (mCurrentTimeType == DELIVER_GOODS_OR_PORT) {
            // Plan and arrive dates are kept identical, so both must be set together here and
            // again in ysTime.
            mOrderInfo.setPlanDate(newTime);
            mOrderInfo.setArriveDate(newTime);
            tvPoFhTime.setText(newTime);
            // After the date, a second list asks for a time slot that is appended to it, so the
            // delivery time is complete only after both choices.
            ysTime();
        } else if (mCurrentTimeType == RUN_BOAT_OR_ARRIVE) {

        } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
            String jsTime = StringUtil.timeSubString16(time);
            tv_po_jsfs_status.setText(jsTime);
            tv_po_jsfs_name.setText("款项结算日期");
        }
    }

    private void ysTime() {

        String[] goodsAttr = WzhUIUtil.getResources().getStringArray(R.array.ys_time);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(goodsAttr), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                // The slot is appended after a space, so plan date "D" with slot "S" becomes "D
                // S". Each new date resets planDate first, so only one slot is ever appended.
                mOrderInfo.setPlanDate(mOrderInfo.getPlanDate() + " " + result);
                tvPoFhTime.setText(mOrderInfo.getPlanDate());
                mOrderInfo.setArriveDate(mOrderInfo.getPlanDate());
            }
        });
    }

    private void checkOrderMsg() {
        mOrderInfo.getLoadingType();
        // The values are read from the screen rather than from mOrderInfo, except goodsNum and
        // goodsType, which only the picker writes into the order.
        String goodsSx = WzhUIUtil.tvTextToString(tv_po_goods_sx);
        String fhTime = WzhUIUtil.tvTextToString(tvPoFhTime);
        String glNUm = mOrderInfo.getGoodsNum();
        String gxNum = mOrderInfo.getGoodsType();
        String weight = WzhUIUtil.etTextWithTrim(et_po_weight);
        String total = WzhUIUtil.etTextWithTrim(et_po_total);
        String trade = WzhUIUtil.tvTextToString(tvUoTradeStatus);
        // While the customs-fee row is hidden, the fee counts as empty, whatever text the field
        // still holds.
        String bgf = llUoBgf.getVisibility() == View.VISIBLE ? WzhUIUtil.etTextWithTrim(et_po_bgf) : "";
        String mtf = WzhUIUtil.etTextWithTrim(et_po_mtf);
        String yf = WzhUIUtil.etTextWithTrim(et_po_yf);
        String xs = WzhUIUtil.tvTextToString(tv_po_xs_name);
        String contact = WzhUIUtil.etTextWithTrim(et_po_contact);
        String phone = WzhUIUtil.etTextWithTrim(et_po_phone);
        String status = WzhUIUtil.tvTextToString(tv_po_jsfs_status);


        // Checks run in a fixed order, and only the first failing one shows a message; nothing is
        // saved or sent until all of them pass.
        if (TextUtils.isEmpty(goodsSx)) {
            WzhUIUtil.showSafeToast("请选择货物属性");
        } else if (TextUtils.isEmpty(glNUm)) {
            WzhUIUtil.showSafeToast("请选择柜量");
        } else if (TextUtils.isEmpty(gxNum)) {
            WzhUIUtil.showSafeToast("请选择柜型");
        } else if ((Integer.parseInt(glNUm) == 2) && !TextUtils.isEmpty(total) && (Integer.parseInt(total) % 2) == 1) {
            WzhUIUtil.showSafeToast("2x20GP总柜量只能为偶数");
        } else if (TextUtils.isEmpty(weight)) {
            WzhUIUtil.showSafeToast("请填写货物重量");
        } else if (TextUtils.isEmpty(total)) {
            WzhUIUtil.showSafeToast("请填写货物总量");
        } else if (TextUtils.isEmpty(trade)) {
            WzhUIUtil.showSafeToast("请选择贸易类型");
        } else {
            // 判断报关费是否为空
            if (mOrderInfo.isForeignTrade() && TextUtils.isEmpty(bgf)) {
                // A foreign-trade order with an empty customs fee gets 0, matching bgfValue below,
                // which also maps an empty fee to 0.
                mOrderInfo.setTransferFeeBuyer(0);
            }
            //判断码头费是否为空
            if (TextUtils.isEmpty(mtf) || Float.parseFloat(mtf) <= 0)
                mOrderInfo.setWharfBuyer(0);
            // 运费是否为空
            if (TextUtils.isEmpty(yf) || Float.parseFloat(yf) <= 0) {
                // Freight must be positive: an empty field, "0" or a negative value stops the
                // submit here.
                WzhUIUtil.showSafeToast("请填写运费");
            } else if (TextUtils.isEmpty(xs)) {
                WzhUIUtil.showSafeToast("请选择箱属公司");
            } else {
                // 空的费用按 0 计算
                float bgfValue = TextUtils.isEmpty(bgf) ? 0 : Float.parseFloat(bgf);
                float mtfValue = TextUtils.isEmpty(mtf) ? 0 : Float.parseFloat(mtf);
                // Only after every check passes is the form copied into the order, so a rejected
                // submit leaves mOrderInfo as it was apart from the fee resets above.
                mOrderInfo.setAttribute(goodsSx);
                mOrderInfo.setPlanDate(fhTime);
                mOrderInfo.setArriveDate(fhTime);
                mOrderInfo.setGoodsNum(glNUm);
                mOrderInfo.setGoodsType(gxNum);
                mOrderInfo.setWeight(weight);
                mOrderInfo.setGoodsSum(total);
                mOrderInfo.setTransferFeeBuyer(bgfValue);
                mOrderInfo.setWharfBuyer(mtfValue);
                mOrderInfo.setTransferFee(Float.parseFloat(yf));
                // The total is the sum of the non-empty fees times the count, halved for goodsNum
                // "2". For example, fees 100, 50 and 1000 with goodsSum "4" give 1150 × 4 / 2 =
                // 2300 for "2" and 1150 × 4 = 4600 for "1".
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
                    mOrderInfo.setTotal(mOrderInfo.getTotal() * Integer.parseInt(mOrderInfo.getGoodsSum()) / 2);
                } else {
                    mOrderInfo.setTotal(mOrderInfo.getTotal() * Integer.parseInt(mOrderInfo.getGoodsSum()));
                }
                // Company, contact, phone and statement status come from the screen, so edits made
                // after the pickers returned are what get saved.
                mOrderInfo.setCompanyName(xs);
                mOrderInfo.setBuyerName(contact);
                mOrderInfo.setBuyerPhone(phone);
                mOrderInfo.setStatementStatus(status);
                // The request is built from mOrderInfo, so every setter above must run before this
                // call.
                updateDjOrder();
            }
        }
    }

    private void updateDjOrder() {
        // Every order field is sent as a string form parameter, including fields this screen never
        // edits, such as the address parts and the goods name, which are resent unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        map.put("loadingType", mOrderInfo.getLoadingType());
        map.put("startAddress", mOrderInfo.getStartAddress());
        map.put("distance", mOrderInfo.getDistance());
        map.put("goodsName", mOrderInfo.getGoodsName());
        map.put("attribute", mOrderInfo.getAttribute());
        map.put("goodsNum", mOrderInfo.getGoodsNum());
        map.put("goodsType", mOrderInfo.getGoodsType());
        map.put("goodsSum", mOrderInfo.getGoodsSum());
        map.put("weight", mOrderInfo.getWeight());
        map.put("provinceId", mOrderInfo.getProvinceId());
        map.put("cityId", mOrderInfo.getCityId());
        map.put("districtId", mOrderInfo.getDistrictId());
        map.put("address", mOrderInfo.getAddress());
        map.put("buyerName", mOrderInfo.getBuyerName());
        map.put("buyerPhone", mOrderInfo.getBuyerPhone());
        map.put("statementStatus", mOrderInfo.getStatementStatus());
        map.put("companyName", mOrderInfo.getCompanyName());
        map.put("planDate", mOrderInfo.getPlanDate());
        map.put("arriveDate", mOrderInfo.getArriveDate());
        map.put("remarks", mOrderInfo.getRemarks());
        map.put("tradeType", mOrderInfo.getTradeType());
        map.put("transferFee", mOrderInfo.getTransferFee());
        map.put("transferFeeBuyer", mOrderInfo.getTransferFeeBuyer());
        map.put("wharfBuyer", mOrderInfo.getWharfBuyer());
        map.put("provinceName", mOrderInfo.getProvinceName());
        map.put("cityName", mOrderInfo.getCityName());
        map.put("districtName", mOrderInfo.getDistrictName());
        // The total is sent through getTotal2, not the getTotal value computed in checkOrderMsg.
        map.put("total", mOrderInfo.getTotal2());
        // The 0-based invoice position is turned into text for the form.
        map.put("invoiceType", String.valueOf(mOrderInfo.getInvoiceType()));
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/updateOrder", map, new WzhRequestCallback<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo response) {
                WzhUIUtil.showSafeToast("订单已修改");
                // This activity is still registered, so its own refreshOrderInfo also receives
                // this event and copies the remarks and company from the same object onto itself
                // before finish closes the screen.
                EventBus.getDefault().post(mOrderInfo);
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }
}

/*
 * Lets a user edit an existing shipping order. It reads an OrderInfo passed under the
 * "orderDetail" extra, fills the form from it, and lets each row be changed through dropdown
 * popups, choice dialogs, a date picker or child activities. Every tappable view registers this
 * activity as its click listener and is handled by id in handlerClick. Shared fields such as
 * mCurrentTimeType, mCurrentDialogType and mCurrentInvoiceType record which picker or dialog is
 * open, so that onDateSet and the dismiss listeners know where to write the result. On submit,
 * checkOrderMsg reads the form and validates it in a fixed order, and only a full pass reaches
 * updateDjOrder, whose success sets isUpdateDjSuccess, opens MainActivity and finishes this
 * screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own OnDateSetListener, so every date picker opened here reports back to
 * onDateSet, which uses mCurrentTimeType to decide which field the picked time belongs to.
 */
public class UpdateOrderActivity extends WzhBaseActivity implements OnDateSetListener {
    @ViewInject(R.id.tv_zx_address)
    private TextView tv_zx_address;
    @ViewInject(R.id.tv_qyg)
    private TextView tv_qyg;
    @ViewInject(R.id.tv_po_goods_sx)
    private TextView tv_po_goods_sx;
    @ViewInject(R.id.tv_po_km)
    private TextView tv_po_km;
    @ViewInject(R.id.tv_po_fh_time)
    private TextView tv_po_fh_time;
    @ViewInject(R.id.tv_po_zc_time)
    private TextView tv_po_zc_time;
    @ViewInject(R.id.tv_po_gl_num)
    private TextView tv_po_gl_num;
    @ViewInject(R.id.tv_po_gx_num)
    private TextView tv_po_gx_num;
    @ViewInject(R.id.tv_po_xs_name)
    private TextView tv_po_xs_name;
    @ViewInject(R.id.tv_po_jsfs_name)
    private TextView tv_po_jsfs_name;
    @ViewInject(R.id.tv_po_jsfs_status)
    private TextView tv_po_jsfs_status;
    @ViewInject(R.id.tv_po_invoice_type)
    private TextView tv_po_invoice_type;
    @ViewInject(R.id.tv_po_plan_fh_time)
    private TextView tv_po_plan_fh_time;
    @ViewInject(R.id.tv_po_plan_zc_time)
    private TextView tv_po_plan_zc_time;
    @ViewInject(R.id.et_po_goods_name)
    private EditText et_po_goods_name;
    @ViewInject(R.id.et_po_total)
    private EditText et_po_total;
    @ViewInject(R.id.et_po_weight)
    private EditText et_po_weight;
    @ViewInject(R.id.et_po_contact)
    private EditText et_po_contact;
    @ViewInject(R.id.et_po_phone)
    private EditText et_po_phone;
    @ViewInject(R.id.rl_po_select_zc)
    private RelativeLayout rl_po_select_zc;
    // popuwindow goods
    private TextView mTv_pop_po_goods_wx;
    private TextView mTv_pop_po_goods_normal;
    private PopupWindow mGoodsPw;
    @ViewInject(R.id.iv_po_jt_0)
    private ImageView iv_po_jt_0;
    private final int ZHUANG_STATUS = 1;
    private final int XIE_STATUS = 2;
    @ViewInject(R.id.iv_po_jt_1)
    private ImageView iv_po_jt_1;
    @ViewInject(R.id.iv_po_jt_2)
    private ImageView iv_po_jt_2;
    @ViewInject(R.id.iv_po_jt_3)
    private ImageView iv_po_jt_3;
    @ViewInject(R.id.iv_po_jt_4)
    private ImageView iv_po_jt_4;
    @ViewInject(R.id.iv_publish_status)
    private ImageView iv_publish_status;
    // popuwindow gl
    private TextView mTv_pop_po_gl_small;
    private TextView mTv_pop_po_gl_big;
    private PopupWindow mGlPw;
    // popuwindow gx
    private TextView mTv_pop_po_gx_20;
    private TextView mTv_pop_po_gx_40;
    private TextView mTv_pop_po_gx_tank;
    private TextView mTv_pop_po_gx_40hc;
    private TextView mTv_pop_po_gx_45;
    private PopupWindow mGxPw;
    /**
     * Settlement choice flags. A tap on a settlement dialog item sets one of them, and the
     * dialog's dismiss listener reads them and then clears all three, so they never outlive one
     * dialog session.
     */
    private boolean isPj, isYj, isDiscuss;// 结算方式
    /**
     * Chooses the target in onDateSet: DELIVER_GOODS_OR_PORT writes mFhTime, RUN_BOAT_OR_ARRIVE
     * writes mPlanFhTime, and CUSTOM_SETTLEMENT_METHOD writes the settlement label. It keeps its
     * value after a pick until another picker sets it or the settlement cancel item resets it to
     * -1.
     */
    private int mCurrentTimeType = -1;// 当前时间类型
    private final int NOT_TYPE = -1;
    private final int DELIVER_GOODS_OR_PORT = 0;// 发货或者到港的时间 类型
    private final int RUN_BOAT_OR_ARRIVE = 1;// 走船或者到达 时间类型
    private final int CUSTOM_SETTLEMENT_METHOD = 2;// 自定义结算方式
    /**
     * Records whether the settlement or the invoice row was tapped, so that showOkDialog builds
     * the matching dialog once askForPermission completes. Both dismiss listeners reset it to -1.
     */
    private int mCurrentDialogType = -1;
    private final int SETTLEMENT_DIALOG_TYPE = 0;
    private final int INVOICE_DIALOG_TYPE = 1;
    /**
     * Invoice codes as they arrive in OrderInfo.invoiceType and as they are sent back in the
     * "invoiceType" parameter.
     */
    private final int INVOICE_NO = 0, INVOICE_INTERNATIONAL = 1,
            INVOICE_TRANSPORT = 2, INVOICE_AGENT_TRANSPORT = 3;
    /**
     * Starts from the order's invoice code, changes when an invoice dialog item is tapped, and is
     * sent as a decimal string on submit.
     */
    private int mCurrentInvoiceType = 0;
    private Dialog mSettlementDialog, mInvoiceTypeDialog;// 结算方式dialog和发票类型dialog
    /**
     * Request codes for the child screens. onActivityResult switches on the result code against
     * these same values, so each child must finish with the matching code for its data to be used.
     */
    public static final int XS_CODE = 2, REMARK_CODE = 3;
    /**
     * Set to true after a successful update and never cleared in this class; it is public and
     * static so other screens can read it.
     */
    public static boolean isUpdateDjSuccess;
    @ViewInject(R.id.rl_po_bz)
    private RelativeLayout rl_po_bz;
    @ViewInject(R.id.rl_po_xs_company)
    private RelativeLayout rl_po_xs_company;
    @ViewInject(R.id.rl_zx_address)
    private RelativeLayout rl_zx_address;
    @ViewInject(R.id.rl_qyg)
    private RelativeLayout rl_qyg;
    @ViewInject(R.id.rl_po_goods_sx)
    private RelativeLayout rl_po_goods_sx;
    @ViewInject(R.id.rl_po_select_fh)
    private RelativeLayout rl_po_select_fh;
    @ViewInject(R.id.rl_po_select_gl)
    private RelativeLayout rl_po_select_gl;
    @ViewInject(R.id.rl_po_select_gx)
    private RelativeLayout rl_po_select_gx;
    @ViewInject(R.id.rl_po_jsfs)
    private RelativeLayout rl_po_jsfs;
    @ViewInject(R.id.rl_po_select_contact)
    private RelativeLayout rl_po_select_contact;
    @ViewInject(R.id.btn_po)
    private Button btn_po;
    @ViewInject(R.id.rl_po_invoice_type)
    private RelativeLayout rl_po_invoice_type;
    @ViewInject(R.id.et_po_bgf)
    private EditText et_po_bgf;
    @ViewInject(R.id.et_po_mtf)
    private EditText et_po_mtf;
    @ViewInject(R.id.et_po_yf)
    private EditText et_po_yf;
    /**
     * Region ids come only from the loaded order and have no editable view here. All three must be
     * non-empty for submit to proceed.
     */
    private String mProvinceId;
    private String mCityId;
    private String mDistrictId;
    /**
     * Order loading type as a string, "1" or "2". It picks the time row labels, the kind of picker
     * opened for the first time row, and the wording of the time-order error.
     */
    private String mLoadingType;
    private String mXs;
    /**
     * Apart from mOrderId and mDistance, these are refilled from the views by checkOrderMsg just
     * before updateDjOrder sends them.
     */
    private String mOrderId, mZx, mQyg, mGoodName, mGoodsSx, mDistance;
    /**
     * Full time strings, taken from the order or from onDateSet, while the views show a shortened
     * form. They are compared with String.compareTo, which follows time order only when both
     * strings share the same fixed-width, year-first format.
     */
    private String mFhTime, mPlanFhTime;
    private String mGlNum, mGxNum, mTotal, mWeight, mContact, mPhone;
    /**
     * Fee strings read from the edit texts; updateDjOrder parses all three as floats to build the
     * total.
     */
    private String mBgfMoney, mMtfMoney, mYfMoney;
    /**
     * mStatus is read back from the settlement label on submit. mRemark comes from the order or
     * from RemarksActivity and is sent only when non-empty.
     */
    private String mStatus, mRemark;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activtiy_update_order);
    }

    @Override
    protected void initData() {
        tv_base_center.setText("修改订单");
        Intent intent = getIntent();
        // If the extra is missing, the form stays at its layout defaults, and submit later stops
        // at the order-id check with the "订单信息有误" toast.
        OrderInfo orderItem = (OrderInfo) intent
                .getSerializableExtra("orderDetail");
        if (orderItem != null) {
            setOrderDetail(orderItem);
        }

    }

    /**
     * Copies the order into fields and views. Empty strings leave the view's layout text
     * untouched. Values with no editable view, such as the id, region ids and loading type, are
     * kept only in fields.
     */
    private void setOrderDetail(OrderInfo orderItem) {
        mOrderId = orderItem.id;
        mProvinceId = orderItem.provinceId;
        mCityId = orderItem.cityId;
        mDistrictId = orderItem.districtId;
        mLoadingType = orderItem.loadingType;
        // Preset from the order, but checkOrderMsg re-reads it from tv_po_xs_name, so the label is
        // what actually gets sent.
        mXs = orderItem.companyName;
        String address = orderItem.address;
        if (!TextUtils.isEmpty(address)) {
            tv_zx_address.setText(address);
        }
        String startAddress = orderItem.startAddress;
        if (!TextUtils.isEmpty(startAddress)) {
            tv_qyg.setText(startAddress);
        }
        String attribute = orderItem.attribute;
        if (!TextUtils.isEmpty(attribute)) {
            tv_po_goods_sx.setText(attribute);
        }
        // Kept so it can be re-sent unchanged. When it is empty the label shows 0 km, and
        // updateDjOrder leaves "distance" out of the request.
        mDistance = orderItem.distance;
        if (!TextUtils.isEmpty(mDistance)) {
            tv_po_km.setText("距离：约" + mDistance + "公里");
        } else {
            tv_po_km.setText("距离：约0公里");
        }
        String goodsName = orderItem.goodsName;
        if (!TextUtils.isEmpty(goodsName)) {
            et_po_goods_name.setText(goodsName);
        }

        // Only "1" and "2" relabel the time rows. Any other value keeps the layout's default
        // labels.
        if (!TextUtils.isEmpty(mLoadingType)) {
            if (String.valueOf(1).equals(mLoadingType)) {
                tv_po_plan_fh_time.setText("计划发货时间");
                tv_po_plan_zc_time.setText("计划走船时间");

            } else if (String.valueOf(2).equals(mLoadingType)) {
                tv_po_plan_fh_time.setText("计划到港时间");
                tv_po_plan_zc_time.setText("计划到达时间");
            }
        }

        // The raw planDate is stored in mFhTime for sending and comparing, while only the
        // timeSubString13 form is displayed; arriveDate below is handled the same way into
        // mPlanFhTime.
        String planDate = orderItem.planDate;
        if (!TextUtils.isEmpty(planDate)) {
            tv_po_fh_time.setText(StringUtil.timeSubString13(planDate));
            mFhTime = planDate;

        }
        String arriveDate = orderItem.arriveDate;
        if (!TextUtils.isEmpty(arriveDate)) {
            tv_po_zc_time.setText(StringUtil.timeSubString13(arriveDate));
            mPlanFhTime = arriveDate;
        }

        String goodsNum = orderItem.goodsNum;
        if (!TextUtils.isEmpty(goodsNum)) {
            tv_po_gl_num.setText(goodsNum);
        }
        String goodsType = orderItem.goodsType;
        if (!TextUtils.isEmpty(goodsType)) {
            tv_po_gx_num.setText(goodsType);
        }

        String goodsSum = orderItem.goodsSum;
        if (!TextUtils.isEmpty(goodsSum)) {
            et_po_total.setText(goodsSum);
        }

        String weight = orderItem.weight;
        if (!TextUtils.isEmpty(weight)) {
            et_po_weight.setText(weight);
        }

        // The three fees are floats on the order and are formatted through ToolUtil.get2Point.
        // They are written unconditionally, so these fields are never left blank by this method.
        float transferFeeBuyer = orderItem.transferFeeBuyer;
        et_po_bgf.setText(ToolUtil.get2Point(transferFeeBuyer));

        float wharfBuyer = orderItem.wharfBuyer;
        et_po_mtf.setText(ToolUtil.get2Point(wharfBuyer));

        float transferFee = orderItem.transferFee;
        et_po_yf.setText(ToolUtil.get2Point(transferFee));

        String companyName = orderItem.companyName;
        if (!TextUtils.isEmpty(companyName)) {
            tv_po_xs_name.setText(companyName);
        }

        String buyerName = orderItem.buyerName;
        if (!TextUtils.isEmpty(buyerName)) {
            et_po_contact.setText(buyerName);
        }

        String buyerPhone = orderItem.buyerPhone;
        if (!TextUtils.isEmpty(buyerPhone)) {
            et_po_phone.setText(buyerPhone);
        }

        // A status equal to one of the three named settlement methods gets the "method" label.
        // Anything else is treated as a custom settlement date and gets the "date" label.
        String statementStatus = orderItem.statementStatus;
        if (!TextUtils.isEmpty(statementStatus)) {
            if (statementStatus.equals(getResources().getString(
                    R.string.jsfs_pj))
                    || statementStatus.equals(getResources().getString(
                            R.string.jsfs_yj))
                    || statementStatus.equals(getResources().getString(
                            R.string.jsfs_discuss))) {
                tv_po_jsfs_name.setText("款项结算方式");
            } else {
                tv_po_jsfs_name.setText("款项结算日期");
            }

            tv_po_jsfs_status.setText(StringUtil.timeSubString(statementStatus));
        }

        // For an unknown code, invoiceName stays empty, the label is cleared and submit later
        // stops at "请选择发票类型". mCurrentInvoiceType still keeps the unknown code.
        String invoiceName = "";
        int invoiceType = orderItem.invoiceType;
        switch (invoiceType) {
        case INVOICE_NO:
            invoiceName = getResources().getString(R.string.invoice_no);
            break;
        case INVOICE_INTERNATIONAL:
            invoiceName = getResources().getString(
                    R.string.invoice_international);
            break;
        case INVOICE_TRANSPORT:
            invoiceName = getResources().getString(R.string.invoice_transport);
            break;
        case INVOICE_AGENT_TRANSPORT:
            invoiceName = getResources().getString(
                    R.string.invoice_agentTransport);
            break;
        default:
            break;
        }

        mCurrentInvoiceType = invoiceType;
        tv_po_invoice_type.setText(invoiceName);

        mRemark = orderItem.remarks;
    }

    @Override
    protected void bindListener() {
        // Every row, plus the publish-status image and the submit button, sends its clicks to this
        // activity, where handlerClick dispatches on the view id.
        rl_zx_address.setOnClickListener(this);
        rl_qyg.setOnClickListener(this);
        rl_po_goods_sx.setOnClickListener(this);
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
        rl_po_invoice_type.setOnClickListener(this);

    }

    @Override
    protected void handlerClick(int ids) {
        // A single switch serves the form rows, the dialog items and the popup items, because each
        // of them registered this activity as its listener.
        switch (ids) {
        case R.id.rl_po_goods_sx:// 货物属性

            updateGoodsSx();
            break;
        case R.id.rl_po_select_fh:// 发货或到港时间

            updateDeliverGoodsOrPortTime();
            break;
        case R.id.rl_po_select_zc:// 走船或者达到时间

            updateBoatOrArriverTime();
            break;
        case R.id.rl_po_select_gl:// 柜量

            updateGL();
            break;
        case R.id.rl_po_select_gx:// 柜型

            updateGX();
            break;
        case R.id.rl_po_xs_company:// 箱属公司

            updateXsCompany();
            break;

        case R.id.rl_po_jsfs:// 结算方式
            // The dialog type is stored before askForPermission, because showOkDialog reads it
            // afterwards to decide which dialog to build.
            mCurrentDialogType = SETTLEMENT_DIALOG_TYPE;
            askForPermission();

            break;
        case R.id.rl_po_invoice_type:// 发票类型
            mCurrentDialogType = INVOICE_DIALOG_TYPE;
            askForPermission();

            break;
        case R.id.rl_po_bz:// 备注

            updateRemark();
            break;
        case R.id.btn_po:// 修改订单

            checkOrderMsg();

            break;

        // dialog 发票
        case R.id.tv_dialog_invoice_no:
            // Invoice items only store the code and dismiss the dialog; the dismiss listener then
            // rewrites the label from mCurrentInvoiceType.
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

        // dialog 结算方式
        case R.id.tv_dialog_jsds_pj:
            // Settlement items set a flag and dismiss the dialog, and the label is written in the
            // dismiss listener. The custom item sets mCurrentTimeType instead, which makes the
            // dismiss listener open a date picker.
            isPj = true;
            mSettlementDialog.dismiss();
            break;
        case R.id.tv_dialog_jsds_yj:
            isYj = true;
            mSettlementDialog.dismiss();
            break;
        case R.id.tv_dialog_jsds_self:// 自定义
            mCurrentTimeType = CUSTOM_SETTLEMENT_METHOD;
            mSettlementDialog.dismiss();
            break;
        case R.id.tv_dialog_jsds_discuss:// 面谈定夺
            isDiscuss = true;
            mSettlementDialog.dismiss();
            break;

        case R.id.tv_dialog_jsfs_cancel:// 结算方式取消
            // Clearing every flag and the time type makes the dismiss listener leave the
            // settlement label unchanged.
            isPj = false;
            isYj = false;
            isDiscuss = false;
            mCurrentTimeType = -1;
            mSettlementDialog.dismiss();
            break;

        // pop item 柜型
        case R.id.tv_pop_po_gx_20:
            // Each popup item copies its own text into the row's label. Dismissing the popup also
            // triggers its listener, which turns the arrow back.
            tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_20));
            mGxPw.dismiss();
            break;
        case R.id.tv_pop_po_gx_40:
            tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_40));
            mGxPw.dismiss();
            break;
        case R.id.tv_pop_po_gx_40hc:
            tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_40hc));
            mGxPw.dismiss();
            break;
        case R.id.tv_pop_po_gx_45:
            tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_45));
            mGxPw.dismiss();
            break;

        case R.id.tv_pop_po_gx_tank:
            tv_po_gx_num.setText(UIUtil.tvTextToString(mTv_pop_po_gx_tank));
            mGxPw.dismiss();
            break;

        // pop item 柜量

        case R.id.tv_pop_po_gl_small:
            tv_po_gl_num.setText(UIUtil.tvTextToString(mTv_pop_po_gl_small));
            mGlPw.dismiss();
            break;
        case R.id.tv_pop_po_gl_big:
            tv_po_gl_num.setText(UIUtil.tvTextToString(mTv_pop_po_gl_big));
            mGlPw.dismiss();

            break;
        // pop item 货物属性
        case R.id.tv_pop_po_goods_normal:
            tv_po_goods_sx.setText(UIUtil.tvTextToString(mTv_pop_po_goods_normal));
            mGoodsPw.dismiss();

            break;
        case R.id.tv_pop_po_goods_wx:
            tv_po_goods_sx.setText(UIUtil.tvTextToString(mTv_pop_po_goods_wx));
            mGoodsPw.dismiss();

            break;

        default:
            break;
        }

    }

    /**
     * 更新走船或者到达时间
     */

    private void updateBoatOrArriverTime() {
        // The type is set before the picker opens so that onDateSet writes mPlanFhTime and
        // tv_po_zc_time. The full time dialog is used whatever the loading type.
        mCurrentTimeType = RUN_BOAT_OR_ARRIVE;
        UIUtil.showAllTimeDialog(UpdateOrderActivity.this, UpdateOrderActivity.this);
    }

    /**
     * 更新发货或者到港的时间
     */

    private void updateDeliverGoodsOrPortTime() {
        // Loading type "1" opens the full time dialog and "2" opens the year-month-day dialog. Any
        // other non-empty value sets the time type but opens no picker.
        if (TextUtils.isEmpty(mLoadingType)) {
            UIUtil.showSafeToast("订单信息有误，无法更改时间");
        } else {
            mCurrentTimeType = DELIVER_GOODS_OR_PORT;
            if (String.valueOf(1).equals(mLoadingType)) {

                UIUtil.showAllTimeDialog(UpdateOrderActivity.this, UpdateOrderActivity.this);
            } else if (String.valueOf(2).equals(mLoadingType)) {

                UIUtil.showYearMonthDayLastDialog(UpdateOrderActivity.this,
                        UpdateOrderActivity.this);
            }
        }
    }

    /**
     * 检查订单参数是否正确
     */
    private void checkOrderMsg() {
        // Takes a snapshot of every input into fields first, so that updateDjOrder sends exactly
        // what was validated here.
        mGoodName = UIUtil.etTextWithTrim(et_po_goods_name);
        mTotal = UIUtil.etTextWithTrim(et_po_total);
        mWeight = UIUtil.etTextWithTrim(et_po_weight);
        mContact = UIUtil.etTextWithTrim(et_po_contact);
        mPhone = UIUtil.etTextWithTrim(et_po_phone);

        // 报关费 码头费 运费
        mBgfMoney = UIUtil.etTextWithTrim(et_po_bgf);
        mMtfMoney = UIUtil.etTextWithTrim(et_po_mtf);
        mYfMoney = UIUtil.etTextWithTrim(et_po_yf);
 
        // Picked values are read from their labels rather than from fields, so popup choices and
        // dialog results are included.
        mZx = UIUtil.tvTextToString(tv_zx_address);
        mQyg = UIUtil.tvTextToString(tv_qyg);
        mGlNum = UIUtil.tvTextToString(tv_po_gl_num);
        mGxNum = UIUtil.tvTextToString(tv_po_gx_num);
        mXs = UIUtil.tvTextToString(tv_po_xs_name);
        mStatus = UIUtil.tvTextToString(tv_po_jsfs_status);
        mGoodsSx = UIUtil.tvTextToString(tv_po_goods_sx);
        String invoiceName = UIUtil.tvTextToString(tv_po_invoice_type);

        // Order id, addresses, loading type and region ids must all be present. These come from
        // the loaded order, so an incomplete order cannot be submitted at all.
        if (!TextUtils.isEmpty(mOrderId) && !TextUtils.isEmpty(mZx)
                && !TextUtils.isEmpty(mQyg) && !TextUtils.isEmpty(mLoadingType)
                && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId)
                && !TextUtils.isEmpty(mDistrictId)) {

            // Checks run in a fixed order. The first failure shows its toast and nothing is sent.
            if (TextUtils.isEmpty(mGoodName)) {
                UIUtil.showSafeToast("请填写货物名称");
            } else if (TextUtils.isEmpty(mGoodsSx)) {
                UIUtil.showSafeToast("请选择货物属性");
            } else if (TextUtils.isEmpty(mFhTime) || TextUtils.isEmpty(mPlanFhTime)) {
                UIUtil.showSafeToast("请选择时间");
            } else if (mFhTime.compareTo(mPlanFhTime) > 0) {
                if ("1".equals(mLoadingType)) {
                    UIUtil.showSafeToast("走船时间不能小于发货时间");
                } else if ("2".equals(mLoadingType)) {
                    UIUtil.showSafeToast("到达时间不能小于到港时间");
                }
            } else if (TextUtils.isEmpty(mGlNum)) {
                UIUtil.showSafeToast("请选择柜量");
            } else if (TextUtils.isEmpty(mGxNum)) {
                UIUtil.showSafeToast("请选择柜型");
            } else if (TextUtils.isEmpty(mWeight)) {
                UIUtil.showSafeToast("请填写货物重量");
            } else if (TextUtils.isEmpty(mTotal)) {
                UIUtil.showSafeToast("请填写货物总量");
            } else if (TextUtils.isEmpty(mBgfMoney)) {
                UIUtil.showSafeToast("请填写报关费");
            } else if (TextUtils.isEmpty(mMtfMoney)) {
                UIUtil.showSafeToast("请填写码头费");
            } else if (TextUtils.isEmpty(mYfMoney)) {
                UIUtil.showSafeToast("请填写运费");
            } else if (TextUtils.isEmpty(mXs)) {
                UIUtil.showSafeToast("请选择箱属公司");
            } else if (TextUtils.isEmpty(mContact)) {
                UIUtil.showSafeToast("请填写联系人");
            } else if (TextUtils.isEmpty(mPhone)) {
                UIUtil.showSafeToast("请填写联系人电话");
            } else if (!ToolUtil.isPhone(mPhone)
                    && !ToolUtil.isFixedPhone(mPhone)) {
                UIUtil.showSafeToast("电话号码格式错误");
            } else if (TextUtils.isEmpty(mStatus)) {
                UIUtil.showSafeToast("请选择款项结算方式");
            } else if (TextUtils.isEmpty(invoiceName)) {
                UIUtil.showSafeToast("请选择发票类型");
            } else {
                // The keyboard is closed before the request starts.
                UIUtil.closeKeyboard(et_po_goods_name);
                updateDjOrder();
            }

        } else {
            UIUtil.showSafeToast("订单信息有误，无法进行修改");
        }

    }

    /**
     * 修改订单
     */

    private void updateDjOrder() {
        // Builds the form map sent to the server. Every value is a string, and "distance" and
        // "remarks" are added only when they are non-empty.
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderId", mOrderId);
        // The user id is taken from the app-wide MainApp.sUserInfo, not from the order.
        map.put("userId", MainApp.sUserInfo.id);
        map.put("loadingType", "" + mLoadingType);
        map.put("startAddress", mQyg);

        if (!TextUtils.isEmpty(mDistance)) {
            map.put("distance", mDistance);
        }

        map.put("goodsName", mGoodName);
        map.put("attribute", mGoodsSx);
        map.put("goodsNum", mGlNum);
        map.put("goodsType", mGxNum);
        map.put("goodsSum", mTotal);
        map.put("weight", mWeight);

        map.put("provinceId", mProvinceId);
        map.put("cityId", mCityId);
        map.put("districtId", mDistrictId);

        map.put("address", mZx);
        map.put("buyerName", mContact);
        map.put("buyerPhone", mPhone);
        map.put("statementStatus", mStatus);
        map.put("invoiceType", "" + mCurrentInvoiceType);
        map.put("companyName", mXs);

        map.put("planDate", mFhTime);
        map.put("arriveDate", mPlanFhTime);

        if (!TextUtils.isEmpty(mRemark)) {
            map.put("remarks", mRemark);
        }

        map.put("transferFee", mYfMoney);
        map.put("transferFeeBuyer", mBgfMoney);
        map.put("wharfBuyer", mMtfMoney);

        // The total is the float sum of freight, customs and wharf fees, turned into a string. For
        // example, 100, 20.5 and 0 give "120.5". Each fee must therefore parse as a float.
        map.put("total", ""
                + (Float.parseFloat(mYfMoney) + Float.parseFloat(mBgfMoney) + Float.parseFloat(mMtfMoney)));

        WzhWaitDialog.showDialog();

        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/updateOrder", map,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {

            @Override
            public void successJson(Object json) {
                // On success, the static flag is set before MainActivity opens, and then this
                // screen finishes.
                UIUtil.showSafeToast("发布成功");
                isUpdateDjSuccess = true;
                UIUtil.startActivity(MainActivity.class);
                UpdateOrderActivity.this.finish();

            }

            @Override
            public void errorJson() {
            }
        }));
    }

    /**
     * 修改备注
     */

    private void updateRemark() {
        // Passes the current remark with isUpdate set. The returned remark arrives in
        // onActivityResult under REMARK_CODE.
        Intent remarkIntent = new Intent(UIUtil.getMainContext(), RemarksActivity.class);
        remarkIntent.putExtra("isUpdate", true);
        remarkIntent.putExtra("updateRemark", mRemark);
        startActivityForResult(remarkIntent, REMARK_CODE);
    }

    /**
     * 修改箱属公司
     */
    private void updateXsCompany() {
        // The chosen company comes back through onActivityResult under XS_CODE as the "xs" extra.
        Intent xsIntent = new Intent(UIUtil.getMainContext(), XsCompanyActivity.class);
        xsIntent.putExtra("isUpdate", true);
        startActivityForResult(xsIntent, XS_CODE);
    }

    /**
     * 修改货物属性
     */

    private void updateGoodsSx() {
        // A new popup is inflated each time. Its item views are kept in fields so that
        // handlerClick can read the tapped item's text.
        View goodsView = UIUtil.getLayout(R.layout.pop_po_goods);
        mTv_pop_po_goods_normal = (TextView) goodsView
                .findViewById(R.id.tv_pop_po_goods_normal);
        mTv_pop_po_goods_wx = (TextView) goodsView
                .findViewById(R.id.tv_pop_po_goods_wx);
        mTv_pop_po_goods_normal.setOnClickListener(this);
        mTv_pop_po_goods_wx.setOnClickListener(this);

        LinearLayout ll_pop_po_goods = (LinearLayout) goodsView
                .findViewById(R.id.ll_pop_po_goods);
        // Sets the popup content to the row's current width so the dropdown lines up under the
        // row.
        ll_pop_po_goods.setLayoutParams(new LinearLayout.LayoutParams(
                rl_po_goods_sx.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        mGoodsPw = UIUtil.showAsDropDownPop(rl_po_goods_sx, goodsView);
        // The arrow is rotated while the popup is open, and the dismiss listener rotates it back.
        UIUtil.setJtRotateBegin(iv_po_jt_0);

        mGoodsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_0);
            }
        });
    }

    /**
     * 更新柜型
     */
    private void updateGX() {
        // Same pattern as the goods popup, here with five container-type items, and the arrow
        // iv_po_jt_4 marks the open state.
        View glView = UIUtil.getLayout(R.layout.pop_po_gx);
        LinearLayout ll_pop_po_gx = (LinearLayout) glView
                .findViewById(R.id.ll_pop_po_gx);
        mTv_pop_po_gx_20 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_20);
        mTv_pop_po_gx_40 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_40);
        mTv_pop_po_gx_tank = (TextView) glView
                .findViewById(R.id.tv_pop_po_gx_tank);
        mTv_pop_po_gx_40hc = (TextView) glView
                .findViewById(R.id.tv_pop_po_gx_40hc);
        mTv_pop_po_gx_45 = (TextView) glView.findViewById(R.id.tv_pop_po_gx_45);

        mTv_pop_po_gx_20.setOnClickListener(this);
        mTv_pop_po_gx_40.setOnClickListener(this);
        mTv_pop_po_gx_tank.setOnClickListener(this);
        mTv_pop_po_gx_40hc.setOnClickListener(this);
        mTv_pop_po_gx_45.setOnClickListener(this);

        ll_pop_po_gx.setLayoutParams(new LinearLayout.LayoutParams(
                rl_po_select_gx.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        UIUtil.setJtRotateBegin(iv_po_jt_4);

        mGxPw = UIUtil.showAsDropDownPop(rl_po_select_gx, glView);

        mGxPw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_4);
            }
        });
    }

    /**
     * 更新柜量
     */
    private void updateGL() {
        // Same pattern with two quantity items, and the arrow iv_po_jt_3 marks the open state.
        View glView = UIUtil.getLayout(R.layout.pop_po_gl);
        mTv_pop_po_gl_small = (TextView) glView
                .findViewById(R.id.tv_pop_po_gl_small);
        mTv_pop_po_gl_big = (TextView) glView.findViewById(R.id.tv_pop_po_gl_big);

        mTv_pop_po_gl_small.setOnClickListener(this);
        mTv_pop_po_gl_big.setOnClickListener(this);

        LinearLayout ll_pop_po_gl = (LinearLayout) glView.findViewById(R.id.ll_pop_po_gl);

        ll_pop_po_gl.setLayoutParams(new LinearLayout.LayoutParams(rl_po_select_gl
                .getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        mGlPw = UIUtil.showAsDropDownPop(rl_po_select_gl, glView);
        UIUtil.setJtRotateBegin(iv_po_jt_3);

        mGlPw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_po_jt_3);
            }
        });
    }

    @Override
    protected void showOkDialog() {
        // Called after askForPermission. It builds the dialog recorded in mCurrentDialogType; for
        // any other value it does nothing.
        if (mCurrentDialogType == SETTLEMENT_DIALOG_TYPE) {
            updateSettlementDialog();
        } else if (mCurrentDialogType == INVOICE_DIALOG_TYPE) {
            updateInvoiceTypeDialog();
        }
    }

    /**
     * 更新款项结算方式dialog
     */
    private void updateSettlementDialog() {
        // The Dialog object is created once and reused, but its content view and listeners are
        // rebuilt on every call.
        if (mSettlementDialog == null) {
            mSettlementDialog = new Dialog(UpdateOrderActivity.this,
                    R.style.dialog);
        }

        View settlementView = UIUtil.getLayout(R.layout.dialog_jsfs);
        mSettlementDialog.setContentView(settlementView);
        // Outside touches do not close the dialog, so it ends through one of its items.
        mSettlementDialog.setCanceledOnTouchOutside(false);
        mSettlementDialog.show();

        TextView tv_dialog_jsds_pj = (TextView) settlementView
                .findViewById(R.id.tv_dialog_jsds_pj);
        TextView tv_dialog_jsds_yj = (TextView) settlementView
                .findViewById(R.id.tv_dialog_jsds_yj);
        TextView tv_dialog_jsds_self = (TextView) settlementView
                .findViewById(R.id.tv_dialog_jsds_self);
        TextView tv_dialog_jsds_discuss = (TextView) settlementView
                .findViewById(R.id.tv_dialog_jsds_discuss);
        TextView tv_dialog_jsfs_cancel = (TextView) settlementView
                .findViewById(R.id.tv_dialog_jsfs_cancel);

        tv_dialog_jsds_pj.setOnClickListener(this);
        tv_dialog_jsds_yj.setOnClickListener(this);
        tv_dialog_jsds_self.setOnClickListener(this);
        tv_dialog_jsds_discuss.setOnClickListener(this);
        tv_dialog_jsfs_cancel.setOnClickListener(this);

        // Checks the flags in this order: pj, yj, discuss, then the custom date. It then clears
        // the flags and the dialog type but not mCurrentTimeType, so a custom choice stays in
        // effect when the date picker later calls onDateSet.
        mSettlementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isPj) {
                    tv_po_jsfs_status.setText(getResources().getText(
                            R.string.jsfs_pj));
                    tv_po_jsfs_name.setText("款项结算方式");

                } else if (isYj) {
                    tv_po_jsfs_status.setText(getResources().getText(
                            R.string.jsfs_yj));
                    tv_po_jsfs_name.setText("款项结算方式");

                } else if (isDiscuss) {
                    tv_po_jsfs_status.setText(getResources().getString(
                            R.string.jsfs_discuss));
                    tv_po_jsfs_name.setText("款项结算方式");
                } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
                    UIUtil.showYearMonthDayDialog(UpdateOrderActivity.this,
                            UpdateOrderActivity.this);
                }

                isPj = false;
                isYj = false;
                isDiscuss = false;
                mCurrentDialogType = -1;
            }
        });

    }

    /**
     *更新发票类型选择dialog
     */
    private void updateInvoiceTypeDialog() {
        // Reuses one Dialog and rebuilds its content on each call, the same way as the settlement
        // dialog.
        if (mInvoiceTypeDialog == null) {
            mInvoiceTypeDialog = new Dialog(UpdateOrderActivity.this,
                    R.style.dialog);
        }

        View invoiceView = UIUtil.getLayout(R.layout.dialog_invoice);
        mInvoiceTypeDialog.setContentView(invoiceView);
        mInvoiceTypeDialog.setCanceledOnTouchOutside(false);
        mInvoiceTypeDialog.show();

        TextView tv_dialog_invoice_no = (TextView) invoiceView
                .findViewById(R.id.tv_dialog_invoice_no);
        TextView tv_dialog_invoice_international = (TextView) invoiceView
                .findViewById(R.id.tv_dialog_invoice_international);
        TextView tv_dialog_invoice_transport = (TextView) invoiceView
                .findViewById(R.id.tv_dialog_invoice_transport);
        TextView tv_dialog_invoice_agentTransport = (TextView) invoiceView
                .findViewById(R.id.tv_dialog_invoice_agentTransport);

        tv_dialog_invoice_no.setOnClickListener(this);
        tv_dialog_invoice_international.setOnClickListener(this);
        tv_dialog_invoice_transport.setOnClickListener(this);
        tv_dialog_invoice_agentTransport.setOnClickListener(this);

        mInvoiceTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The label is rewritten from mCurrentInvoiceType on every dismiss, so closing the
                // dialog without a new choice keeps the previous type.
                if (mCurrentInvoiceType == INVOICE_NO) {
                    tv_po_invoice_type.setText(getResources().getString(
                            R.string.invoice_no));
                } else if (mCurrentInvoiceType == INVOICE_INTERNATIONAL) {
                    tv_po_invoice_type.setText(getResources().getString(
                            R.string.invoice_international));
                } else if (mCurrentInvoiceType == INVOICE_TRANSPORT) {
                    tv_po_invoice_type.setText(getResources().getString(
                            R.string.invoice_transport));
                } else if (mCurrentInvoiceType == INVOICE_AGENT_TRANSPORT) {
                    tv_po_invoice_type.setText(getResources().getString(
                            R.string.invoice_agentTransport));
                }
                mCurrentDialogType = -1;
            }
        });

    }

    /**
     * This required base-class hook is intentionally empty here.
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 监听时间选择完成
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // Converts the picked milliseconds to a full time string and a timeSubString13 form for
        // display. The full string is what gets stored for sending.
        String time = UIUtil.getDateToString(millSeconds);
        String newTime = StringUtil.timeSubString13(time);
        System.out.println(time);
        if (mCurrentTimeType == DELIVER_GOODS_OR_PORT) {
            mFhTime = time;
            tv_po_fh_time.setText(newTime);
        } else if (mCurrentTimeType == RUN_BOAT_OR_ARRIVE) {
            mPlanFhTime = time;
            tv_po_zc_time.setText(newTime);
        } else if (mCurrentTimeType == CUSTOM_SETTLEMENT_METHOD) {
            String jsTime = StringUtil.timeSubString16(time);
            tv_po_jsfs_status.setText(jsTime);
            tv_po_jsfs_name.setText("款项结算日期");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that returns no Intent, for example after a back press, changes nothing.
        if (data == null) {
            return;
        }

        // Branches on resultCode, not requestCode, so each child must return XS_CODE or
        // REMARK_CODE as its result code.
        switch (resultCode) {
        case XS_CODE:
            // Both the field and the label are updated, and the label is what checkOrderMsg reads
            // on submit.
            mXs = data.getStringExtra("xs");
            tv_po_xs_name.setText(mXs);

            break;

        case REMARK_CODE:
            // The remark has no view on this screen and is stored only in the field for
            // updateDjOrder.
            mRemark = data.getStringExtra("remark");
            break;

        default:
            break;
        }
    }

}

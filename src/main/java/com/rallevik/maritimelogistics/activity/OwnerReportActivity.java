/*
 * Shows a quote form for one order, which is passed in the intent under "orderInfo", and fills the
 * form from the order's goodsNum, goodsType and loadingType. If the order already has listItems,
 * the first item's fees fill the three price fields and the whole form is locked. Otherwise the
 * user types three fees and picks values from three drop-down popups, and btn_report posts the
 * quote. handlerClick receives each popup choice, copies the tapped option's text into the
 * matching row and dismisses that popup. Every edit to a fee field recomputes the total shown.
 */
package com.rallevik.maritimelogistics.activity;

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
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerReportActivity extends WzhBaseActivity {
    @ViewInject(R.id.et_report_bgf)
    private EditText et_report_bgf;
    @ViewInject(R.id.et_report_mtf)
    private EditText et_report_mtf;
    @ViewInject(R.id.et_report_yf)
    private EditText et_report_yf;
    @ViewInject(R.id.rl_report_select_gx)
    private RelativeLayout rl_report_select_gx;
    @ViewInject(R.id.rl_report_gl)
    private RelativeLayout rl_report_gl;
    @ViewInject(R.id.btn_report)
    private Button btn_report;
    @ViewInject(R.id.tv_report_gl_num)
    private TextView tv_report_gl_num;
    @ViewInject(R.id.tv_report_gx_num)
    private TextView tv_report_gx_num;
    @ViewInject(R.id.tv_report_total)
    private TextView tv_report_total;
    @ViewInject(R.id.tv_report_bj_type)
    private TextView tv_report_bj_type;
    @ViewInject(R.id.rl_report_bj_type)
    private RelativeLayout rl_report_bj_type;
    @ViewInject(R.id.iv_report_jt_3)
    private ImageView iv_report_jt_3;
    @ViewInject(R.id.iv_report_jt_4)
    private ImageView iv_report_jt_4;
    @ViewInject(R.id.iv_report_jt_0)
    private ImageView iv_report_jt_0;
    private TextView mTv_pop_po_gl_small;
    private TextView mTv_pop_po_gl_big;
    private PopupWindow mGlPw;
    private PopupWindow mGxPw;
    private PopupWindow mReportPw;
    private TextView mTv_pop_po_gx_20;
    private TextView mTv_pop_po_gx_40;
    private TextView mTv_pop_po_gx_40hc;
    private TextView mTv_pop_po_gx_45;
    private TextView mTv_pop_po_gx_tank;
    private TextView mTv_pop_report_zzj;
    private TextView mTv_pop_report_tzj;
    private TextView mTv_pop_report_pxj;
    /**
     * Sent as priceType and starts at 1, the first report-type option. Only the three options in
     * the report-type popup change it. mLoadingType changes that option's label but never this
     * value.
     */
    private int reportType = 1;
    private OrderInfo mOrderInfo;
    /**
     * Only "1" and "2" choose a label for the first report-type option. Any other value leaves the
     * label as the layout defines it.
     */
    private String mLoadingType;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_report);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("报价");
        // The intent must carry this extra, because the next lines read fields from it without a
        // null check.
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        String goodsNum = mOrderInfo.goodsNum;
        if (!TextUtils.isEmpty(goodsNum)) {
            tv_report_gl_num.setText(goodsNum);
        }
        String goodsType = mOrderInfo.goodsType;
        if (!TextUtils.isEmpty(goodsType)) {
            tv_report_gx_num.setText(goodsType);
        }
        mLoadingType = mOrderInfo.loadingType;
        if (!TextUtils.isEmpty(mLoadingType)) {
            if ("1".equals(mLoadingType)) {
                tv_report_bj_type.setText("直装(装)价");
            } else if ("2".equals(mLoadingType)) {
                tv_report_bj_type.setText("直装(卸)价");
            }
        }
        ToolUtil.setPriceTwoPoint(et_report_bgf);
        ToolUtil.setPriceTwoPoint(et_report_mtf);
        ToolUtil.setPriceTwoPoint(et_report_yf);
        List<OrderInfo.LogisticsQueryItems> listItems = mOrderInfo.listItems;
        // A non-empty listItems list means the order is already quoted. The button is disabled and
        // relabelled, and only the first item's values are shown.
        if (listItems != null && listItems.size() > 0) {
            btn_report.setEnabled(false);
            btn_report.setText("已报价");
            OrderInfo.LogisticsQueryItems logisticsQueryItems = listItems.get(0);
            setReportContent(logisticsQueryItems);
        } else {
            btn_report.setEnabled(true);
            btn_report.setText("报价");
        }
    }

    /**
     * Fills the three fee fields and the total from a stored quote. It then disables the fields
     * and all three selector rows, so no popup can open and no value can change.
     */
    private void setReportContent(OrderInfo.LogisticsQueryItems logisticsQueryItems) {
        et_report_bgf.setText(ToolUtil.get2Point(logisticsQueryItems.transferFeeBuyer));
        et_report_mtf.setText(ToolUtil.get2Point(logisticsQueryItems.wharfBuyer));
        et_report_yf.setText(ToolUtil.get2Point(logisticsQueryItems.transferFee));
        tv_report_total.setText("总价:" + ToolUtil.get2Point(logisticsQueryItems.total));
        et_report_bgf.setEnabled(false);
        et_report_mtf.setEnabled(false);
        et_report_yf.setEnabled(false);
        rl_report_gl.setEnabled(false);
        rl_report_select_gx.setEnabled(false);
        rl_report_bj_type.setEnabled(false);
    }

    @Override
    protected void bindListener() {
        rl_report_gl.setOnClickListener(this);
        rl_report_select_gx.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        rl_report_bj_type.setOnClickListener(this);
        // The activity is the text watcher of all three fee fields, and its textChanged override
        // recalculates the total.
        et_report_bgf.addTextChangedListener(this);
        et_report_mtf.addTextChangedListener(this);
        et_report_yf.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.rl_report_gl:
                chooseGL();
                break;
            case R.id.rl_report_select_gx:
                chooseGX();
                break;
            case R.id.rl_report_bj_type:
                chooseReportType();
                break;
            case R.id.btn_report:
                // Checks run in a fixed order: the gl row first, then gx, then the report type.
                // The first empty one shows a toast and returns, so no request is sent.
                String glNum = tv_report_gl_num.getText().toString();
                String gxNum = tv_report_gx_num.getText().toString();
                if (TextUtils.isEmpty(glNum)) {
                    UIUtil.showSafeToast("请选择柜量");
                    return;
                }
                if (TextUtils.isEmpty(gxNum)) {
                    UIUtil.showSafeToast("请选择柜型");
                    return;
                }
                String s = tv_report_bj_type.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    UIUtil.showSafeToast("请选择报价类型");
                    return;
                }
                // Turns the int into text, so picking the third report-type option sends priceType
                // "3".
                reportPrice(glNum, gxNum, reportType + "");
                break;
            // The option views behind these ids exist only after chooseGX has built its popup.
            // Each case copies the option text into the row and closes the popup.
            case R.id.tv_pop_po_gx_20:
                tv_report_gx_num.setText(mTv_pop_po_gx_20.getText().toString());
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_40:
                tv_report_gx_num.setText(mTv_pop_po_gx_40.getText().toString());
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_40hc:
                tv_report_gx_num.setText(mTv_pop_po_gx_40hc.getText().toString());
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_45:
                tv_report_gx_num.setText(mTv_pop_po_gx_45.getText().toString());
                mGxPw.dismiss();
                break;
            case R.id.tv_pop_po_gx_tank:
                tv_report_gx_num.setText(mTv_pop_po_gx_tank.getText().toString());
                mGxPw.dismiss();
                break;
            // The gl popup options work the same way and fill tv_report_gl_num.
            case R.id.tv_pop_po_gl_small:
                tv_report_gl_num.setText(mTv_pop_po_gl_small.getText().toString());
                mGlPw.dismiss();
                break;
            case R.id.tv_pop_po_gl_big:
                tv_report_gl_num.setText(mTv_pop_po_gl_big.getText().toString());
                mGlPw.dismiss();
                break;
            // Each report-type option sets reportType to its own value (1, 2 or 3) as well as
            // copying its label.
            case R.id.tv_pop_report_zzj:
                reportType = 1;
                tv_report_bj_type.setText(mTv_pop_report_zzj.getText().toString());
                mReportPw.dismiss();
                break;
            case R.id.tv_pop_report_tzj:
                reportType = 2;
                tv_report_bj_type.setText(mTv_pop_report_tzj.getText().toString());
                mReportPw.dismiss();
                break;
            case R.id.tv_pop_report_pxj:
                reportType = 3;
                tv_report_bj_type.setText(mTv_pop_report_pxj.getText().toString());
                mReportPw.dismiss();
                break;
        }
    }

    /**
     * The reportType parameter hides the field and already holds the text form of the chosen type.
     */
    private void reportPrice(String glNum, String gxNum, String reportType) {
        String bgf = UIUtil.etTextWithTrim(et_report_bgf);
        String mtf = UIUtil.etTextWithTrim(et_report_mtf);
        String yf = UIUtil.etTextWithTrim(et_report_yf);
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        // The order's id goes out as groupId, which ties the quote to this order.
        map.put("groupId", mOrderInfo.id);
        map.put("priceType", reportType);
        map.put("goodsNum", glNum);
        map.put("goodsType", gxNum);
        // The fee fields are sent as trimmed text, exactly as the user typed them.
        map.put("transferFeeBuyer", bgf);
        map.put("wharfBuyer", mtf);
        map.put("transferFee", yf);
        // The wait dialog appears before the post. On success the callback finishes the activity.
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/queryApiController/offer", map,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // Sets the static flag on OrderDetailActivity before this screen closes.
                OrderDetailActivity.isResportSuccess = true;
                UIUtil.showSafeToast("报价成功");
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String bgf = UIUtil.etTextWithTrim(et_report_bgf);
        String mtf = UIUtil.etTextWithTrim(et_report_mtf);
        String yf = UIUtil.etTextWithTrim(et_report_yf);
        // The button is enabled only when all three trimmed fee fields are non-empty.
        boolean ena = !TextUtils.isEmpty(bgf) && !TextUtils.isEmpty(mtf) && !TextUtils.isEmpty(yf);
        btn_report.setEnabled(ena);
        // An empty field counts as 0 for the displayed total only. For example, bgf "12.5", an
        // empty mtf and yf "3" give a total of 15.5, while the button stays disabled.
        if (TextUtils.isEmpty(bgf)) {
            bgf = "0";
        }
        if (TextUtils.isEmpty(mtf)) {
            mtf = "0";
        }
        if (TextUtils.isEmpty(yf)) {
            yf = "0";
        }
        // The sum is computed in float and then formatted with ToolUtil.get2Point for display.
        float total = Float.parseFloat(bgf) + Float.parseFloat(mtf) + Float.parseFloat(yf);
        tv_report_total.setText("总价:" + ToolUtil.get2Point(total));
    }

    /**
     * Builds a new gl popup on every call and rebinds the two option fields to the new views. The
     * arrow rotates while the popup is open and turns back when it is dismissed.
     */
    private void chooseGL() {
        UIUtil.closeKeyboard(et_report_bgf);
        View glView = UIUtil.getLayout(R.layout.pop_po_gl);
        mTv_pop_po_gl_small = (TextView) glView.findViewById(R.id.tv_pop_po_gl_small);
        mTv_pop_po_gl_big = (TextView) glView.findViewById(R.id.tv_pop_po_gl_big);
        mTv_pop_po_gl_small.setOnClickListener(this);
        mTv_pop_po_gl_big.setOnClickListener(this);
        LinearLayout ll_pop_po_gl = (LinearLayout) glView.findViewById(R.id.ll_pop_po_gl);
        // Sets the popup content to the row's current width, so the drop-down lines up under the
        // row.
        ll_pop_po_gl.setLayoutParams(new LinearLayout.LayoutParams(rl_report_gl.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        mGlPw = UIUtil.showAsDropDownPop(rl_report_gl, glView);
        UIUtil.setJtRotateBegin(iv_report_jt_3);
        mGlPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_report_jt_3);
            }
        });
    }

    /**
     * Works like chooseGL but with five options, and it starts the arrow rotation before showing
     * the popup.
     */
    private void chooseGX() {
        UIUtil.closeKeyboard(et_report_bgf);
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
        ll_pop_po_gx.setLayoutParams(new LinearLayout.LayoutParams(rl_report_select_gx.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        UIUtil.setJtRotateBegin(iv_report_jt_4);
        mGxPw = UIUtil.showAsDropDownPop(rl_report_select_gx, glView);
        mGxPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_report_jt_4);
            }
        });
    }

    /**
     * Builds the report-type popup with three options, sized to the row like the other two popups.
     */
    private void chooseReportType() {
        UIUtil.closeKeyboard(et_report_bgf);
        View reportView = UIUtil.getLayout(R.layout.pop_report_type);
        mTv_pop_report_zzj = (TextView) reportView.findViewById(R.id.tv_pop_report_zzj);
        mTv_pop_report_tzj = (TextView) reportView.findViewById(R.id.tv_pop_report_tzj);
        mTv_pop_report_pxj = (TextView) reportView.findViewById(R.id.tv_pop_report_pxj);
        mTv_pop_report_zzj.setOnClickListener(this);
        mTv_pop_report_tzj.setOnClickListener(this);
        mTv_pop_report_pxj.setOnClickListener(this);
        // Relabels the first option from mLoadingType using the same rule as initData, so the
        // popup text matches the label already shown.
        if (!TextUtils.isEmpty(mLoadingType)) {
            if ("1".equals(mLoadingType)) {
                mTv_pop_report_zzj.setText("直装(装)价");
            } else if ("2".equals(mLoadingType)) {
                mTv_pop_report_zzj.setText("直装(卸)价");
            }
        }
        LinearLayout ll_pop_report_type = (LinearLayout) reportView.findViewById(R.id.ll_pop_report_type);
        ll_pop_report_type.setLayoutParams(new LinearLayout.LayoutParams(rl_report_bj_type.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The dismiss listener set below turns the arrow back, whichever way the popup closes.
        mReportPw = UIUtil.showAsDropDownPop(rl_report_bj_type, reportView);
        UIUtil.setJtRotateBegin(iv_report_jt_0);
        mReportPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setJtRotateEnd(iv_report_jt_0);
            }
        });
    }
}

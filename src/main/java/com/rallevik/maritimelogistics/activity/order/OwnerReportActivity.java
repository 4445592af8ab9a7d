/*
 * Screen for quoting a three-part fee on an order passed in through the intent. initData asks the
 * server whether this user already quoted the order, then setReportDetail fills the form and, if a
 * quote exists, locks it with the stored figures. Edits to the three fee fields and goods-type
 * picks in chooseGX recompute the shown total from the fees, goods sum and goods num, and
 * chooseReportType sets the price type. The report button runs reportPrice's checks, then report
 * posts the quote, broadcasts mOrderInfo on EventBus and closes. mOrderInfo is the shared state
 * that every step reads and several update.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.wallet.BuyBondActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.RechargeActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.interfaces.OnDialogNegativeAndPositiveListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单 --- 船东报价
 */

public class OwnerReportActivity extends WzhBaseActivity {

    @BindView(R.id.tv_report_glgx_num)
    TextView tv_report_glgx_num;
    @BindView(R.id.btn_report)
    Button btn_report;
    @BindView(R.id.et_report_bgf)
    EditText et_report_bgf;
    @BindView(R.id.et_report_mtf)
    EditText et_report_mtf;
    @BindView(R.id.et_report_yf)
    EditText et_report_yf;
    @BindView(R.id.rl_report_select_glgx)
    RelativeLayout rl_report_select_glgx;
    @BindView(R.id.rl_report_bgf)
    RelativeLayout rlReportBgf;
    @BindView(R.id.iv_report_jt_4)
    ImageView iv_report_jt_4;
    @BindView(R.id.iv_report_jt_0)
    ImageView iv_report_jt_0;
    @BindView(R.id.tv_dialog_bgf)
    TextView tv_dialog_bgf;
    @BindView(R.id.tv_dialog_mtf)
    TextView tv_dialog_mtf;
    @BindView(R.id.tv_dialog_yf)
    TextView tv_dialog_yf;
    @BindView(R.id.tv_dialog_1)
    TextView tv_dialog_1;
    @BindView(R.id.tv_dialog_2)
    TextView tv_dialog_2;
    @BindView(R.id.tv_dialog_3)
    TextView tv_dialog_3;
    @BindView(R.id.tv_dialog_4)
    TextView tv_dialog_4;
    @BindView(R.id.tv_report_total)
    TextView tv_report_total;
    @BindView(R.id.rl_report_bj_type)
    RelativeLayout rl_report_bj_type;
    @BindView(R.id.tv_report_bj_type)
    TextView tv_report_bj_type;
    @BindView(R.id.tv_report_sum)
    TextView tv_report_sum;

    /**
     * Sent as priceType; chooseReportType sets it to the picked position plus one, so the default
     * 1 equals picking the first offer_type entry.
     */
    private int mReportType = 1;// 报价类型

    /**
     * Order being quoted, read from the intent in initTitleBar; initData updates its
     * already-reported flag, chooseGX its goods num and type, and report sends and broadcasts it.
     */
    private OrderInfo mOrderInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("报价");
        // Read here because loadHttpDataResult hands it to checkLoadData, and the other methods
        // dereference it without a null check.
        mOrderInfo = CommonUtil.getOrderInfo(getIntent());
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mOrderInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        // Asks the server whether this user has already quoted this order; the answer arrives as
        // an integer state.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("groupId", mOrderInfo.getId());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/getQueryType", map, new WzhRequestCallback<Integer>() {
            @Override
            public void onResponse(Integer type) {
                // 0 clears and 1 sets the already-reported flag; any other value leaves the flag
                // as it came in the intent, and setReportDetail runs in every case.
                switch (type) {
                    case 0:// 未报价
                        mOrderInfo.setAlreadyReport(false);
                        break;
                    case 1:// 已报价
                        mOrderInfo.setAlreadyReport(true);
                        break;
                }
                setReportDetail();
            }

            @Override
            public void onError() {
            }
        });

    }

    private void setReportDetail() {
        // 如果已经报价
        boolean isAlreadyReport = mOrderInfo.isAlreadyReport();
        // The bgf row is shown only for foreign-trade orders, matching reportPrice requiring bgf
        // and report sending it only in that case.
        rlReportBgf.setVisibility(mOrderInfo.isForeignTrade() ? View.VISIBLE : View.GONE);
        tv_report_glgx_num.setText(mOrderInfo.getGoodsTypeName());
        tv_report_sum.setText(mOrderInfo.getGoodsSum());
        tv_report_bj_type.setText(mOrderInfo.getTypeName());

        List<OrderInfo.LogisticsQueryItems> listItems = mOrderInfo.getListItems();
        // Locks the form with the first stored quote item; if the list is null or empty the fields
        // stay editable, although the button below is still disabled.
        if (mOrderInfo.isAlreadyReport()) {
            if (listItems != null && listItems.size() > 0) {
                OrderInfo.LogisticsQueryItems logisticsQueryItems = listItems.get(0);
                // Each setText fires textChanged through the bound watchers, which recomputes the
                // total, so the server total set after these three calls is the one left on
                // screen.
                et_report_bgf.setText(WzhToolUtil.get2Point(logisticsQueryItems.getTransferFeeBuyer()));
                et_report_mtf.setText(WzhToolUtil.get2Point(logisticsQueryItems.getWharfBuyer()));
                et_report_yf.setText(WzhToolUtil.get2Point(logisticsQueryItems.getTransferFee()));
                tv_report_total.setText("总价:" + WzhToolUtil.get2Point(logisticsQueryItems.getTotal()));

                et_report_bgf.setEnabled(false);
                et_report_mtf.setEnabled(false);
                et_report_yf.setEnabled(false);
                rl_report_select_glgx.setEnabled(false);
                rl_report_bj_type.setEnabled(false);
            }
        }

        WzhToolUtil.setPriceTwoPoint(et_report_bgf);
        WzhToolUtil.setPriceTwoPoint(et_report_mtf);
        WzhToolUtil.setPriceTwoPoint(et_report_yf);
        // Must come after the setText calls above, because textChanged enables the button on every
        // edit; these two lines have the final say.
        btn_report.setText(isAlreadyReport ? "已报价" : "报价");
        btn_report.setEnabled(!isAlreadyReport);
    }

    @OnClick({R.id.btn_report, R.id.rl_report_bj_type, R.id.rl_report_select_glgx})
    @Override
    public void onClick(View v) {
        // Routes clicks from the three bound views: submit, price type picker and goods type
        // picker.
        switch (v.getId()) {
            case R.id.btn_report:
                reportPrice();
                break;

            case R.id.rl_report_bj_type:
                chooseReportType();
                break;

            case R.id.rl_report_select_glgx:
                chooseGX();
                break;
        }
    }

    // 确定
    private void reportPrice() {
        // Fee values are read trimmed; goods num and goods type come from mOrderInfo, which
        // chooseGX updates.
        String bgf = WzhUIUtil.etTextWithTrim(et_report_bgf);
        String mtf = WzhUIUtil.etTextWithTrim(et_report_mtf);
        String yf = WzhUIUtil.etTextWithTrim(et_report_yf);
        String glNum = mOrderInfo.getGoodsNum();
        String gxNum = mOrderInfo.getGoodsType();
        boolean foreignTrade = mOrderInfo.isForeignTrade();

        // Checks run in this order and stop at the first failure with a toast: bgf only for
        // foreign trade, then mtf, a yf above zero, goods num, goods type, and a non-empty price
        // type label.
        if (foreignTrade && TextUtils.isEmpty(bgf)) WzhUIUtil.showSafeToast("请输入报关费");
        else if (TextUtils.isEmpty(mtf)) WzhUIUtil.showSafeToast("请输入码头费");
        else if (TextUtils.isEmpty(yf) || Float.parseFloat(yf) <= 0) WzhUIUtil.showSafeToast("请输入运费");
        else if (TextUtils.isEmpty(glNum)) WzhUIUtil.showSafeToast("请选择柜量");
        else if (TextUtils.isEmpty(gxNum)) WzhUIUtil.showSafeToast("请选择柜型");
        else if (TextUtils.isEmpty(tv_report_bj_type.getText().toString())) WzhUIUtil.showSafeToast("请选择报价类型");
        else {
            report("123456");
        }
    }

    /**
     * 提交报价
     */
    private void report(String pwd) {
        // An empty pwd stops submission with a toast and sends nothing.
        if (TextUtils.isEmpty(pwd)) {
            WzhUIUtil.showSafeToast("请输入密码");
        } else {
            String bgf = WzhUIUtil.etTextWithTrim(et_report_bgf);
            String mtf = WzhUIUtil.etTextWithTrim(et_report_mtf);
            String yf = WzhUIUtil.etTextWithTrim(et_report_yf);
            String glNum = mOrderInfo.getGoodsNum();
            String gxNum = mOrderInfo.getGoodsType();
            boolean foreignTrade = mOrderInfo.isForeignTrade();

            Map<String, String> map = new HashMap<>();
            map.put("userId", MainApp.getUserId_2());
            map.put("groupId", mOrderInfo.getId());
            // mReportType as text: 1 unless chooseReportType picked a later entry.
            map.put("priceType", String.valueOf(mReportType));
            map.put("goodsNum", glNum);
            map.put("goodsType", gxNum);
            // Non-foreign-trade orders always send "0" here, whatever the hidden bgf field holds.
            map.put("transferFeeBuyer", !foreignTrade ? "0" : bgf);
            map.put("wharfBuyer", mtf);
            map.put("transferFee", yf);

            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/queryApiController/offer", map, false, true, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String result) {
                    WzhUIUtil.showSafeToast("已报价");
                    // Posts the updated order on the default EventBus so subscribers can refresh
                    // it, then closes the screen.
                    EventBus.getDefault().post(mOrderInfo);
                    finish();
                }

                @Override
                public void onError() {
                }

                @Override
                public void onError2(int errorCode) {
                }
            });
        }
    }

    private void showRechargeDialog(boolean isRecharge) {
        // isRecharge picks both the wording and the target screen: true leads to RechargeActivity,
        // false to BuyBondActivity; onCancel does nothing.
        WzhUIUtil.showNormalDialog(this, isRecharge ? "充值" : "保证金", isRecharge ? "账户余额不足，请及时充值" : "暂未交保证金，请先交保证金",
                null, isRecharge ? "充值" : "交保证金", new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        WzhUIUtil.startActivity(isRecharge ? RechargeActivity.class : BuyBondActivity.class);
                    }
                });
    }

    @OnTextChanged({R.id.et_report_bgf, R.id.et_report_mtf, R.id.et_report_yf})
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String bgf = WzhUIUtil.etTextWithTrim(et_report_bgf);
        String mtf = WzhUIUtil.etTextWithTrim(et_report_mtf);
        String yf = WzhUIUtil.etTextWithTrim(et_report_yf);
        // Blank fields count as 0 so a running total shows while typing; e.g. bgf blank, mtf 50,
        // yf 150, goods sum "6", goods num "2" gives (0 + 50 + 150) * 6 / 2 = 600.
        if (TextUtils.isEmpty(bgf)) bgf = "0";
        if (TextUtils.isEmpty(mtf)) mtf = "0";
        if (TextUtils.isEmpty(yf)) yf = "0";
        btn_report.setEnabled(!TextUtils.isEmpty(bgf) && !TextUtils.isEmpty(mtf) && !TextUtils.isEmpty(yf));
        float total;
        // The result is computed in float, so goods num "0" gives infinity or NaN rather than an
        // exception; text that does not parse, including a null goods sum or num, ends the call
        // and keeps the previous total.
        try {
            total = (Float.parseFloat(bgf) + Float.parseFloat(mtf) + Float.parseFloat(yf)) * Integer.parseInt(mOrderInfo.getGoodsSum()) / Integer.parseInt(mOrderInfo.getGoodsNum());
        } catch (NumberFormatException e) {
            return;
        }
        tv_report_total.setText("总价:" + WzhToolUtil.get2Point(total));
    }

    private void chooseGX() {
        String[] arkVolumeArr = WzhUIUtil.getResources().getStringArray(R.array.ark_volume);
        List<String> arkVolumeList = Arrays.asList(arkVolumeArr);
        // The first ark_volume entry is dropped, so picker position 0 is the array's second entry.
        arkVolumeList = arkVolumeList.subList(1, arkVolumeList.size());
        WzhUIUtil.showBottomTypeDialog(this, arkVolumeList, new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                tv_report_glgx_num.setText(result);
                // Position 0 sets goods num to 2 and any other position to 1, which changes the
                // divisor of the total.
                if (position == 0) {
                    mOrderInfo.setGoodsNum("2");
                } else {
                    mOrderInfo.setGoodsNum("1");
                }
                // Goods type is the picked text minus its first character, so the item must be
                // non-empty; an item "ab" stores "b".
                mOrderInfo.setGoodsType(result.substring(1, result.length()));

                // Same total formula as textChanged, repeated here because a new goods num changes
                // the result without any field being edited.
                String bgf = WzhUIUtil.etTextWithTrim(et_report_bgf);
                String mtf = WzhUIUtil.etTextWithTrim(et_report_mtf);
                String yf = WzhUIUtil.etTextWithTrim(et_report_yf);
                if (TextUtils.isEmpty(bgf)) bgf = "0";
                if (TextUtils.isEmpty(mtf)) mtf = "0";
                if (TextUtils.isEmpty(yf)) yf = "0";
                float total;
                try {
                    total = (Float.parseFloat(bgf) + Float.parseFloat(mtf) + Float.parseFloat(yf)) * Integer.parseInt(mOrderInfo.getGoodsSum()) / Integer.parseInt(mOrderInfo.getGoodsNum());
                } catch (NumberFormatException e) {
                    return;
                }
                tv_report_total.setText("总价:" + WzhToolUtil.get2Point(total));
            }
        });
    }

    private void chooseReportType() {
        String[] reportTypeArr = WzhUIUtil.getResources().getStringArray(R.array.offer_type);
        WzhUIUtil.showBottomTypeDialog(this, Arrays.asList(reportTypeArr), new OnBottomTypeDialogClickListener() {
            @Override
            public void onTypeItemClick(String result, int position) {
                tv_report_bj_type.setText(result);
                // Positions are zero-based, so the first entry becomes type 1.
                mReportType = position + 1;
            }
        });
    }

}

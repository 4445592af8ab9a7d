/*
 * Shows the outcome of a WeChat payment or of a withdrawal on one shared layout. The result object
 * comes from the static CommonUtil.sPaySuccessInfo, so a caller must set it before this screen
 * starts, and onDestroy clears it again. initData hands the launching intent to the WeChat API.
 * When the API handles the intent, onResp marks the result as success or failure before it is
 * displayed; otherwise the stored result is displayed as it is. setPayDetail fills the views and
 * posts the result on the default EventBus.
 */
package com.rallevik.maritimelogistics.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：微信支付结果回调的Activity，微信支付回调是固定的实现该页面并完成逻辑操作
 */
public class WXPayEntryActivity extends WzhBaseActivity implements IWXAPIEventHandler {

    /**
     * 支付和提现成功公用一个Activity
     */
    @BindView(R.id.iv_ws_status)
    ImageView ivWsStatus;

    @BindView(R.id.btn_withdraw_success)
    Button btnWithdrawSuccess;

    @BindView(R.id.ll_withdraw_success)
    LinearLayout llWithdrawSuccess;

    @BindView(R.id.tv_pos_no)
    TextView tvPosNo;

    @BindView(R.id.tv_pos_time)
    TextView tvPosTime;

    @BindView(R.id.tv_pos_way)
    TextView tvPosWay;

    @BindView(R.id.btn_pos_finish)
    Button btnPosFinish;

    @BindView(R.id.ll_po_success)
    LinearLayout llPoSuccess;

    @BindView(R.id.tv_po_status)
    TextView tvPoStatus;

    @BindView(R.id.tv_pos_money)
    TextView tvPosMoney;

    private IWXAPI api;

    private PaySuccessInfo mPaySuccessInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("支付结果");
        // This is the same object the static field points to, so the setSuccess calls below change
        // the shared result, not a copy.
        mPaySuccessInfo = CommonUtil.sPaySuccessInfo;
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mPaySuccessInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initData() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // If the WeChat API does not handle the intent, no callback will follow, so the stored
        // result is shown directly; otherwise onResp shows it.
        if (!api.handleIntent(getIntent(), this)) {
            setPayDetail();
        }
    }

    private void setPayDetail() {

        // isOrder picks which of the two panels is visible, while the status image and the text
        // below follow isSuccess.
        boolean isOrder = mPaySuccessInfo.isOrder();

        llPoSuccess.setVisibility(isOrder ? View.VISIBLE : View.GONE);
        llWithdrawSuccess.setVisibility(isOrder ? View.GONE : View.VISIBLE);

        boolean isSuccess = mPaySuccessInfo.isSuccess();

        ivWsStatus.setImageResource(isSuccess ? R.mipmap.recharge_success : R.mipmap.recharge_failure);

        tvPoStatus.setText(isSuccess ? "支付成功" : "支付失败");
        WzhUIUtil.setLeftImg(tvPoStatus, isSuccess ? R.mipmap.icon_succeed : R.mipmap.iconfont_wenti);

        // String concatenation appends the unit, so a money value of 100 displays as 100元.
        tvPosMoney.setText(mPaySuccessInfo.getMoney() + "元");
        tvPosNo.setText(mPaySuccessInfo.getOrderNo());
        tvPosTime.setText(mPaySuccessInfo.getOrderTime());
        tvPosWay.setText(mPaySuccessInfo.getPayWayName());
        // Runs on every display, so a second onResp posts the same object again with the updated
        // success flag.
        EventBus.getDefault().post(mPaySuccessInfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which lets a response
        // delivered to this running screen still reach onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Only responses of type 5 are handled; any other type is ignored and the screen stays
        // unchanged.
        if (resp.getType() == 5) {   //支付回调

            // Any error code other than ERR_OK is treated as a failed payment.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                mPaySuccessInfo.setSuccess(true);
                setPayDetail();

            } else {
                wxPayError();
            }
        }
    }

    /**
     * 微信支付失败
     */
    private void wxPayError() {

        mPaySuccessInfo.setSuccess(false);
        setPayDetail();
    }

    @Override
    @OnClick({R.id.btn_withdraw_success, R.id.btn_pos_finish})
    public void onClick(View v) {

        // Both buttons only close the screen.
        switch (v.getId()) {

            case R.id.btn_withdraw_success:
            case R.id.btn_pos_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared result so that a later screen does not pick up this payment's data.
        CommonUtil.sPaySuccessInfo = null;
    }
}

/*
 * Lets the user pay for a shop order that arrives in the intent extra "shopInfo". It shows the
 * order total and offers three pay methods, with balance as the default, then posts the order to a
 * pay endpoint when the user confirms. Balance payment first asks for a password through a
 * PayDialog and sends only its SHA hash; the other methods post without a password. mCurrentPayWay
 * is shared state: selectPayType sets it, and confirmPay, payMoney and the success callback read
 * it. The callback passes the server's reply to WzhPayUtil to carry out the payment.
 */
package com.rallevik.maritimelogistics.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.enums.WzhPayType;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PayDialog;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhPayUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import static com.rallevik.maritimelogistics.enums.WzhPayType.ALIPAY_TYPE;
import static com.rallevik.maritimelogistics.enums.WzhPayType.BALANCE_TYPE;
import static com.rallevik.maritimelogistics.enums.WzhPayType.WECHAT_TYPE;

public class ShopOrderPayActivity extends WzhBaseActivity {
    @BindView(R.id.tv_sop_money)
    TextView tv_sop_money;
    @BindView(R.id.iv_sop_balance)
    ImageView iv_sop_balance;
    @BindView(R.id.rl_sop_balance)
    RelativeLayout rl_sop_balance;
    @BindView(R.id.iv_sop_alipay)
    ImageView iv_sop_alipay;
    @BindView(R.id.rl_sop_alipay)
    RelativeLayout rl_sop_alipay;
    @BindView(R.id.iv_sop_wechat)
    ImageView iv_sop_wechat;
    @BindView(R.id.rl_sop_wechat)
    RelativeLayout rl_sop_wechat;
    @BindView(R.id.btn_sop_pay)
    Button btn_sop_pay;


    /**
     * selectPayType keeps this in step with the selected icon, and initData selects the balance
     * icon to match this default.
     */
    private WzhPayType mCurrentPayWay = BALANCE_TYPE;// 付款方式 默认余额付款
    /**
     * Dereferenced by initData, showPayPwdDialog and payMoney (getTotal, getId, getOrderNo).
     */
    private ShopInfo mShopInfo;
    /**
     * Created on the first balance confirm and reused after that; it is dismissed once the server
     * answers successfully.
     */
    private PayDialog mPayDialog;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("付款");
        // If the extra is absent, mShopInfo stays null and is handed as-is to checkLoadData.
        mShopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mShopInfo);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_shop_order_pay;
    }

    @Override
    protected void initData() {
        // 默认余额付款
        iv_sop_balance.setSelected(true);
        // The total is held as a String and parsed here; a non-numeric value throws
        // NumberFormatException. For example "12.5" is formatted by get2Point and shown with a ￥
        // prefix.
        tv_sop_money.setText("￥" + WzhToolUtil.get2Point(Float.parseFloat(mShopInfo.getTotal())));
    }

    @Override
    @OnClick({R.id.rl_sop_balance, R.id.rl_sop_alipay, R.id.rl_sop_wechat, R.id.btn_sop_pay})
    public void onClick(View view) {
        // The base class sees every click first; ids not listed below fall through the switch with
        // no effect.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_sop_balance:// 余额付款
                selectPayType(BALANCE_TYPE);
                break;
            case R.id.rl_sop_alipay:// 支付宝付款
                selectPayType(ALIPAY_TYPE);
                break;
            case R.id.rl_sop_wechat:// 微信付款
                selectPayType(WECHAT_TYPE);
                break;
            case R.id.btn_sop_pay:// 确认付款
                confirmPay();
                break;
        }
    }

    /**
     * 选择支付方式（余额、支付宝、微信）
     *
     * @param payType 付款方式
     */
    private void selectPayType(WzhPayType payType) {
        // Exactly one of the three icons ends up selected, so the visible choice always matches
        // mCurrentPayWay.
        mCurrentPayWay = payType;
        iv_sop_balance.setSelected(payType == BALANCE_TYPE);
        iv_sop_alipay.setSelected(payType == ALIPAY_TYPE);
        iv_sop_wechat.setSelected(payType == WECHAT_TYPE);
    }


    /**
     * 确认支付
     */
    private void confirmPay() {
        // Only balance needs a password. Alipay and WeChat pass an empty password with isBalance
        // false, which skips both the password check and the password parameter.
        if (mCurrentPayWay == BALANCE_TYPE) {
            showPayPwdDialog();// 显示输入密码的提示框
        } else {
            payMoney("", false);// 直接支付
        }
    }


    /**
     * 显示输入密码的提示框
     */
    private void showPayPwdDialog() {
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(this);
        }
        // The total is parsed again for display in the dialog. The text the user enters comes back
        // through onPay as a balance payment.
        mPayDialog.showPayDialog(null, null, Float.parseFloat(mShopInfo.getTotal()), new PayDialog.OnPayListener() {

            @Override
            public void onPay(String content) {
                payMoney(content, true);
            }
        });

    }


    /**
     * 付款
     *
     * @param payPwd    余额支付密码
     * @param isBalance 是否余额支付
     */
    private void payMoney(String payPwd, boolean isBalance) {
        // An empty balance password stops here, before any wait dialog or request.
        if (isBalance && TextUtils.isEmpty(payPwd)) {// 余额支付密码
            WzhUIUtil.showSafeToast("请输入密码");
            return;
        }
        String types;
        // Example: ALIPAY_TYPE gives "2". The final else covers WECHAT_TYPE and any other value.
        if (mCurrentPayWay == BALANCE_TYPE) {// 1账户 2支付宝 3微信
            types = "1";
        } else if (mCurrentPayWay == ALIPAY_TYPE) {
            types = "2";
        } else {
            types = "3";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MainApp.getUserId_2());
        map.put("types", types);
        map.put("orderId", mShopInfo.getId());
        if (isBalance) {
            // The password is sent only as its SHA hash, never in plain text.
            map.put("password", SHA.encryptToSHA(payPwd));
        }
        WzhWaitDialog.showDialog(this);

        // The response body arrives as a String and is treated as the order string for the payment
        // step.
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/productApiController/payOrder", map, new WzhRequestCallback<String>() {

            @Override
            public void onResponse(String orderInfo) {//关闭对话框
                // The dialog is still null if balance payment was never chosen on this screen.
                if (mPayDialog != null) {
                    mPayDialog.dismiss();
                }
                // Collects the order total, current time, pay method, server order string and
                // order number, then hands them to WzhPayUtil, which pays with this activity as
                // context.
                PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
                paySuccessInfo.setMoney(mShopInfo.getTotal());// 支付总额
                paySuccessInfo.setOrderTime(WzhToolUtil.getCurrentTime());// 支付时间
                paySuccessInfo.setOrder(true);//是否是商城的订单
                paySuccessInfo.setOrderPayType(mCurrentPayWay);// 支付方式 余额 支付宝 微信
                paySuccessInfo.setOrderInfo(orderInfo);// 支付订单的字符串
                paySuccessInfo.setOrderNo(mShopInfo.getOrderNo());//订单号
                WzhPayUtil wzhPayTool = new WzhPayUtil(paySuccessInfo);
                wzhPayTool.pay(ShopOrderPayActivity.this);//开始付款
            }

            @Override
            public void onError() {
            }
        });

    }
}

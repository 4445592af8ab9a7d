/*
 * Starts one payment for the order held in a PaySuccessInfo and sends each reported Alipay or
 * balance outcome to the same result screen. The constructor puts the same object in the instance
 * field and in CommonUtil.sPaySuccessInfo, and the outcome is recorded as the success flag on that
 * shared static for the result screen to read. pay picks a branch by the order's pay type: balance
 * is marked successful at once, Alipay runs payV2 on a worker thread and posts the result map to
 * mHandler, and WeChat parses the order string as JSON into a PayReq and sends it to the WeChat
 * app. The WeChat branch sets no flag and opens no screen here.
 */
package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.domain.WxPayInfo;
import com.rallevik.maritimelogistics.domain.alipay.PayResult;
import com.rallevik.maritimelogistics.enums.WzhPayType;
import com.rallevik.maritimelogistics.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付（微信支付和支付宝支付）
 */

public class WzhPayUtil {

    /**
     * Used both to create the IWXAPI and as the PayReq appId, so the two always match.
     */
    private static final String WXAPP_ID = "YOUR_WECHAT_APP_ID";

    private PaySuccessInfo mPaySuccessInfo;

    public WzhPayUtil(PaySuccessInfo paySuccessInfo) {
        mPaySuccessInfo = paySuccessInfo;
        // Both fields now point to one object, so flags set through CommonUtil.sPaySuccessInfo
        // also show in mPaySuccessInfo until another WzhPayUtil replaces the static.
        CommonUtil.sPaySuccessInfo = paySuccessInfo;
    }

    /**
     * 支付宝支付成功或失败的回调
     */
    private interface OnAliPayListener {
        void onAliPaySuccess();//支付宝支付成功

        void onAliPayFail();//支付宝支付失败
    }

    //接收支付宝支付结果
    private Handler mHandler = new Handler() {
        // The no-argument Handler is bound to the Looper of the thread that builds this object, so
        // results are handled there, not on the Alipay worker thread.
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2 in alipayPay; the cast is unchecked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                if (mOnAliPayListener != null) {
                    mOnAliPayListener.onAliPaySuccess();
                }
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                if (mOnAliPayListener != null) {
                    mOnAliPayListener.onAliPayFail();
                }
            }
        }
    };

    /**
     * Volatile because the worker thread writes it and handleMessage reads it on the Handler's
     * thread.
     */
    private volatile OnAliPayListener mOnAliPayListener;

    /**
     * 支付宝支付成功或失败之后的调用
     */
    private void paySuccessOrFail() {
        // One screen serves success and failure alike; the only difference is the flag on
        // CommonUtil.sPaySuccessInfo.
        WzhUIUtil.startActivity(WXPayEntryActivity.class);
    }

    /**
     * 执行支付操作
     *
     * @param activity 开启此Activity的Activity
     */
    public void pay(Activity activity) {
        // A null activity or info, or for Alipay and WeChat an empty order string, return silently,
        // with no callback. The server has already taken a balance payment: its result shows at once.
        if (activity == null || mPaySuccessInfo == null) {
            return;
        }
        // Checked before the order string, so a balance payment succeeds even with an empty
        // orderInfo.
        if (mPaySuccessInfo.getOrderPayType() == WzhPayType.BALANCE_TYPE) {//余额支付
            CommonUtil.sPaySuccessInfo.setSuccess(true);
            paySuccessOrFail();
            return;
        }
        String orderInfo = mPaySuccessInfo.getOrderInfo();
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        WzhPayType orderPayType = mPaySuccessInfo.getOrderPayType();
        if (orderPayType == WzhPayType.ALIPAY_TYPE) {//支付宝支付
            // The listener turns the Handler's success or failure into the shared flag, then opens
            // the result screen.
            alipayPay(activity, orderInfo, new OnAliPayListener() {

                @Override
                public void onAliPaySuccess() {
                    CommonUtil.sPaySuccessInfo.setSuccess(true);
                    paySuccessOrFail();
                }

                @Override
                public void onAliPayFail() {
                    CommonUtil.sPaySuccessInfo.setSuccess(false);
                    paySuccessOrFail();
                }
            });
            return;
        }
        // Any other pay type falls through and nothing happens.
        if (orderPayType == WzhPayType.WECHAT_TYPE) {//微信支付
            wechatPay(activity, orderInfo);
            return;
        }
    }

    /***
     * 支付宝支付
     */
    private void alipayPay(final Activity activity, final String orderInfo, final OnAliPayListener onAliPayListener) {
        // payV2 blocks until the user finishes paying, so it must run off the calling thread.
        Thread alipayThread = new Thread() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                /**
                 * 用于是否展示等待提示框
                 * 设置为true, 调用本接口的paytask将在调用支付接口后展示等待提示框
                 */
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // 先设置监听，再把结果发给主线程
                mOnAliPayListener = onAliPayListener;
                Message msg = new Message();
                msg.obj = result;
                // Hands the result back to mHandler's thread; the listener was set just before, so
                // handleMessage sees it.
                mHandler.sendMessage(msg);
            }
        };
        alipayThread.start();
    }


    /**
     * 拉出微信支付
     *
     * @param orderInfo
     */
    private void wechatPay(Context context, String orderInfo) {
        // Here orderInfo is JSON, unlike the Alipay string; a null parse result sends nothing and
        // reports nothing.
        WxPayInfo wxPayInfo = (WxPayInfo) WzhGson.fromJson(orderInfo, WxPayInfo.class);
        if (wxPayInfo == null) {
            return;
        }
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, WXAPP_ID);
            // Compares the installed WeChat's supported API level with a fixed minimum; below it
            // the user only gets a toast.
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (!isPaySupported) {
                WzhUIUtil.showSafeToast("您的微信版本不支持微信支付，请下载最新版的微信后再试");
                return;
            }
            PayReq req = new PayReq();
            req.appId = WXAPP_ID;
            req.partnerId = wxPayInfo.partnerid;
            req.prepayId = wxPayInfo.prepayid;
            req.nonceStr = wxPayInfo.noncestr;
            req.timeStamp = wxPayInfo.timestamp;
            req.packageValue = "Sign=WXPay";
            req.sign = wxPayInfo.sign;
            // Registration comes before sendReq in this method.
            api.registerApp(WXAPP_ID);
            api.sendReq(req);
        } catch (Exception e) {
            // Any SDK exception is printed and swallowed, so the caller gets no error and no
            // callback.
            e.printStackTrace();
        }
    }

}

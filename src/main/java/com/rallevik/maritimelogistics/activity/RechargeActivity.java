/*
 * Tops up the user's wallet. The user enters an amount and picks Alipay or WeChat; the amount and
 * pay type go to the userRecharge endpoint, and the returned string drives the chosen payment SDK.
 * Alipay's payV2 runs on a worker thread, and its result map comes back through mHandler to the
 * main thread, where status "9000" counts as success and opens WithSuccessActivity. For WeChat the
 * response is parsed into WxPayInfo and sent as a PayReq after MainApp.isBackWallet is set to
 * true; this class does not handle the outcome.
 */
package com.rallevik.maritimelogistics.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.WxPayInfo;
import com.rallevik.maritimelogistics.domain.alipay.PayResult;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值界面
 */

public class RechargeActivity extends WzhBaseActivity {
    @ViewInject(R.id.ll_recharge_alipay)
    private LinearLayout ll_recharge_alipay;
    @ViewInject(R.id.iv_alipay_select)
    private ImageView iv_alipay_select;
    @ViewInject(R.id.ll_recharge_wechat)
    private LinearLayout ll_recharge_wechat;
    @ViewInject(R.id.iv_wechat_select)
    private ImageView iv_wechat_select;
    @ViewInject(R.id.et_recharge_money)
    private EditText et_recharge_money;
    @ViewInject(R.id.tv_recharge_money)
    private TextView tv_recharge_money;
    @ViewInject(R.id.tv_recharge_ok)
    private TextView tv_recharge_ok;


        /**
         * These values are sent to the server as the "types" parameter, and ALIPAY_TYPE also
         * serves as the Handler message code.
         */
        private final int ALIPAY_TYPE = 1;       //支付宝支付类型
        private final int WECHAT_TYPE = 2;      //微信支付类型
        /**
         * Starts as Alipay to match the icon selected in initData; handlerClick changes it.
         */
        private int mCurrentPayType = ALIPAY_TYPE;


        /**
         * Created while the activity is constructed on the main thread, so handleMessage runs
         * there; only ALIPAY_TYPE messages are acted on.
         */
        private Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        switch (msg.what) {
                                case ALIPAY_TYPE:
                                        alipay(msg);
                                        break;
                                default:
                                        break;
                        }
                }
        };

    private void alipay(Message msg) {
        // msg.obj is the result map that payV2 returned on the worker thread.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only the status string "9000" is treated as success: this screen closes and the
            // success screen opens; any other status shows a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                UIUtil.showSafeToast("支付成功");
                finish();
                UIUtil.startActivity(WithSuccessActivity.class);
            } else {
                UIUtil.showSafeToast("支付失败");
        }
        }


        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Drops queued messages, so an Alipay result that arrives after the screen is
                // destroyed is never handled.
                mHandler.removeCallbacksAndMessages(null);
        }

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_recharge);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("充值");
        //默认选中支付宝支付
        iv_alipay_select.setSelected(true);
        //限制输入金额小数点两位
        ToolUtil.setPriceTwoPoint(et_recharge_money);
    }

    @Override
    protected void bindListener() {
        ll_recharge_alipay.setOnClickListener(this);
        ll_recharge_wechat.setOnClickListener(this);
        tv_recharge_ok.setOnClickListener(this);
        et_recharge_money.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.ll_recharge_alipay:
                //支付宝支付
                iv_alipay_select.setSelected(true);
                iv_wechat_select.setSelected(false);
                mCurrentPayType = ALIPAY_TYPE;
                break;

            case R.id.ll_recharge_wechat:
                //微信支付
                iv_alipay_select.setSelected(false);
                iv_wechat_select.setSelected(true);
                mCurrentPayType = WECHAT_TYPE;
                break;
            case R.id.tv_recharge_ok:
                //充值
                String money = UIUtil.etTextWithTrim(et_recharge_money);
                // An empty or all-space entry is rejected before parsing.
                if (TextUtils.isEmpty(money)) {
                    UIUtil.showSafeToast("请输入金额");
                    return;
                }
                // Rejects zero and negative amounts; for example "0.00" parses to 0 and shows the
                // toast.
                if (Float.parseFloat(money) <= 0) {
                    UIUtil.showSafeToast("充值金额不能为0");
                    return;
                }
                rechargeMoney(money);

                break;

            default:
                break;
        }
    }

    /**
     * 充值钱包
     *
     * @param money
     */
    private void rechargeMoney(String money) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from MainApp.sUserInfo, so a logged-in user is assumed; the pay type
        // goes as a string such as "1".
        map.put("userId", MainApp.sUserInfo.id);
        map.put("types", mCurrentPayType + "");
        map.put("total", money);
        WzhWaitDialog.showDialog();
        System.out.println(map);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/userRecharge", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The success payload is cast to a String and used as the payment data for the
                // selected SDK; a null payload only shows a toast.
                String resultData = (String) json;
                if (resultData == null) {
                    UIUtil.showSafeToast("支付信息有误");
                } else {
                    handlerPay(resultData);
                }
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * 处理支付方式
     */
    private void handlerPay(String resultData) {
        if (mCurrentPayType == ALIPAY_TYPE) {
            //支付宝支付
            final String orderInfo = resultData;

            // payV2 is called off the main thread, and its result is passed back as a Message with
            // what = ALIPAY_TYPE.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = ALIPAY_TYPE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (mCurrentPayType == WECHAT_TYPE) {
            //微信支付
            // 使用微信支付 添加微信支付回调标记
            MainApp.isBackWallet = true;
            // The response string is parsed as WxPayInfo; if parsing yields null, no payment
            // request is sent.
            WxPayInfo wxPayInfo = (WxPayInfo) WzhGson.fromJson(resultData, WxPayInfo.class);
            if (wxPayInfo != null) {
                JSONObject jsonObject = new JSONObject();
                if (jsonObject.has("package"))
                    wxPayInfo.wxPackage = jsonObject.optString("package");

                final String APP_ID = "YOUR_WECHAT_APP_ID";
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, APP_ID);
                //判断支付版本
                boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 570425345;
                if (!isPaySupported) {
                    UIUtil.showSafeToast("您的微信版本不支持微信支付，请下载最新版的微信后再试");
                } else {
                    try {
                        PayReq req = new PayReq();
                        req.appId = APP_ID;
                        req.partnerId = wxPayInfo.partnerid;
                        req.prepayId = wxPayInfo.prepayid;
                        req.nonceStr = wxPayInfo.noncestr;
                        req.timeStamp = wxPayInfo.timestamp;
                        // packageValue is always the constant "Sign=WXPay", not a value taken from
                        // the response.
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxPayInfo.sign;
                        // The app id is registered with the API object before sendReq; any
                        // exception while building or sending the request is only logged.
                        iwxapi.registerApp(APP_ID);
                        iwxapi.sendReq(req);
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                    }
                }
            }
        }
    }


    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Keeps the amount preview in step with the input; empty input shows "充值:0.00元", otherwise
        // the parsed amount is formatted with ToolUtil.get2Point.
        String money = UIUtil.etTextWithTrim(et_recharge_money);
        if (!TextUtils.isEmpty(money)) {
            tv_recharge_money.setText("充值:" + ToolUtil.get2Point(Float.parseFloat(money)) + "元");
        } else {
            tv_recharge_money.setText("充值:0.00元");
        }
    }
}

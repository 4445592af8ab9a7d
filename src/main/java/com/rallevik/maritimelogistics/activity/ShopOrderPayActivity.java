/*
 * Pays for one order, the ShopInfo passed under "shopInfo", by balance, Alipay or WeChat. Tapping
 * a method row sets mCurrentPayWay and the selected state of the three icons. The pay button sends
 * a balance payment through askForPermission and a password dialog, and sends the other methods
 * straight to PayMoney. PayMoney posts the order to payOrder. For balance the server response ends
 * the payment, while for Alipay and WeChat the server returns a string that handlerPay hands to
 * the matching SDK. A successful balance or Alipay payment closes this screen and opens
 * PayOrderSuccessActivity.
 */
package com.rallevik.maritimelogistics.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.ShopInfo;
import com.rallevik.maritimelogistics.domain.WxPayInfo;
import com.rallevik.maritimelogistics.domain.alipay.PayResult;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.SHA;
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

public class ShopOrderPayActivity extends WzhBaseActivity {

  @ViewInject(R.id.tv_sop_money) private TextView tv_sop_money;
  @ViewInject(R.id.btn_sop_pay) private Button btn_sop_pay;

  @ViewInject(R.id.rl_sop_balance) private RelativeLayout rl_sop_balance;
  @ViewInject(R.id.rl_sop_alipay) private RelativeLayout rl_sop_alipay;
  @ViewInject(R.id.rl_sop_wechat) private RelativeLayout rl_sop_wechat;

  @ViewInject(R.id.iv_sop_balance) private ImageView iv_sop_balance;
  @ViewInject(R.id.iv_sop_alipay) private ImageView iv_sop_alipay;
  @ViewInject(R.id.iv_sop_wechat) private ImageView iv_sop_wechat;

  /**
   * These values are also sent as the "types" form field, and for balance and Alipay as the
   * success page's "payWay" extra.
   */
  private final int BALANCE_TYPE = 1;
  private final int ALIPAY_TYPE = 2;
  private final int WECHAT_TYPE = 3;

  /**
   * Starts at BALANCE_TYPE, matching the balance icon that initData marks as selected.
   */
  private int mCurrentPayWay = 1;

  private ShopInfo mShopInfo;

  @Override protected View contentView() {
    return UIUtil.getLayout(R.layout.activity_shop_order_pay);
  }

  @Override protected void initData() {
    tv_base_left.setText("付款");
    iv_sop_balance.setSelected(true);
    mShopInfo = (ShopInfo) getIntent().getSerializableExtra("shopInfo");
    if (mShopInfo != null) {
      String total = mShopInfo.total;
      if (!TextUtils.isEmpty(total)) {
        tv_sop_money.setText("￥" + ToolUtil.get2Point(Float.parseFloat(total)));
      }
    }
  }

  @Override protected void bindListener() {
    btn_sop_pay.setOnClickListener(this);
    rl_sop_balance.setOnClickListener(this);
    rl_sop_alipay.setOnClickListener(this);
    rl_sop_wechat.setOnClickListener(this);
  }

  /**
   * After any method click exactly one of the three icons is selected, mirroring mCurrentPayWay.
   */
  @Override protected void handlerClick(int ids) {
    switch (ids) {
      case R.id.rl_sop_balance:
        mCurrentPayWay = BALANCE_TYPE;
        iv_sop_balance.setSelected(true);
        iv_sop_alipay.setSelected(false);
        iv_sop_wechat.setSelected(false);
        break;
      case R.id.rl_sop_alipay:
        mCurrentPayWay = ALIPAY_TYPE;
        iv_sop_balance.setSelected(false);
        iv_sop_alipay.setSelected(true);
        iv_sop_wechat.setSelected(false);
        break;
      case R.id.rl_sop_wechat:
        mCurrentPayWay = WECHAT_TYPE;
        iv_sop_balance.setSelected(false);
        iv_sop_alipay.setSelected(false);
        iv_sop_wechat.setSelected(true);
        break;
      case R.id.btn_sop_pay:
        if (mShopInfo == null) {
          UIUtil.showSafeToast("订单信息有误");
          return;
        }
        confirmPay();
        break;
    }
  }

  private void confirmPay(){
    if (mCurrentPayWay == BALANCE_TYPE) {
      askForPermission();
    }else{
      PayMoney("",false);
    }
  }

  /**
   * Base-activity hook; here it opens the payment password dialog that leads to a balance payment.
   */
  @Override protected void showOkDialog() {
    showSimplePayPwdDialog();
  }

  private void showSimplePayPwdDialog(){
    View view = UIUtil.getLayout(R.layout.dialog_simple_pay_pwd);
    final EditText et_dialog_pay = (EditText) view.findViewById(R.id.et_dialog_pay);
    UIUtil.showDialogView(this, view, new UIUtil.IDialogClickListener() {
      @Override public void setCancelClick() {
      }

      @Override public void setOkClick() {
        final String payPwd = UIUtil.etTextWithTrim(et_dialog_pay);
        // An empty password only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(payPwd)) {
          UIUtil.showSafeToast("请输入密码");
        } else {
          PayMoney(payPwd,true);
        }
      }
    });
  }

  /**
   * Needs MainApp.sUserInfo and mShopInfo to be set, since their ids are read without null checks.
   * The password is sent only as its SHA hash, and only for a balance payment with a non-empty
   * password. For example, an Alipay payment sends userId, types "2" and orderId.
   */
  private void PayMoney (String payPwd,final boolean isBalance){
    Map<String, String> map = new HashMap<>();
    map.put("userId",MainApp.sUserInfo.id);
    map.put("types",mCurrentPayWay+"");
    if(isBalance && !TextUtils.isEmpty(payPwd)){
      map.put("password", SHA.encryptToSHA(payPwd));
    }
    map.put("orderId",mShopInfo.id);
    WzhWaitDialog.showDialog();
    String url = "https://203.0.113.10/logistics/api/productApiController/payOrder";
    WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
      @Override public void successJson(Object json) {
        if (!isBalance) {
          // 第三方支付：走到这里是微信/支付宝支付
          // 需要把获取到的内容传过去
          String resultData = (String) json;
          // For third-party payments the success payload is cast to String, and that string is the
          // order data handed to the SDK.
          if (resultData == null) {
            UIUtil.showSafeToast("支付信息有误");
            return;
          }

          handlerPay(resultData);
        } else {
          // 余额支付：走到这里，就已经是支付成功了
          finish();
          // finish() only marks this screen to close and the code below still runs, so the success
          // page opens and this screen leaves the back stack.
          if(mShopInfo != null){
            // 跳转到支付成功页面（把数据带过去）
            Intent intent = new Intent(UIUtil.getMainContext(),PayOrderSuccessActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("shopInfo",mShopInfo);
            intent.putExtras(bundle);
            intent.putExtra("payWay",1);
            startActivity(intent);
          }
        }
      }

      @Override public void errorJson() {
        // 数据获取失败
      }
    }));
  }

  private void handlerPay(String resultData){
    if (mCurrentPayWay == ALIPAY_TYPE) {
      final String orderInfo = resultData;   // 订单信息

      // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
      // result map back to mHandler.
      Runnable payRunnable = new Runnable() {

        @Override public void run() {
          PayTask alipay = new PayTask(ShopOrderPayActivity.this);
          Map<String, String> result = alipay.payV2(orderInfo, true);

          Message msg = new Message();
          // 2 equals ALIPAY_TYPE, the only case mHandler dispatches, to alipay().
          msg.what = 2;
          msg.obj = result;
          mHandler.sendMessage(msg);
        }
      };

      Thread payThread = new Thread(payRunnable);
      payThread.start();
    } else if (mCurrentPayWay == WECHAT_TYPE) {
      MainApp.isBackWallet = false;
      // A payload that does not parse gives null, and the method returns at once.
      WxPayInfo wxPayInfo = (WxPayInfo) WzhGson.fromJson(resultData, WxPayInfo.class);
      if(wxPayInfo==null){
        return;
      }
      JSONObject jsonObject = new JSONObject();
      if(jsonObject.has("package")){
        wxPayInfo.wxPackage = jsonObject.optString("package");
      }

      // 使用微信API进行支付
      IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
      // Below the fixed minimum supported API level, only a toast is shown and no pay request is
      // sent.
      boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
      if (!isPaySupported) {
        UIUtil.showSafeToast("您的微信版本不支持微信支付，请下载最新版的微信后再试");
      } else {
        try {
          PayReq req = new PayReq();
          req.appId = "YOUR_WECHAT_APP_ID";

          req.partnerId = wxPayInfo.partnerid;
          req.prepayId = wxPayInfo.prepayid;
          req.nonceStr = wxPayInfo.noncestr;
          req.timeStamp = wxPayInfo.timestamp;
          // The package value is the fixed string Sign=WXPay, not a field from the server payload.
          req.packageValue = "Sign=WXPay";
          req.sign = wxPayInfo.sign;
          wxApi.registerApp("YOUR_WECHAT_APP_ID");
          wxApi.sendReq(req);
          if(mShopInfo != null){
            // MainApp.isBackWallet was cleared above and wxOrderId is set here; both are static,
            // so they outlive this activity.
            MainApp.wxOrderId = mShopInfo.orderNo;
          }
        } catch (Exception e) {
          Log.e("PAY_GET", "异常：" + e.getMessage());
        }
      }
    }
  }

  /**
   * Built on the main thread while the activity is constructed, so handleMessage, and with it
   * alipay(), runs on the main thread where views can be touched and activities started.
   */
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case ALIPAY_TYPE:
          alipay(msg);
          break;
      }
    }
  };

  private void alipay(Message msg) {
    // The message object is the map that payV2 returned on the payment thread.
    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
    payResult.getResult();

    String resultStatus = payResult.getResultStatus();

    // 判断resultStatus 为9000则代表支付成功
    if (TextUtils.equals(resultStatus, "9000")) {
      //支付宝支付成功返回这里
      UIUtil.showSafeToast("支付成功");
      finish();
      if(mShopInfo != null){
        // 跳转到支付成功页面（把数据带过去）
        Intent intent = new Intent(UIUtil.getMainContext(),PayOrderSuccessActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("shopInfo",mShopInfo);
        intent.putExtras(bundle);
        // 2 marks an Alipay payment, just as 1 marked a balance payment in PayMoney.
        intent.putExtra("payWay",2);
        startActivity(intent);
      }
    } else {
      // 判断resultStatus 为非“9000”则代表可能支付失败
      UIUtil.showSafeToast("支付失败");
    }
  }

  @Override protected void textChanged(CharSequence s, int start, int before, int count) {

  }
}

/*
 * Lets the user top up a wallet balance by typing an amount, picking one of two pay types and
 * confirming. Edits to the amount field update a live preview label through textChanged, and the
 * two pay-type rows set mCurrentPayType through selectPayType. Confirming posts the amount, the
 * user id and a type code to a server endpoint, and the response string goes into a PaySuccessInfo
 * that WzhPayUtil uses to start payment. The activity registers on the default EventBus in
 * initData, closes itself when a successful PaySuccessInfo arrives, and unregisters in onDestroy.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.enums.WzhPayType;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhPayUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends WzhBaseActivity {


  @BindView(R.id.tv_recharge_money)
  TextView                                  tv_recharge_money;
  @BindView(R.id.tv_recharge_ok)
  TextView                                  tv_recharge_ok;
  @BindView(R.id.ll_recharge)
  LinearLayout                              ll_recharge;
  @BindView(R.id.et_recharge_money)
  EditText                                  et_recharge_money;
  @BindView(R.id.iv_alipay_select)
  ImageView                                 iv_alipay_select;
  @BindView(R.id.ll_recharge_alipay)
  LinearLayout                              ll_recharge_alipay;
  @BindView(R.id.iv_wechat_select)
  ImageView                                 iv_wechat_select;
  @BindView(R.id.ll_recharge_wechat)
  LinearLayout ll_recharge_wechat;

  /**
   * Read when the request is built and again inside the response callback; initData selects the
   * same ALIPAY_TYPE value so the icons match the field from the start.
   */
  private WzhPayType mCurrentPayType = WzhPayType.ALIPAY_TYPE;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("充值");
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_recharge;
  }

  @Override
  protected void initData() {
    selectPayType(WzhPayType.ALIPAY_TYPE);
    WzhToolUtil.setPriceTwoPoint(et_recharge_money);
    // Needed for refreshPaySuccessInfo to receive events; it is paired with the unregister in
    // onDestroy.
    EventBus.getDefault().register(this);
  }

  /**
   * The three ids share this handler; any other id falls through the switch and does nothing.
   */
  @OnClick({R.id.tv_recharge_ok, R.id.ll_recharge_alipay, R.id.ll_recharge_wechat})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_recharge_alipay:
        selectPayType(WzhPayType.ALIPAY_TYPE);
        break;
      case R.id.ll_recharge_wechat:
        selectPayType(WzhPayType.WECHAT_TYPE);
        break;
      case R.id.tv_recharge_ok:
        rechargeMoney();
        break;
    }
  }

  /**
   * 选择充值方式
   */
  private void selectPayType(WzhPayType payType) {
    // Leaves exactly one icon selected: for example, passing WECHAT_TYPE sets the first icon false
    // and the second true.
    iv_alipay_select.setSelected(payType == WzhPayType.ALIPAY_TYPE);
    iv_wechat_select.setSelected(payType == WzhPayType.WECHAT_TYPE);
    mCurrentPayType = payType;
  }

  private void rechargeMoney() {
    // Trimmed text; if it is empty after trimming, a prompt is shown and no request is sent.
    final String money = WzhUIUtil.etTextWithTrim(et_recharge_money);
    if (TextUtils.isEmpty(money)) {
      WzhUIUtil.showSafeToast("请输入金额");
    } else if (Float.parseFloat(money) <= 0) {
      WzhUIUtil.showSafeToast("充值金额不能为0");
    } else {
      Map<String, String> map = new HashMap<>();
      map.put("userId", MainApp.getUserId_2());
      // Type code for the server: "1" for ALIPAY_TYPE, and "2" for any other type.
      map.put("types", mCurrentPayType == WzhPayType.ALIPAY_TYPE ? "1" : "2");
      map.put("total", money);
      WzhWaitDialog.showDialog(this);
      WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/userRecharge",
          map,
          new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String orderInfo) {
              // Uses the captured money string and the pay type that is current when the response
              // arrives, so switching rows while the request is pending changes the type recorded
              // here.
              final PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
              paySuccessInfo.setMoney(money);
              // Marks this payment as not an order.
              paySuccessInfo.setOrder(false);
              // The server's response body is passed on unchanged as the order info for the pay
              // step.
              paySuccessInfo.setOrderInfo(orderInfo);
              paySuccessInfo.setOrderPayType(mCurrentPayType);
              paySuccessInfo.setOrderTime(WzhToolUtil.getCurrentTime());
              final WzhPayUtil wzhPayUtil = new WzhPayUtil(paySuccessInfo);
              wzhPayUtil.pay(RechargeActivity.this);
            }

            @Override
            public void onError() {
            }
          });
    }
  }

  @OnTextChanged(R.id.et_recharge_money)
  @Override
  protected void textChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    // Takes the value from the field itself, not the callback arguments; an empty field shows
    // "0.00", otherwise the parsed float is formatted by get2Point.
    final String s1 = WzhUIUtil.etTextWithTrim(et_recharge_money);
    String money = TextUtils.isEmpty(s1) ? "0.00" : WzhToolUtil.get2Point(Float.parseFloat(s1));
    tv_recharge_money.setText("充值:" + money + "元");
  }

  @Subscribe
  public void refreshPaySuccessInfo(PaySuccessInfo paySuccessInfo) {
    // Only a successful result closes the screen; any other PaySuccessInfo on the bus is ignored
    // here.
    if (paySuccessInfo.isSuccess()) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters after the base teardown so this destroyed activity gets no more payment events.
    EventBus.getDefault().unregister(this);
  }
}

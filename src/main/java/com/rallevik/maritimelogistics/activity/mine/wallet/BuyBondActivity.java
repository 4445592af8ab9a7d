/*
 * Lets the user pay a fixed bond by one of three payment types and sends that payment to the
 * server. initData sets the amount and the default type, and onClick either changes the selected
 * type or submits through uploadBond. A balance payment the balance cannot cover stops at a
 * recharge dialog and no request is sent. Otherwise the user id and type code are posted. On
 * success a balance payment ends with a toast, while the other two types pass the returned string,
 * amount and type to WzhPayUtil.pay.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.PaySuccessInfo;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.enums.WzhPayType;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PayOrder;
import com.rallevik.maritimelogistics.utils.WzhPayUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class BuyBondActivity extends WzhBaseActivity {

    @BindView(R.id.tv_bb_money2)
    TextView tvBbMoney2;
    @BindView(R.id.tv_bb_ok)
    TextView tvBbOk;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.et_bb_num)
    EditText etBbNum;
    @BindView(R.id.tv_bb_money)
    TextView tvBbMoney;
    @BindView(R.id.ll_bb_money)
    LinearLayout llBbMoney;
    @BindView(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @BindView(R.id.ll_bb_alipay)
    LinearLayout llBbAlipay;
    @BindView(R.id.iv_wechat_select)
    ImageView ivWechatSelect;
    @BindView(R.id.ll_bb_wechat)
    LinearLayout llBbWechat;
    @BindView(R.id.iv_balance_select)
    ImageView ivBalanceSelect;
    @BindView(R.id.ll_bb_balance)
    LinearLayout llBbBalance;

    private String mTotalMoney;
    /**
     * The bond amount is set once in initData and read by the label, the balance check and the
     * payment info, so all three always use the same number.
     */
    private float mBondMoney;
    /**
     * Starts as ALIPAY_TYPE and is changed only through selectPayType, which keeps it in step with
     * the three selection icons.
     */
    private WzhPayType mCurrentPayType = WzhPayType.ALIPAY_TYPE;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("交服务保证金");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_buy_bond;
    }


    @Override
    protected void initData() {
        boolean isOwner = mUserStatus == UserStatus.Owner;
        if (isOwner) {
        }
        // The amount is fixed here rather than read from input, so every path below works with
        // 2000.
        mBondMoney = 2000f;
        tvBbMoney2.setText("保证金:" + WzhToolUtil.get2Point(mBondMoney) + "元");
        // Makes the icons match the field's default, so the Alipay row shows as selected when the
        // screen opens.
        selectPayType(WzhPayType.ALIPAY_TYPE);
    }

    /**
     * Each icon compares against the same payType, so exactly one of the three ends up selected;
     * the field is updated after the icons.
     */
    private void selectPayType(WzhPayType payType) {
        ivAlipaySelect.setSelected(payType == WzhPayType.ALIPAY_TYPE);
        ivWechatSelect.setSelected(payType == WzhPayType.WECHAT_TYPE);
        ivBalanceSelect.setSelected(payType == WzhPayType.BALANCE_TYPE);
        mCurrentPayType = payType;
    }

    @Override
    @OnClick({R.id.ll_bb_alipay, R.id.ll_bb_wechat, R.id.ll_bb_balance, R.id.tv_bb_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bb_alipay:
                selectPayType(WzhPayType.ALIPAY_TYPE);
                break;
            case R.id.ll_bb_wechat:
                selectPayType(WzhPayType.WECHAT_TYPE);
                break;
            case R.id.ll_bb_balance:
                selectPayType(WzhPayType.BALANCE_TYPE);
                break;
            case R.id.tv_bb_ok:
                uploadBond();
                break;
        }
    }

    private void uploadBond() {
        // The balance is checked only for the balance type, e.g. a balance of 1500 is less than
        // 2000, so the recharge dialog opens and nothing is posted.
        if (mCurrentPayType == WzhPayType.BALANCE_TYPE && MainApp.sUserModel.getBalance() < mBondMoney) {
            new PayOrder().showRechargeDialog(this, true);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        // pay type code: 1 = Alipay, 2 = WeChat, 3 = balance
        String type = mCurrentPayType == WzhPayType.ALIPAY_TYPE ? "1" : (mCurrentPayType == WzhPayType.WECHAT_TYPE ? "2" : "3");
        map.put("type", type);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/userBond", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(final String orderInfo) {
                // The field is read when the response arrives, so this branch follows whichever
                // type is selected at that moment.
                if (mCurrentPayType == WzhPayType.BALANCE_TYPE) {
                    WzhUIUtil.showSafeToast("保证金上交成功");
                } else {
                    // The response body is treated as order info and bundled with the amount, the
                    // chosen type and the current time, so WzhPayUtil can start the payment.
                    PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
                    paySuccessInfo.setMoney(WzhToolUtil.get2Point(mBondMoney));
                    paySuccessInfo.setOrder(false);
                    paySuccessInfo.setOrderInfo(orderInfo);
                    paySuccessInfo.setOrderPayType(mCurrentPayType);
                    paySuccessInfo.setOrderTime(WzhToolUtil.getCurrentTime());
                    WzhPayUtil wzhPayUtil = new WzhPayUtil(paySuccessInfo);
                    wzhPayUtil.pay(BuyBondActivity.this);
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}

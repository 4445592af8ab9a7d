/*
 * Lets the user withdraw part of the wallet balance to the bank card held in the UserModel taken
 * from the launching intent. initData shows the balance in the amount hint and fills the card
 * fields. The confirm button is enabled only while the card fields and the amount are all
 * non-empty. A click checks the amount against zero and the balance, then opens a PayDialog for
 * the pay password. The entered password drives the userCash request, which on success closes the
 * dialog and opens WithSuccessActivity.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.other.PayDialog;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class WithDrawActivity extends WzhBaseActivity {

    @BindView(R.id.tv_withdraw_card_no)
    TextView tv_withdraw_card_no;
    @BindView(R.id.ll_withdraw_bank_card)
    LinearLayout ll_withdraw_bank_card;
    @BindView(R.id.tv_withdraw_card_msg)
    TextView tv_withdraw_card_msg;
    @BindView(R.id.tv_withdraw_card_name)
    TextView tv_withdraw_card_name;
    @BindView(R.id.et_withdraw_money)
    EditText et_withdraw_money;
    @BindView(R.id.tv_withdraw_num)
    TextView tv_withdraw_num;
    @BindView(R.id.btn_withdraw_confirm)
    Button btn_withdraw_confirm;

    /**
     * Created on the first confirm and reused after that, so repeated attempts share one dialog.
     */
    private PayDialog mPayDialog;
    /**
     * Read from the intent in initTitleBar and reported through checkLoadData. setBankCardMsg,
     * withdraw and confirmWithdraw all read the balance, the card and the id from it.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("提现");
        mUserModel = CommonUtil.getUserModel(getIntent());

    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initData() {
        setBankCardMsg();
    }

    private void setBankCardMsg() {
        // 这是余额
        et_withdraw_money.setHint("可转出金额:" + WzhToolUtil.get2Point(mUserModel.getBalance()) + "元");
        WzhToolUtil.setPriceTwoPoint(et_withdraw_money);

        // 这是银行卡信息
        BankCardInfo bankCardInfo = mUserModel.getBankCardInfo();
        // Without a card the three card views are left as they are. If they stay empty,
        // textChanged never enables the confirm button.
        if (bankCardInfo != null) {
            tv_withdraw_card_no.setText(StringUtil.replacePwdStr(bankCardInfo.getCarNo()));
            tv_withdraw_card_msg.setText(bankCardInfo.getBankName());
            tv_withdraw_card_name.setText(bankCardInfo.getName());
        }
    }

    @Override
    @OnClick(R.id.btn_withdraw_confirm)
    public void onClick(View view) {
        // The base handler runs first; only the confirm button's id is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_withdraw_confirm:
                withdraw();
                break;
        }
    }

    private void withdraw() {
        String money = WzhUIUtil.etTextWithTrim(et_withdraw_money);
        float withDraw = Float.parseFloat(money);
        // Zero or a negative amount shows a toast and stops before the balance is looked at.
        if (withDraw <= 0) {
            WzhUIUtil.showSafeToast("提现金额必须大于0");
            return;
        }
        // The balance is compared in the same form shown in the hint: the get2Point string is
        // parsed back to a float. For example, entering 50 against a balance that parses to 30.00
        // shows the over-balance toast and stops, while 30 passes on to the password dialog.
        String balance = WzhToolUtil.get2Point(mUserModel.getBalance());
        if (withDraw > Float.parseFloat(balance)) {
            WzhUIUtil.showSafeToast("提现金额不能大于余额");
            return;
        }

        showPayPwdDialog();
    }

    // 这是交易密码弹窗
    private void showPayPwdDialog() {
        // The amount is read again from the field, so the dialog shows the field's current trimmed
        // text parsed as a float.
        String money = WzhUIUtil.etTextWithTrim(et_withdraw_money);
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(WithDrawActivity.this);
        }
        // The listener passes whatever the dialog returns as the password to confirmWithdraw.
        mPayDialog.showPayDialog("提现", "提现金额", Float.parseFloat(money), new PayDialog.OnPayListener() {
            @Override
            public void onPay(String content) {
                confirmWithdraw(content);
            }
        });
    }

    // 这是提现请求
    private void confirmWithdraw(String payPwd) {
        // An empty password only shows a toast; no request is sent.
        if (TextUtils.isEmpty(payPwd)) {
            WzhUIUtil.showSafeToast("请输入密码");
            return;
        }
        String money = WzhUIUtil.etTextWithTrim(et_withdraw_money);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserModel.getId());
        // total is sent as the trimmed text, not the parsed float, so the server receives exactly
        // what was typed, such as "12.50".
        params.put("total", money);
        // The password is put in the params only after going through SHA.encryptToSHA, never as
        // typed.
        params.put("password", SHA.encryptToSHA(payPwd));
        WzhWaitDialog.showDialog(WithDrawActivity.this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/userCash", params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String result) {
                // The password dialog is closed before the success screen opens.
                if (mPayDialog != null) mPayDialog.dismiss();
                WzhUIUtil.startActivity(WithSuccessActivity.class);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    @OnTextChanged(R.id.et_withdraw_money)
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // The state is recomputed on every edit of the amount. The card fields count only if
        // setBankCardMsg or the layout gave them text. For example, with all card fields filled,
        // clearing the amount disables the button again.
        String str_withdraw_card_no = tv_withdraw_card_no.getText().toString();
        String str_withdraw_card_msg = tv_withdraw_card_msg.getText().toString();
        String str_withdraw_card_name = tv_withdraw_card_name.getText().toString();
        String str_withdraw_money = et_withdraw_money.getText().toString().trim();
        if (!TextUtils.isEmpty(str_withdraw_card_no) &&
                !TextUtils.isEmpty(str_withdraw_card_msg) &&
                !TextUtils.isEmpty(str_withdraw_card_name) &&
                !TextUtils.isEmpty(str_withdraw_money)) {
            btn_withdraw_confirm.setEnabled(true);
        } else {
            btn_withdraw_confirm.setEnabled(false);
        }
    }

}

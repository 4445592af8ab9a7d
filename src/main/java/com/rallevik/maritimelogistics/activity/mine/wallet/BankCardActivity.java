/*
 * Collects a bank card number, two names and an SMS code, and posts them with the logged-in user's
 * id. textChanged enables the add button only while all four trimmed fields are non-empty. onClick
 * sends either the SMS code request or the add request. addBankCard checks the card number length,
 * shows a wait dialog and posts the map. On a response it confirms with a toast and closes the
 * screen.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class BankCardActivity extends WzhBaseActivity {

    @BindView(R.id.et_bank_card_no)
    EditText et_bank_card_no;

    @BindView(R.id.et_bank_card_name)
    EditText et_bank_card_name;

    @BindView(R.id.et_bank_card_ck_name)
    EditText et_bank_card_ck_name;

    @BindView(R.id.et_bank_card_vcode)
    EditText et_bank_card_vcode;

    @BindView(R.id.btn_bank_card_vcode)
    Button btn_bank_card_vcode;

    @BindView(R.id.btn_bank_card_add)
    Button btn_bank_card_add;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("银行卡");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_bank_card;
    }

    /**
     * Nothing is set up here. The add button keeps the enabled state from the layout until the
     * first edit triggers textChanged.
     */
    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.btn_bank_card_add, R.id.btn_bank_card_vcode})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_bank_card_add:
                addBankCard();
                break;
            case R.id.btn_bank_card_vcode:
                sendPwdVcode();
                break;
        }
    }

    /**
     * Asks for an SMS code for the phone on the global user model. The "4" argument and the button
     * are handed to CommonUtil.sendSmsCode as they are.
     */
    private void sendPwdVcode() {
        // 发送验证码
        CommonUtil.sendSmsCode(this, MainApp.sUserModel.getPhone(), "4", btn_bank_card_vcode);
    }

    private void addBankCard() {
        String bankCardNo = WzhUIUtil.etTextWithTrim(et_bank_card_no);
        // Length is the only format rule here: a 15-character number is rejected with a toast,
        // while 16 or more passes.
        if (bankCardNo.length() < 16) {
            WzhUIUtil.showSafeToast("银行卡号格式错误");
            return;
        }
        // The other three fields are not checked again here. textChanged has already kept the add
        // button disabled while any of them is empty.
        String cardName = WzhUIUtil.etTextWithTrim(et_bank_card_name);
        String ckCardName = WzhUIUtil.etTextWithTrim(et_bank_card_ck_name);
        String cardVcode = WzhUIUtil.etTextWithTrim(et_bank_card_vcode);
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("cardNo", bankCardNo);
        map.put("name", ckCardName);
        map.put("bankName", cardName);
        map.put("code", cardVcode);

        // The dialog is shown before the post starts. On a response the toast appears and finish()
        // returns to the previous screen.
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.1/logistics/api/userApiController/userAddBankCard", map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                WzhUIUtil.showSafeToast("已添加银行卡");
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }


    @Override
    @OnTextChanged({R.id.et_bank_card_no, R.id.et_bank_card_name, R.id.et_bank_card_ck_name, R.id.et_bank_card_vcode})
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Each change in any one field re-reads all four, because the callback arguments describe
        // only the field that changed. Trimming means a field holding only spaces counts as empty
        // and keeps the button disabled.
        String cardNo = WzhUIUtil.etTextWithTrim(et_bank_card_no);
        String cardName = WzhUIUtil.etTextWithTrim(et_bank_card_name);
        String ckCardName = WzhUIUtil.etTextWithTrim(et_bank_card_ck_name);
        String cardVcode = WzhUIUtil.etTextWithTrim(et_bank_card_vcode);
        btn_bank_card_add.setEnabled(!TextUtils.isEmpty(cardNo)
                && !TextUtils.isEmpty(cardName)
                && !TextUtils.isEmpty(ckCardName)
                && !TextUtils.isEmpty(cardVcode));
    }
}

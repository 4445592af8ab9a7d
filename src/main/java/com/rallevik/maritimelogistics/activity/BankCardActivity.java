/*
 * Adds a bank card through a four-field form: card number, bank name, holder name and SMS code.
 * Each edit re-runs textChanged, which enables the add button only while all four trimmed fields
 * are non-empty. The code button asks the server to text a code to the logged-in user's phone and
 * then starts a 60-second countdown on that button. The add button checks the card number length,
 * posts the card, and on success records a shared-preferences flag and closes.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class BankCardActivity extends WzhBaseActivity {
    @ViewInject(R.id.et_bank_card_no)
    private EditText et_bank_card_no;
    @ViewInject(R.id.et_bank_card_name)
    private EditText et_bank_card_name;
    @ViewInject(R.id.et_bank_card_ck_name)
    private EditText et_bank_card_ck_name;
    @ViewInject(R.id.et_bank_card_vcode)
    private EditText et_bank_card_vcode;

    @ViewInject(R.id.btn_bank_card_vcode)
    private Button btn_bank_card_vcode;

    @ViewInject(R.id.btn_bank_card_add)
    private Button btn_bank_card_add;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_bank_card);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("银行卡");
    }

    @Override
    protected void bindListener() {
        btn_bank_card_vcode.setOnClickListener(this);
        btn_bank_card_add.setOnClickListener(this);

        // The activity is the watcher for all four fields, so editing any one of them recomputes
        // the add button's state.
        et_bank_card_no.addTextChangedListener(this);
        et_bank_card_name.addTextChangedListener(this);
        et_bank_card_ck_name.addTextChangedListener(this);
        et_bank_card_vcode.addTextChangedListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.btn_bank_card_vcode:
                sendPwdVcode();
                break;

            case R.id.btn_bank_card_add:
                // The keyboard is closed before validation, so it is hidden even when the number
                // is then rejected.
                UIUtil.closeKeyboard(et_bank_card_no);
                String bankCardNo = UIUtil.etTextWithTrim(et_bank_card_no);

                // Only a minimum length is checked. A 15-character number gets an error toast,
                // while 16 or more is sent on without checking that it is all digits.
                if (bankCardNo.length() < 16) {
                    UIUtil.showSafeToast("银行卡号格式错误");
                    break;
                }

                addBankCard(bankCardNo);

                break;
        }
    }


    /**
     * The code goes to the phone stored in MainApp.sUserInfo, with type "4". Unlike addBankCard,
     * no wait dialog is shown.
     */
    private void sendPwdVcode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", MainApp.sUserInfo.phone);
        map.put("type", "4");

        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The countdown starts only after a successful reply, so a failed request starts
                // no timer.
                ToolUtil.sendCountDownTimeVcode(60, btn_bank_card_vcode, "发送验证码");
                UIUtil.closeKeyboard(et_bank_card_vcode);
            }

            @Override
            public void errorJson() {
                UIUtil.closeKeyboard(et_bank_card_vcode);
            }
        }));
    }


    /**
     * The other three fields are read again at send time instead of being cached by textChanged.
     */
    private void addBankCard(String bankCardNo) {
        String cardName = UIUtil.etTextWithTrim(et_bank_card_name);
        String ckCardName = UIUtil.etTextWithTrim(et_bank_card_ck_name);
        String cardVcode = UIUtil.etTextWithTrim(et_bank_card_vcode);

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUserInfo.id);
        map.put("cardNo", bankCardNo);
        // The holder-name field is sent as "name" and the bank-name field as "bankName".
        map.put("name", ckCardName);
        map.put("bankName", cardName);
        map.put("code", cardVcode);

        WzhWaitDialog.showDialog();
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/userAddBankCard", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                UIUtil.showSafeToast("添加银行卡成功");

                // The flag is written only on success. It is stored under "isAddBankCard" for
                // other screens to read.
                WzhSpUtil.putSp("isAddBankCard", true);
                finish();


            }

            @Override
            public void errorJson() {

            }
        }));


    }


    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String cardNo = UIUtil.etTextWithTrim(et_bank_card_no);
        String cardName = UIUtil.etTextWithTrim(et_bank_card_name);
        String ckCardName = UIUtil.etTextWithTrim(et_bank_card_ck_name);
        String cardVcode = UIUtil.etTextWithTrim(et_bank_card_vcode);

        // Fields are trimmed first, so input made only of spaces counts as empty and keeps the
        // button disabled.
        btn_bank_card_add.setEnabled(!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardName)
                && !TextUtils.isEmpty(ckCardName)
                && !TextUtils.isEmpty(cardVcode));
    }
}

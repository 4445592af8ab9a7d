/*
 * Edits an existing bank card and saves it after SMS verification. initData prefills the number,
 * bank name and holder name from the passed BankCardInfo and keeps its id. Every text change
 * re-checks all four fields to enable the save button and show each clear icon. The code button
 * asks the server for an SMS code and starts a 60-second countdown on the button. Saving posts the
 * trimmed fields with the card id and the current user's id, then sets a static success flag and
 * closes the screen.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存银行卡
 */
public class EditBankCardActivity extends WzhBaseActivity {
    /**
     * Sent back as "id" in saveBankCard so the server updates this card rather than adding one.
     */
    private String mBankCardId;

    @ViewInject(R.id.iv_delete_1)
    private ImageView iv_delete_1;
    @ViewInject(R.id.iv_delete_2)
    private ImageView iv_delete_2;
    @ViewInject(R.id.iv_delete_3)
    private ImageView iv_delete_3;
    @ViewInject(R.id.et_edit_bc_no)
    private EditText et_edit_bc_no;
    @ViewInject(R.id.et_edit_bc_msg)
    private EditText et_edit_bc_msg;
    @ViewInject(R.id.et_edit_bc_name)
    private EditText et_edit_bc_name;
    @ViewInject(R.id.et_edit_bc_vcode)
    private EditText et_edit_bc_vcode;
    @ViewInject(R.id.btn_edit_bc_vcode)
    private Button btn_edit_bc_vcode;
    @ViewInject(R.id.btn_edit_bc_save)
    private Button btn_edit_bc_save;
    /**
     * Static, so it outlives this activity instance; set only after a successful save and never
     * reset in this class.
     */
    public static boolean isSaveCardSuccess;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_edit_bank_card);
    }

    @Override
    protected void initData() {
        tv_base_left.setText("编辑银行卡");
        BankCardInfo bankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bankCardInfo");
        setBankCardMsg(bankCardInfo);
    }

    private void setBankCardMsg(BankCardInfo bankCardInfo) {
        // The extra must be present: the id is read before any null check, and empty text fields
        // are simply left blank.
        mBankCardId = bankCardInfo.id;
        String carNo = bankCardInfo.carNo;
        if (!TextUtils.isEmpty(carNo)) {
            et_edit_bc_no.setText(carNo);
        }
        String bankName = bankCardInfo.bankName;
        if (!TextUtils.isEmpty(bankName)) {
            et_edit_bc_msg.setText(bankName);
        }
        String name = bankCardInfo.name;
        if (!TextUtils.isEmpty(name)) {
            et_edit_bc_name.setText(name);
        }
    }

    @Override
    protected void bindListener() {
        btn_edit_bc_vcode.setOnClickListener(this);
        btn_edit_bc_save.setOnClickListener(this);

        iv_delete_1.setOnClickListener(this);
        iv_delete_2.setOnClickListener(this);
        iv_delete_3.setOnClickListener(this);

        et_edit_bc_no.addTextChangedListener(this);
        et_edit_bc_msg.addTextChangedListener(this);
        et_edit_bc_name.addTextChangedListener(this);
        et_edit_bc_vcode.addTextChangedListener(this);

    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.iv_delete_2:
                et_edit_bc_msg.setText("");
                break;
            case R.id.iv_delete_1:
                et_edit_bc_no.setText("");
                break;
            case R.id.iv_delete_3:
                et_edit_bc_name.setText("");
                break;
            case R.id.btn_edit_bc_vcode:
                sendPwdVcode();
                break;
            case R.id.btn_edit_bc_save:
                // Only the card-number field is passed to close the keyboard.
                UIUtil.closeKeyboard(et_edit_bc_no);
                saveBankCard();
                break;
        }
    }

    /**
     * 保存银行卡
     */
    private void saveBankCard() {
        // All values are trimmed, so a field holding only spaces is sent as empty text.
        String cardNo = UIUtil.etTextWithTrim(et_edit_bc_no);
        String cardMsg = UIUtil.etTextWithTrim(et_edit_bc_msg);
        String cardName = UIUtil.etTextWithTrim(et_edit_bc_name);
        String cardVcode = UIUtil.etTextWithTrim(et_edit_bc_vcode);

        Map<String, String> map = new HashMap<>();

        map.put("id", mBankCardId);
        // Reads the logged-in user's id from the app-wide user info, which must be set before this
        // screen saves.
        map.put("userId", MainApp.sUserInfo.id);
        map.put("cardNo", cardNo);
        map.put("name", cardName);
        map.put("bankName", cardMsg);
        map.put("code", cardVcode);

        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/userUpdateBankCard", map,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        UIUtil.showSafeToast("保存成功");
                        isSaveCardSuccess = true;
                        finish();
                    }

                    @Override
                    public void errorJson() {

                    }
                }));

    }

    /**
     * 发送验证码
     */
    private void sendPwdVcode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", MainApp.sUserInfo.phone);
        map.put("type", "4");

        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The countdown starts only after the server accepts the request; the keyboard is
                // closed on both success and error.
                ToolUtil.sendCountDownTimeVcode(60, btn_edit_bc_vcode, "发送验证码");
                UIUtil.closeKeyboard(et_edit_bc_vcode);
            }

            @Override
            public void errorJson() {
                UIUtil.closeKeyboard(et_edit_bc_vcode);
            }
        }));
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String cardNo = UIUtil.etTextWithTrim(et_edit_bc_no);
        String cardMsg = UIUtil.etTextWithTrim(et_edit_bc_msg);
        String cardName = UIUtil.etTextWithTrim(et_edit_bc_name);
        String cardVcode = UIUtil.etTextWithTrim(et_edit_bc_vcode);
        // Save is enabled only when all four trimmed fields, including the SMS code, are
        // non-empty; clearing any one of them disables it again.
        btn_edit_bc_save.setEnabled(!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardMsg)
                && !TextUtils.isEmpty(cardName) && !TextUtils.isEmpty(cardVcode));
        // Each clear icon follows its own field; the code field has no clear icon. INVISIBLE keeps
        // the icon's space in the layout.
        iv_delete_1.setVisibility(!TextUtils.isEmpty(cardNo) ? View.VISIBLE : View.INVISIBLE);
        iv_delete_2.setVisibility(!TextUtils.isEmpty(cardMsg) ? View.VISIBLE : View.INVISIBLE);
        iv_delete_3.setVisibility(!TextUtils.isEmpty(cardName) ? View.VISIBLE : View.INVISIBLE);


    }
}

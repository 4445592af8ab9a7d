/*
 * Edits an existing bank card that arrives in the intent. It fills in the card number, bank name
 * and holder name, lets the user clear each of them, and requests an SMS code for the user's
 * stored phone. On save it posts the three card fields and the code together with the card id and
 * the user id. A text listener on all four inputs enables saving only when each trimmed value is
 * non-empty. After a successful save the card returned by the server is posted on the default
 * EventBus and the screen closes.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditBankCardActivity extends WzhBaseActivity {
    @BindView(R.id.et_edit_bc_no)
    EditText et_edit_bc_no;
    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;
    @BindView(R.id.et_edit_bc_msg)
    EditText et_edit_bc_msg;
    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;
    @BindView(R.id.et_edit_bc_name)
    EditText et_edit_bc_name;
    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;
    @BindView(R.id.et_edit_bc_vcode)
    EditText et_edit_bc_vcode;
    @BindView(R.id.btn_edit_bc_vcode)
    Button btn_edit_bc_vcode;
    @BindView(R.id.btn_edit_bc_save)
    Button btn_edit_bc_save;

    /**
     * Read from the intent and then used to fill the inputs and to supply the id on save; those
     * later uses call methods on it directly.
     */
    private BankCardInfo mBankCardInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("编辑银行卡");
        Intent intent = getIntent();
        // Read here so loadHttpDataResult can check it and setBankCardMsg can fill the fields; if
        // the extra is absent this is null.
        mBankCardInfo = (BankCardInfo) intent.getSerializableExtra("bankCardInfo");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_edit_bank_card;
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load result depends on the card passed in, not on a network request.
        return checkLoadData(mBankCardInfo);
    }

    @Override
    protected void initData() {
        setBankCardMsg();
    }

    private void setBankCardMsg() {
        // Setting the text also fires textChanged, so after loading, the clear icons show for the
        // fields that have text.
        et_edit_bc_no.setText(mBankCardInfo.getCarNo());
        et_edit_bc_msg.setText(mBankCardInfo.getBankName());
        et_edit_bc_name.setText(mBankCardInfo.getName());
    }

    @Override
    @OnClick({R.id.btn_edit_bc_vcode, R.id.btn_edit_bc_save,R.id.iv_delete_1, R.id.iv_delete_2,R.id.iv_delete_3})
    public void onClick(View v) {
        // The base class handles its own views first; the switch below reacts only to the five ids
        // bound here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete_1:
                et_edit_bc_no.setText("");
                break;
            case R.id.iv_delete_2:
                et_edit_bc_msg.setText("");
                break;
            case R.id.iv_delete_3:
                et_edit_bc_name.setText("");
                break;
            case R.id.btn_edit_bc_vcode:
                sendPwdVcode();
                break;
            case R.id.btn_edit_bc_save:
                saveBankCard();
                break;
        }
    }

    /**
     * Nothing is validated here; the save button is enabled only when textChanged finds all four
     * trimmed values non-empty.
     */
    private void saveBankCard() {
        String cardNo = WzhUIUtil.etTextWithTrim(et_edit_bc_no);
        String cardMsg = WzhUIUtil.etTextWithTrim(et_edit_bc_msg);
        String cardName = WzhUIUtil.etTextWithTrim(et_edit_bc_name);
        String cardVcode = WzhUIUtil.etTextWithTrim(et_edit_bc_vcode);
        Map<String, String> map = new HashMap<>();
        map.put("id", mBankCardInfo.getId());
        map.put("userId", MainApp.getUserId_2());
        map.put("cardNo", cardNo);
        map.put("name", cardName);
        map.put("bankName", cardMsg);
        map.put("code", cardVcode);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/userUpdateBankCard", map, new WzhRequestCallback<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo bankCardInfo) {
                WzhUIUtil.showSafeToast("已修改");
                // Subscribers that take a BankCardInfo receive the updated card before this screen
                // finishes.
                EventBus.getDefault().post(bankCardInfo);
                EditBankCardActivity.this.finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void sendPwdVcode() {
        // The code goes to the phone number stored for the current user, not a number typed here;
        // the button is passed in for sendSmsCode to use.
        CommonUtil.sendSmsCode(this, MainApp.sUserModel.getPhone(), "4", btn_edit_bc_vcode);
    }

    @Override
    @OnTextChanged({R.id.et_edit_bc_no, R.id.et_edit_bc_msg,R.id.et_edit_bc_name,R.id.et_edit_bc_vcode})
    protected void textChanged(CharSequence s, int start, int before, int count) {
        String cardNo = WzhUIUtil.etTextWithTrim(et_edit_bc_no);
        String cardMsg = WzhUIUtil.etTextWithTrim(et_edit_bc_msg);
        String cardName = WzhUIUtil.etTextWithTrim(et_edit_bc_name);
        String cardVcode = WzhUIUtil.etTextWithTrim(et_edit_bc_vcode);
        // Example: after loading, the number, bank and name are filled in but the code is empty,
        // so save stays false until a code is typed.
        boolean save = !TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(cardMsg)&&!TextUtils.isEmpty(cardName)&&!TextUtils.isEmpty(cardVcode);
        btn_edit_bc_save.setEnabled(save);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
        // fields are emptied or filled.
        iv_delete_1.setVisibility(!TextUtils.isEmpty(cardNo)? View.VISIBLE:View.INVISIBLE);
        iv_delete_2.setVisibility(!TextUtils.isEmpty(cardMsg)? View.VISIBLE:View.INVISIBLE);
        iv_delete_3.setVisibility(TextUtils.isEmpty(cardName)? View.INVISIBLE:View.VISIBLE);
    }
}

/*
 * Runs the sign-up screen. The user enters a phone number, an SMS code and a password twice, may
 * fill et_register_tjr, and ticks the protocol box; the three register buttons are enabled only
 * while the box is checked and the four required fields are non-empty. Each button opens
 * PortActivity under its own request code. onActivityResult turns that code into a user type and
 * passes it, with the chosen port's id, to userRegister, which validates the input, hashes the
 * password, posts the form and closes the screen on response.
 */
package com.rallevik.maritimelogistics.activity.user;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.order.PortActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.PortInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RegisterActivity extends WzhBaseActivity {
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.btn_register_vcode)
    Button btn_register_vcode;
    @BindView(R.id.et_register_vcode)
    EditText et_register_vcode;
    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;
    @BindView(R.id.et_register_again)
    EditText et_register_again;
    @BindView(R.id.et_register_tjr)
    EditText et_register_tjr;
    @BindView(R.id.cb_register_protocol)
    AppCompatCheckBox cb_register_protocol;
    @BindView(R.id.tv_register_protocol)
    TextView tv_register_protocol;
    @BindView(R.id.btn_register_hd)
    Button btn_register_hd;
    @BindView(R.id.btn_register_personal)
    Button btn_register_personal;
    @BindView(R.id.btn_register_company)
    Button btn_register_company;

    @Override
    protected void initTitleBar() {
        // Also shows tv_base_right, which onClick answers by asking for the CALL_PHONE permission.
        tv_base_center_title.setText("注册新用户");

        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("联系客服");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        String protocol = tv_register_protocol.getText().toString();

        SpannableStringBuilder builder = new SpannableStringBuilder(protocol);

        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(WzhUIUtil.getResources().getColor(R.color.orange));

        // The span covers indexes 1 to 4 because the end 5 is exclusive: in a ten-character label
        // the second through fifth characters turn orange. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncolored.
        builder.setSpan(orangeSpan,1,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_register_protocol.setText(builder);
    }

    @Override
    @OnClick({R.id.btn_register_vcode, R.id.cb_register_protocol, R.id.tv_register_protocol, R.id.btn_register_hd, R.id.btn_register_personal, R.id.btn_register_company})
    public void onClick(View view) {
        // One handler serves every listed view by id; the three register buttons differ only in
        // the request code they give selectPort.
        switch (view.getId()) {
            case R.id.tv_base_right:
                // Request code 202 links this request to doSomething on grant and to
                // doFailSomething on denial.
                applyPermission(202, new String[]{Manifest.permission.CALL_PHONE});
                break;

            case R.id.btn_register_vcode:
                sendRegisterVcode();
                break;

            case R.id.cb_register_protocol:

                setBtnEnable();

                break;

            case R.id.tv_register_protocol:
                registerProtocol();
                break;

            case R.id.btn_register_hd:
                selectPort(300);
                break;

            case R.id.btn_register_personal:
                selectPort(301);
                break;

            case R.id.btn_register_company:
                selectPort(302);
                break;

            default:
                break;
        }
    }

    private void selectPort(int type) {
        Intent intent = new Intent(RegisterActivity.this, PortActivity.class);
        // The request code comes back unchanged in onActivityResult and is the only record of
        // which button was pressed.
        startActivityForResult(intent, type);
    }


    @SuppressWarnings("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, as when PortActivity closes without a result, registers nothing, and only
        // result code 1 counts. The portInfo extra is cast to PortInfo for its id; 300 sends user
        // type "3", 301 sends "2" and 302 sends "1".
        if (data != null) {
            if (requestCode == 300 && resultCode == 1) {
                userRegister("3", ((PortInfo)data.getSerializableExtra("portInfo")).getId());
        }

            if (requestCode == 301 && resultCode == 1) {
                userRegister("2", ((PortInfo)data.getSerializableExtra("portInfo")).getId());
            }

            if (requestCode == 302 && resultCode == 1) {
                userRegister("1", ((PortInfo)data.getSerializableExtra("portInfo")).getId());
            }
        }
    }

    @PermissionSuccess(requestCode = 202)
    public void doSomething() {
        WzhToolUtil.callPhone("02000000000", RegisterActivity.this);
    }

    @PermissionFail(requestCode = 202)
    public void doFailSomething() {
        permissionDenied("电话");
    }

    @OnTextChanged({R.id.et_register_phone, R.id.et_register_vcode, R.id.et_register_pwd, R.id.et_register_again})
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        // Edits to the phone, the code or either password re-check the buttons; et_register_tjr is
        // not watched, so it never affects them.
        setBtnEnable();
    }

    private void registerProtocol() {
        WzhUIUtil.startActivity(RegisterProtocolActivity.class);
        bottomInActivity();
    }

    /**
     * 用户注册
     *
     * @param type 用户类型
     */
    private void userRegister(String type, String portId) {
        // Values are trimmed, so surrounding spaces neither affect validation nor reach the
        // server.
        String phone = WzhUIUtil.etTextWithTrim(et_register_phone);
        String code = WzhUIUtil.etTextWithTrim(et_register_vcode);
        String pwd = WzhUIUtil.etTextWithTrim(et_register_pwd);
        String againPwd = WzhUIUtil.etTextWithTrim(et_register_again);

        String tjr = WzhUIUtil.etTextWithTrim(et_register_tjr);

        // Stops at the first check that returns true and sends nothing; both password fields pass
        // the same rule before they are compared.
        if (CommonUtil.phoneError(phone) || CommonUtil.codeError(code) || CommonUtil.pwdError(pwd) || CommonUtil.pwdError(againPwd))
            return;

        // Compared after trimming, so "abc " and "abc" match.
        if (!pwd.equals(againPwd)) {
            WzhUIUtil.showSafeToast("两次密码输入不匹配");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("userType", type);
        // Only the SHA.encryptToSHA digest goes into the form; the repeated password is not sent.
        map.put("password", SHA.encryptToSHA(pwd));
        if (!TextUtils.isEmpty(portId)) {
            map.put("classId", portId);
        }

        // Checked only when non-empty; a malformed number shows a toast and returns before the
        // wait dialog, so nothing is posted.
        if (!TextUtils.isEmpty(tjr)) {
            if (WzhToolUtil.isPhone(tjr)) {
                map.put("tuiPhone", tjr);
            }else {
                WzhUIUtil.showSafeToast("推荐人手机号码格式错误");
                return;
            }
        }

        WzhWaitDialog.showDialog(RegisterActivity.this);

        final String url = "http://203.0.113.10/logistics/api/loginApiController/isUserNot";
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Any callback to onResponse counts as success: the body is not read before the
                // toast and finish.
                WzhUIUtil.showSafeToast("注册成功");
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * 发送注册验证码
     */
    private void sendRegisterVcode() {
        String phone = WzhUIUtil.etTextWithTrim(et_register_phone);

        CommonUtil.sendSmsCode(this, phone, "1", btn_register_vcode);
    }

    /**
     * 设置3个注册按钮的状态
     */
    private void setBtnEnable() {
        String phone = WzhUIUtil.etTextWithTrim(et_register_phone);
        String vcode = WzhUIUtil.etTextWithTrim(et_register_vcode);
        String pwd = WzhUIUtil.etTextWithTrim(et_register_pwd);
        String again = WzhUIUtil.etTextWithTrim(et_register_again);
        boolean isCheck = cb_register_protocol.isChecked();

        // All three buttons share one rule: with every field filled but the box unticked, all are
        // disabled, and ticking the box enables all three at once. The checkbox toggles before its
        // click listener runs, so isChecked already holds the new state.
        btn_register_hd.setEnabled(isCheck && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(again));
        btn_register_personal.setEnabled(isCheck && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(again));
        btn_register_company.setEnabled(isCheck && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(again));
    }
}

/*
 * Runs the sign-up screen, where the phone, password, confirmation and code fields and the
 * agreement checkbox decide whether the three account-type buttons are enabled, rechecked on every
 * edit and checkbox click. Sending a code first validates the phone and posts it to the SMS
 * endpoint, and on success starts a 60-second countdown on the code button. Each account-type
 * button validates the phone and both passwords, then posts the form with its own userType and a
 * SHA.encryptToSHA hash of the password, finishing the screen on a success response. The header's
 * right label dials the support line.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/*================================================
* 功    能：注册页面
* ================================================*/
public class RegisterActivity extends WzhBaseActivity {
    @ViewInject(R.id.btn_register_vcode)
    private Button btn_register_vcode;
    @ViewInject(R.id.et_register_phone)
    private EditText et_register_phone;
    @ViewInject(R.id.et_register_pwd)
    private EditText et_register_pwd;
    @ViewInject(R.id.et_register_again)
    private EditText et_register_again;
    @ViewInject(R.id.et_register_vcode)
    private EditText et_register_vcode;
    /**
     * Optional referrer phone: left empty, no tuiPhone is sent; when filled it must pass the same
     * phone check or registration stops.
     */
    @ViewInject(R.id.et_register_tjr)
    private EditText et_register_tjr;
    @ViewInject(R.id.btn_register_hd)
    private Button btn_register_hd;
    @ViewInject(R.id.btn_register_personal)
    private Button btn_register_personal;
    @ViewInject(R.id.btn_register_company)
    private Button btn_register_company;
    @ViewInject(R.id.tv_register_protocol)
    private TextView tv_register_protocol;
    /**
     * While unchecked, setBtnEnable keeps all three register buttons disabled regardless of the
     * text fields.
     */
    @ViewInject(R.id.cb_register_protocol)
    private CheckBox cb_register_protocol;


    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_register);
    }

    @Override
    protected void initData() {
        tv_base_center.setText("注册新用户");
        tv_base_right.setText("联系客服");
        // The span covers characters 8 through 11 of the text the layout gives this view, so that
        // text must be at least 12 characters long or setSpan throws; other wording shifts which
        // four characters turn orange.
        String  protocol = tv_register_protocol.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(protocol);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(UIUtil.getResources().getColor(R.color.orange));
        builder.setSpan(orangeSpan,8,12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_register_protocol.setText(builder);
    }

    @Override
    protected void bindListener() {
        // The activity itself is passed as both click listener and text watcher, so clicks reach
        // handlerClick and edits reach textChanged; the referrer field gets no watcher because it
        // does not affect button state.
        btn_register_vcode.setOnClickListener(this);
        btn_register_hd.setOnClickListener(this);
        btn_register_personal.setOnClickListener(this);
        btn_register_company.setOnClickListener(this);
        tv_register_protocol.setOnClickListener(this);
        et_register_phone.addTextChangedListener(this);
        et_register_pwd.addTextChangedListener(this);
        et_register_again.addTextChangedListener(this);
        et_register_vcode.addTextChangedListener(this);
        cb_register_protocol.setOnClickListener(this);
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void handlerClick(int ids) {
        // ids is matched against view ids; an id with no case is ignored.
        switch (ids){
            case R.id.tv_base_right:
                ToolUtil.callPhone("020-55501234",this);
                break;
            case R.id.btn_register_vcode://发送验证码
                sendRegisterVcode();
                break;
            // Checkbox clicks do not reach textChanged, so the enable check is re-run here
            // explicitly.
            case R.id.cb_register_protocol:
                setBtnEnable();
                break;
            case R.id.tv_register_protocol://注册协议
                registerProtocol();
                break;
            // The three buttons share one flow and differ only in the userType string sent: "3",
            // "2" or "1".
            case R.id.btn_register_hd:// 货代注册
                userRegister("3");
                break;
            case R.id.btn_register_personal:// 个人注册
                userRegister("2");
                break;
            case R.id.btn_register_company:// 企业注册
                userRegister("1");
                break;
        }
    }

    /**
     * Fires for every watched field, so each keystroke recomputes button state from all inputs.
     */
    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {
        setBtnEnable();
    }

    /**
     * 注册协议
     */
    private void registerProtocol() {
        UIUtil.startActivity(RegisterProtocolActivity.class);

    }

    /**
     * 检查手机格式
     */
    private boolean checkPhone() {
        // Returns false and shows a toast when ToolUtil.isPhone rejects the trimmed number;
        // callers stop at that point.
        boolean isOk = true;
        String phone = UIUtil.etTextWithTrim(et_register_phone);
        if (!ToolUtil.isPhone(phone)) {
            isOk = false;
            UIUtil.showSafeToast("手机号码格式错误");
        }
        return isOk;
    }

    /**
     * 检查密码
     */
    private boolean checkPwd() {
        boolean isSafeOk = false;
        String pwd = UIUtil.etTextWithTrim(et_register_pwd);
        String again_pwd = UIUtil.etTextWithTrim(et_register_again);
        // Both values are trimmed before comparing; length is tested before equality, so "abc"
        // typed in both fields gets the length message, not a match.
        if (pwd.length() < 6 || again_pwd.length() < 6) {
            UIUtil.showSafeToast("密码或确认密码不能小于6位");
        } else if (!pwd.equals(again_pwd)) {
            UIUtil.showSafeToast("两次密码输入不匹配");
        } else {
            isSafeOk = true;
        }
        return isSafeOk;
    }


    /**
     * 用户注册
     */
    private void userRegister(String type) {
        // && short-circuits: a bad phone shows only the phone toast and checkPwd does not run. The
        // code field is checked only by the non-empty rule in setBtnEnable.
        if (checkPhone() && checkPwd()) {
            String phone = UIUtil.etTextWithTrim(et_register_phone);
            String code = UIUtil.etTextWithTrim(et_register_vcode);
            String pwd = UIUtil.etTextWithTrim(et_register_pwd);
            String tjrPhone = UIUtil.etTextWithTrim(et_register_tjr);
            Map<String,String> map = new HashMap<>();
            map.put("phone",phone);
            map.put("code",code);
            map.put("userType",type);
            // Only the hashed password is sent; the confirmation value is used solely inside
            // checkPwd.
            map.put("password", SHA.encryptToSHA(pwd));
            // The referrer check runs before the dialog is shown, so a bad referrer aborts with a
            // toast and no request or dialog.
            if(!TextUtils.isEmpty(tjrPhone)){
                if(!ToolUtil.isPhone(tjrPhone)){
                    UIUtil.showSafeToast("手机号码格式错误");
                    return ;
                }
                map.put("tuiPhone",tjrPhone);
            }
            WzhWaitDialog.showDialog();//显示等待对话框
            String url = "http://203.0.113.10/logistics/api/loginApiController/isUserNot";
            // On a success response the toast is shown and finish() closes the screen, returning
            // the user to the previous one.
            WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    UIUtil.showSafeToast("注册成功");
                    finish();
                }

                @Override
                public void errorJson() {

                }
            }));
        }
    }


    /**
     * 发送注册验证码
     */
    private  void  sendRegisterVcode(){
        // An empty number gets its own message here; otherwise checkPhone would report it as a
        // format error.
        String  phone = UIUtil.etTextWithTrim(et_register_phone);
        if(TextUtils.isEmpty(phone)){
            UIUtil.showSafeToast("手机号码不能为空");
        }else {
            if(checkPhone()){
                Map<String,String> map = new HashMap<>();
                map.put("phone",phone);
                // The same type value "1" is sent on every code request from this screen.
                map.put("type","1");
                String url = "http://203.0.113.10/logistics/api/loginApiController/smsCode";
                WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    // On success the button, 60 and the label text are handed to
                    // ToolUtil.sendCountDownTimeVcode; the keyboard is closed on both success and
                    // error.
                    @Override
                    public void successJson(Object json) {
                        //发送成功
                        ToolUtil.sendCountDownTimeVcode(60,btn_register_vcode,"发送验证码");
                        UIUtil.closeKeyboard(et_register_phone);
                    }

                    @Override
                    public void errorJson() {
                        //发送验证码出错
                        UIUtil.closeKeyboard(et_register_phone);
                    }
                }));
            }
        }
    }

    /**
     * 设置注册按钮状态
     */
    private  void  setBtnEnable(){
        // All five conditions must hold: checkbox ticked and phone, code, password and
        // confirmation non-empty after trimming; the referrer is ignored. The same value goes to
        // all three buttons, so they are always enabled or disabled together.
        String phone = UIUtil.etTextWithTrim(et_register_phone);
        String vcode = UIUtil.etTextWithTrim(et_register_vcode);
        String pwd = UIUtil.etTextWithTrim(et_register_pwd);
        String pwdAgain = UIUtil.etTextWithTrim(et_register_again);
        boolean isCheck = cb_register_protocol.isChecked();
        btn_register_hd.setEnabled(isCheck&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(vcode)&&!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(pwdAgain));
        btn_register_personal.setEnabled(isCheck&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(vcode)&&!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(pwdAgain));
        btn_register_company.setEnabled(isCheck&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(vcode)&&!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(pwdAgain));
    }
}

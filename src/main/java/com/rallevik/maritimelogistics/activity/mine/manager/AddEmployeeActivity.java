/*
 * Screen where the logged-in user adds a sub-account from a phone number, an SMS code and a
 * password, plus a plate number when the user is an owner. initData and initTitleBar change labels
 * and the plate row according to mUserStatus. onClick sends the title bar's right text to
 * addEmployee and the code button to sendAddEmployeeVcode. addEmployee checks the input, builds a
 * form map, shows a wait dialog and posts the map; on success it shows a toast and closes. The
 * code must be requested first, because addEmployee rejects an empty code.
 */
package com.rallevik.maritimelogistics.activity.mine.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：这个将作为员工添加活动
 */
public class AddEmployeeActivity extends WzhBaseActivity {


    @BindView(R.id.tv_add_employee_car)
    TextView tv_add_employee_car; // 车牌号

    @BindView(R.id.et_add_car_no)
    EditText et_add_car_no; // 车牌号

    @BindView(R.id.rl_ae_car)
    RelativeLayout rl_ae_car; // 车牌号布局

    @BindView(R.id.tv_add_employee_account)
    TextView tv_add_employee_account; // 账号


    @BindView(R.id.et_add_employee_phone)
    EditText et_add_employee_phone; // 手机号
    @BindView(R.id.btn_update_pwd_vcode)
    Button btn_update_pwd_vcode; // 验证码按钮
    @BindView(R.id.et_add_employee_vcode)
    EditText et_add_employee_vcode; // 验证码

    @BindView(R.id.rl_setting_version) // 密码布局
            RelativeLayout rl_setting_version;

    @BindView(R.id.tv_add_employee_pwd)
    TextView tv_add_employee_pwd; // 密码

    @BindView(R.id.et_add_employee_pwd)
    EditText et_add_employee_pwd; // 密码


    @Override
    protected int successViewIds() {

        return R.layout.activity_add_employee;
    }

    @Override
    protected void initData() {

        // The plate row is visible only for Owner, and addEmployee checks the plate only for that
        // status.
        rl_ae_car.setVisibility(mUserStatus==UserStatus.Owner?View.VISIBLE:View.GONE); // 如果是当前货主 可以添加
        tv_add_employee_account.setText(mUserStatus == UserStatus.Forwarders ? "员工账号" : "司机账号");


    }


    @Override
    protected void initTitleBar() {

        // The right title text is the submit control, and the tv_base_right case in onClick
        // handles it.
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("添加");
        tv_base_center_title.setText(mUserStatus == UserStatus.Forwarders ? "添加员工" : "添加司机");

    }

    @OnClick({R.id.btn_update_pwd_vcode})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch picks this screen's own actions
        // by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:  // 添加
                addEmployee();
                break;
            case R.id.btn_update_pwd_vcode: // 获取验证码
                sendAddEmployeeVcode();
                break;
        }
    }

    private void addEmployee() {
        // All four fields are read trimmed, so input made only of spaces counts as empty.
        String phone = WzhUIUtil.etTextWithTrim(et_add_employee_phone);
        String vcode = WzhUIUtil.etTextWithTrim(et_add_employee_vcode);
        String pwd = WzhUIUtil.etTextWithTrim(et_add_employee_pwd);
        String carNo = WzhUIUtil.etTextWithTrim(et_add_car_no);

        // The plate is checked only for owners: "AB12" (4 chars) is rejected and "AB123" passes.
        // No upper length limit is checked here.
        if (mUserStatus == UserStatus.Owner) {
            if (TextUtils.isEmpty(carNo)) {
                WzhUIUtil.showSafeToast("请填写车牌号");
                return;
            }
            if (carNo.length() < 5) {
                WzhUIUtil.showSafeToast("车牌号只能输入5-18位");
                return;
            }
        }
        // Phone, code and password are required for every status.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vcode)||TextUtils.isEmpty(pwd)){
            WzhUIUtil.showSafeToast("请填写信息");
            return;
        }

        // When CommonUtil.phoneError returns true, the submission stops here without a further
        // message.
        if (CommonUtil.phoneError(phone)) return;


        Map<String, String> map = new HashMap<>();

        // carCode is put for every status, including non-owners whose plate row is hidden.
        map.put("userId", MainApp.getUserId_2());
        map.put("phone", phone);
        map.put("carCode", carNo);
        map.put("code", vcode);
        // The password goes through SHA.encryptToSHA, so the raw text never enters the map.
        map.put("password", SHA.encryptToSHA(pwd));

        WzhWaitDialog.showDialog(this);

        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/addSonUser", map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String testModel) {
                WzhUIUtil.showSafeToast("添加成功");
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendAddEmployeeVcode() {
        // The phone is read without any check here; CommonUtil.sendSmsCode gets it together with
        // the fixed type "3" and the code button.
        String phone = WzhUIUtil.etTextWithTrim(et_add_employee_phone);

        CommonUtil.sendSmsCode(this, phone, "3", btn_update_pwd_vcode);

    }
}

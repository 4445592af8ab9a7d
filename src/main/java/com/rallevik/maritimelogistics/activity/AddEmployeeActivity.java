/*
 * Adds a sub-account under the signed-in user: an employee for a Forwarders user, or a driver with
 * a plate number for an Owner. initData(UserStatus) stores the role and adjusts the title and
 * visible fields. addEmployee later reads that stored role to decide whether the plate is
 * required. The user first asks for a verification code through sendAddEmployeeVcode. addEmployee
 * then posts the phone, code, plate and a SHA digest of the password, and closes the screen on
 * success.
 */
package com.rallevik.maritimelogistics.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class AddEmployeeActivity extends WzhBaseActivity {
	private UserStatus mUserStatus;
	@ViewInject(R.id.btn_update_pwd_vcode)
	private Button btn_update_pwd_vcode;
	@ViewInject(R.id.rl_ae_car)
	private RelativeLayout rl_ae_car;
	@ViewInject(R.id.et_add_car_no)
	private EditText et_add_car_no;
	@ViewInject(R.id.tv_add_employee_account)
	private TextView tv_add_employee_account;
	@ViewInject(R.id.et_add_employee_phone)
	private EditText et_add_employee_phone;
	@ViewInject(R.id.et_add_employee_vcode)
	private EditText et_add_employee_vcode;
	@ViewInject(R.id.et_add_employee_pwd)
	private EditText et_add_employee_pwd;

	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_add_employee);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initData(UserStatus userStatus) {
		mUserStatus = userStatus;
		tv_base_right.setText("添加");
		switch (userStatus) {
		case Forwarders:
			tv_base_left.setText("添加员工");
			break;
		case Owner:
			tv_base_left.setText("添加司机");
			// The plate row is made visible only for Owner. Every other role leaves it at its
			// layout visibility.
			rl_ae_car.setVisibility(View.VISIBLE);
			tv_add_employee_account.setText("司机账号");
			break;
		}

	}

	@Override
	protected void bindListener() {
		tv_base_right.setOnClickListener(this);
		btn_update_pwd_vcode.setOnClickListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.tv_base_right:
			addEmployee();
			break;
		case R.id.btn_update_pwd_vcode:
			sendAddEmployeeVcode();
			break;
		}
	}

	private void addEmployee() {
		String account = UIUtil.etTextWithTrim(et_add_employee_phone);
		String vcode = UIUtil.etTextWithTrim(et_add_employee_vcode);
		String pwd = UIUtil.etTextWithTrim(et_add_employee_pwd);
		String carNo = UIUtil.etTextWithTrim(et_add_car_no);
		// The plate is checked only for Owner, and that check runs before the shared checks. For
		// example, a four-character plate returns here and the phone is never validated.
		if (mUserStatus == UserStatus.Owner) {
			if (TextUtils.isEmpty(carNo)) {
				UIUtil.showSafeToast("请填写车牌号");
				return;
			} else if (carNo.length() < 5) {
				UIUtil.showSafeToast("车牌号只能输入5-18位");
				return;
			}
		}

		// All three fields must be non-empty before ToolUtil.isPhone checks the phone format.
		// Otherwise one generic prompt is shown.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(vcode) || TextUtils.isEmpty(pwd)) {
			UIUtil.showSafeToast("请填写信息");
		} else if (!ToolUtil.isPhone(account)) {
			UIUtil.showSafeToast("手机号码格式错误");
		} else {
			Map<String, String> map = new HashMap<>();
			map.put("userId", MainApp.sUserInfo.id);
			map.put("phone", account);
			// carCode is sent for every role. For non-owners it carries whatever trimmed text the
			// plate field holds.
			map.put("carCode", carNo);
			map.put("code", vcode);
			// The password goes into the request only as the output of SHA.encryptToSHA, never as
			// typed.
			map.put("password", SHA.encryptToSHA(pwd));
			WzhWaitDialog.showDialog();
			WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/addSonUser", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
				@Override
				public void successJson(Object json) {
					UIUtil.showSafeToast("添加成功");
					AddEmployeeActivity.this.finish();
				}

				@Override
				public void errorJson() {

				}
			}));
		}
	}

	private void sendAddEmployeeVcode() {
		String account = UIUtil.etTextWithTrim(et_add_employee_phone);
		// Only emptiness is checked here. The phone format is checked later, in addEmployee.
		if (TextUtils.isEmpty(account)) {
			UIUtil.showSafeToast("手机号码不能为空");
		} else {
			Map<String, String> map = new HashMap<>();
			map.put("phone", account);
			map.put("type", "3");
			WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/smsCode", map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
				@Override
				public void successJson(Object json) {
					// The 60-count countdown on the code button starts only after the server
					// accepts the request, together with the label text passed in.
					ToolUtil.sendCountDownTimeVcode(60, btn_update_pwd_vcode, "发送验证码");
					UIUtil.closeKeyboard(et_add_employee_phone);
				}

				@Override
				public void errorJson() {
					// The keyboard is closed on failure as well as on success, so both outcomes
					// leave the phone field unfocused for typing.
					UIUtil.closeKeyboard(et_add_employee_phone);
				}
			}));
		}
	}

	@Override
	protected void textChanged(CharSequence c, int start, int before, int count) {

	}
}

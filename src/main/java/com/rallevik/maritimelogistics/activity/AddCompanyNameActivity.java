/*
 * Takes a company name for a booking and posts it to the server, either as a new record or as an
 * edit of an existing one. initData reads the "isEditBooking" flag and the BoatInfo from the
 * starting intent, and addCompany depends on both, so initData has to run before any save. A click
 * on the right title view goes through saveCompanyName, which checks the trimmed text. addCompany
 * then picks the update or save endpoint and, on success, opens BookingManagerActivity.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.BoatInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class AddCompanyNameActivity extends WzhBaseActivity {
	private boolean isEditBooking;
	private BoatInfo mBoatInfo;

	@ViewInject(R.id.et_ac_name)
	private EditText et_ac_name;

	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_add_company_name);
	}

	@Override
	protected void initData() {
		// When the extra is absent, the flag defaults to false, so the screen opens in add mode.
		isEditBooking = getIntent().getBooleanExtra("isEditBooking", false);
		mBoatInfo = (BoatInfo) getIntent().getSerializableExtra("boatInfo");
		if (isEditBooking) {
			tv_base_left.setText("修改公司名称");
			tv_base_right.setText("修改");
			// In edit mode mBoatInfo is dereferenced here, so an edit launch must carry a
			// "boatInfo" extra.
			if (!TextUtils.isEmpty(mBoatInfo.name)) {
				et_ac_name.setText(mBoatInfo.name);
			}
		}else {
			tv_base_left.setText("添加公司名称");
			tv_base_right.setText("保存");
		}
	}

	@Override
	protected void bindListener() {
		tv_base_right.setOnClickListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.tv_base_right:
			saveCompanyName();
			break;
		}
	}
	private void saveCompanyName(){
		// Text is trimmed before the empty check, so input made only of spaces is refused with a
		// toast and no request is sent.
		String name = UIUtil.etTextWithTrim(et_ac_name);
		if (TextUtils.isEmpty(name)) {
			UIUtil.showSafeToast("请输入公司名称");
		}else{
			UIUtil.closeKeyboard(et_ac_name);
			addCompany(name);
		}

	}
	private void addCompany(String name){
		String url = "";
		Map<String, String> map = new HashMap<>();
		map.put("userId", MainApp.sUserInfo.id);
		// The company name picked on the previous screen is sent as "remark", while the name typed
		// here is sent as "companyName".
		map.put("remark", mBoatInfo.companyName);
		map.put("companyName", name);
		// The update endpoint, with the record id, is used only when editing and the BoatInfo has
		// a non-empty id. An edit whose BoatInfo has no id is posted to the save endpoint instead.
		if (isEditBooking&&!TextUtils.isEmpty(mBoatInfo.id)) {
			map.put("id", mBoatInfo.id);
			url = "http://203.0.113.10/logistics/api/userApiController/updateBooking";
		}else{
			url = "http://203.0.113.10/logistics/api/userApiController/saveBooking";
		}
		WzhWaitDialog.showDialog();
		WzhOkHttpClient.post(url, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
			@Override
			public void successJson(Object json) {
				if (isEditBooking) {
					UIUtil.showSafeToast("修改成功");
				}else{
					UIUtil.showSafeToast("添加成功");
				}
				// On success, in both modes, BookingManagerActivity is started with the boolean
				// extra "addCompany" set to true.
				Intent intent = new Intent(UIUtil.getMainContext(),BookingManagerActivity.class);
				intent.putExtra("addCompany",true);
				UIUtil.startActivity(intent);
			}

			@Override
			public void errorJson() {

			}
		}));
	}
	@Override
	protected void textChanged(CharSequence c, int start, int before, int count) {

	}
}

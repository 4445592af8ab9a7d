/*
 * Adds a frequently-run route by letting the user pick a province and city and posting that pair
 * for the signed-in user. A tap on the address row sets the global MainApp.isAddRoute flag and
 * opens ProvinceActivity. The chosen ids and city name come back in a new intent through
 * onNewIntent, and onResume clears the flag whenever this screen is shown again. Before posting,
 * the pick is compared with the route list passed in as "routeInfo", so a province/city pair that
 * already exists is refused.
 */
package com.rallevik.maritimelogistics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.RouteInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRouteActivity extends WzhBaseActivity {
	private String mCityId;
	private String mProvinceId;
	private RouteInfo mRouteInfo;
	@ViewInject(R.id.rl_ar_address)
	private RelativeLayout rl_ar_address;
	 @ViewInject(R.id.tv_ar_address)
	 private TextView tv_ar_address;
    @ViewInject(R.id.btn_ar_add)
    private Button btn_ar_add;
	@Override
	protected View contentView() {
		return UIUtil.getLayout(R.layout.activity_add_route);
	}

	@Override
	protected void initData() {
		// Holds the user's existing routes for the duplicate check. It may be null when the extra
		// was not passed.
		mRouteInfo = (RouteInfo) getIntent().getSerializableExtra("routeInfo");
		tv_base_left.setText("增加常跑路线");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag on every resume keeps it true only while the picker is in front.
		// Coming back to this screen resets it to false.
		MainApp.isAddRoute = false;
	}

	@Override
	protected void bindListener() {
		rl_ar_address.setOnClickListener(this);
		btn_ar_add.setOnClickListener(this);
	}

	@Override
	protected void handlerClick(int ids) {
		switch (ids) {
		case R.id.rl_ar_address:
			// The flag is set before the picker starts, so it is already true while
			// ProvinceActivity runs.
			MainApp.isAddRoute = true;
			UIUtil.startActivity(ProvinceActivity.class);
			break;
		case R.id.btn_ar_add:
			String address = tv_ar_address.getText().toString();
		   // The prompt is shown only when the address text and both ids are all empty.
		   if (TextUtils.isEmpty(address)&&TextUtils.isEmpty(mCityId)&&TextUtils.isEmpty(mProvinceId)) {
			    UIUtil.showSafeToast("请选择地址");
		    }else{
                // Refuse a route that is already in the existing route list
                if (mRouteInfo != null && mRouteInfo.resultData!= null && mRouteInfo.resultData.size() > 0) {
                    List<RouteInfo.RouteItem> routeItems = mRouteInfo.resultData;
                    for (RouteInfo.RouteItem item : routeItems) {
                        // A route counts as a duplicate only when both the province id and the
                        // city id match. The same province with a different city passes.
                        if (mProvinceId.equals(item.provinceId) && mCityId.equals(item.cityId)) {
                             UIUtil.showSafeToast("该路线已选择了，请重新添加");
                            return;
                        }
                    }
                }
                addRoute();
            }
			break;
		}
	}
	private void addRoute(){
		Map<String, String> map = new HashMap<>();
		// The request carries just the user id and the two picked ids. The city name shown on
		// screen is not sent.
		map.put("userId", MainApp.sUserInfo.id);
		map.put("provinceId",mProvinceId);
		map.put("cityId",mCityId);
		WzhWaitDialog.showDialog();
		WzhOkHttpClient.post("http://203.0.113.10/logistics/api/userApiController/oftenRoute",map,new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
			@Override
			public void successJson(Object json) {
				UIUtil.showSafeToast("成功添加路线");
				AddRouteActivity.this.finish();
			}

			@Override
			public void errorJson() {

			}
		}));
	}
	@Override
	protected void textChanged(CharSequence s, int start, int before,
							   int count) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The ids stored here are the ones that addRoute posts and the duplicate check compares.
		mCityId = intent.getStringExtra("cityId");
		String cityName = intent.getStringExtra("cityName");
		mProvinceId = intent.getStringExtra("provinceId");
		intent.getStringExtra("provinceName");
		// Only the city name is displayed in the address field.
		tv_ar_address.setText(cityName);
	}
}

/*
 * Lets the user add a frequently run route: the current route list arrives in the launching
 * intent, a chosen city comes back through onNewIntent, and submitting posts that city's province
 * and city ids to the server. addRoute refuses to send when the route list or the city is missing,
 * or when the same province and city pair is already in the list. On success the returned
 * RouteInfo, labelled with the chosen city name, is posted on the default EventBus and the screen
 * closes. mCityInfo is shared between onNewIntent and addRoute, so a city must be picked before
 * submitting.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.CityInfo;
import com.rallevik.maritimelogistics.domain.RouteInfo;
import com.rallevik.maritimelogistics.domain.RouteListInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddRouteActivity extends WzhBaseActivity {
    @BindView(R.id.rl_ar_address)
    RelativeLayout rl_ar_address;
    @BindView(R.id.tv_ar_address)
    TextView tv_ar_address;
    @BindView(R.id.btn_ar_add)
    Button btn_ar_add;
    @BindView(R.id.tv_fd_bz)
    TextView tv_fd_bz;

    /**
     * Route list passed in under the "routeInfo" extra; it is only read here, to detect
     * duplicates.
     */
    private RouteListInfo mRouteListInfo;
    /**
     * City picked in the address selector; null until onNewIntent delivers one, and addRoute will
     * not submit while it is null.
     */
    private CityInfo mCityInfo;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("增加常跑路线");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_add_route;
    }

    @Override
    protected void initData() {
        mRouteListInfo = (RouteListInfo) getIntent().getSerializableExtra("routeInfo");
    }

    @OnClick({R.id.rl_ar_address,R.id.btn_ar_add})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_ar_address:// 地址
                // Opens the address picker; the chosen city is expected back through onNewIntent.
                WzhUIUtil.goToSelectAddress(103);
                break;
            case R.id.btn_ar_add:// 提交
                addRoute();
                break;
        }
    }

    /**
     * 增加跑货路线
     */
    private void addRoute() {
        if (mRouteListInfo == null || mRouteListInfo.getRouteInfos() == null) {
            WzhUIUtil.showSafeToast("路线信息有误");
            return;
        }
        String address = tv_ar_address.getText().toString();
        // Both the shown text and mCityInfo must be set, so a label left over from an earlier pick
        // is not enough on its own.
        if (TextUtils.isEmpty(address) || mCityInfo == null) {
            WzhUIUtil.showSafeToast("请选择地址");
            return;
        }
        List<RouteInfo> routeInfos = mRouteListInfo.getRouteInfos();
        String provinceId = mCityInfo.getProvinceId();
        String cityId = mCityInfo.getCityId();
        // Duplicate check on the province and city pair: if the list holds P1/C1, choosing P1/C1
        // again shows a toast and sends nothing, while P1/C2 passes.
        for (RouteInfo r : routeInfos) {
            if (provinceId.equals(r.getProvinceId()) &&
                    cityId.equals(r.getCityId())) {
                WzhUIUtil.showSafeToast("该路线已选择了，请重新添加");
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.getUserId_2());
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/userApiController/oftenRoute", map, new WzhRequestCallback<RouteInfo>(){
            @Override
            public void onResponse(RouteInfo routeInfo) {
                WzhUIUtil.showSafeToast("路线已添加");
                // The city name is copied onto the server's RouteInfo before it is broadcast, so
                // subscribers have a name to show.
                if (mCityInfo != null) {
                    routeInfo.setCityName(mCityInfo.getCityName());
                }
                EventBus.getDefault().post(routeInfo);
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 接收选择地址
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Always overwrites the previous pick; if the extra is absent mCityInfo becomes null while
        // the label keeps its old text, and addRoute then asks for an address again.
        mCityInfo = (CityInfo) intent.getSerializableExtra("cityInfo");
        if (mCityInfo != null) {
            tv_ar_address.setText(mCityInfo.getCityName());
        }
    }
}

package com.rallevik.maritimelogistics.activity.friend;

import android.Manifest;
import android.view.View;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.LocationModel;
import com.rallevik.maritimelogistics.utils.WzhBaiduLocation;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 聊天地图定位的地图
 */
public class ChatLocationActivity extends WzhBaseActivity implements BDLocationListener{

    @BindView(R.id.mv_view)
    MapView mvView;

    private LocationModel mLocationModel;
    private WzhBaiduLocation mWzhBaiduLocation;
    private BaiduMap mBaiduMap;
    private LatLng mMyLatLng;

    @Override
    protected void initTitleBar() {
        mLocationModel = (LocationModel) getIntent().getSerializableExtra("locationModel");
        if (mLocationModel != null) {
            tv_base_center_title.setText("位置");
            tv_base_right.setText("推荐路线(导航)");
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return mLocationModel == null ? WzhLoadPagerView.LoadTaskResult.ERROR :
                WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_navigation_location;
    }

    @Override
    protected void initData() {
        mBaiduMap = mvView.getMap();
        mvView.showZoomControls(false);
        requestLocation();
    }

    private void requestLocation() {
        PermissionGen.needPermission(this, 100, new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        LocationClient locationClient = new LocationClient(this);
        mWzhBaiduLocation = new WzhBaiduLocation(locationClient);
        locationClient.registerLocationListener(this);
        // 开启定位
        mWzhBaiduLocation.startLocation();
    }

    @PermissionFail(requestCode = 100)
    public void locationFail() {
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_base_right://推荐导航
                showNavigationDialog();
                break;
        }
    }

    // 显示可导航
    private void showNavigationDialog() {
        if (mLocationModel == null || mLocationModel.getLat() == 0 || mLocationModel.getLng() == 0) {
            WzhUIUtil.showSafeToast("无法进行导航");
        } else {
            LatLng end = new LatLng(mLocationModel.getLat(), mLocationModel.getLng());
            WzhUIUtil.showNavigationDialog(this, mMyLatLng, end);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        mWzhBaiduLocation.stopLocation();
        mMyLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        if (mLocationModel == null || mLocationModel.getLat() == 0 || mLocationModel.getLng() == 0) {
            WzhUIUtil.showSafeToast("无法获取位置");
        } else {
            // 聊天定位到的位置
            LatLng chatLatLng = new LatLng(mLocationModel.getLat(), mLocationModel.getLng());
            // 设置地图中心点
            mWzhBaiduLocation.movePointLocation(mBaiduMap, chatLatLng);
            // 在撒点上添加视图
            mWzhBaiduLocation.addMarker(mBaiduMap, chatLatLng, R.mipmap.icon_openmap_focuse_mark);
            // 推荐导航可见性
            tv_base_right.setVisibility(mLocationModel != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvView != null) {
            mvView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvView != null) {
            mvView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
        }
        if (mvView != null) {
            mvView.onDestroy();
        }
    }
}

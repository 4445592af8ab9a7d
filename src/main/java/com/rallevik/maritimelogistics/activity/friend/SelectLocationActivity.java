/*
 * Lets the user pick a point on a Baidu map and returns its coordinates, reverse-geocoded address
 * and a static map image URL to the calling activity. Once permissions under code 100 are granted,
 * locationSuccess creates the location client, geocoder and map listeners, but only the first
 * time, and starts a location fix that is passed to moveMyLocation. Each map click or finished map
 * movement stores the point, clears the address and asks the geocoder; a successful reply fills in
 * the address and shows the send button. sendLocation needs both the point and the address before
 * it returns them.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.utils.WzhBaiduLocation;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SelectLocationActivity extends WzhBaseActivity implements BDLocationListener,
        OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener {

    @BindView(R.id.mv_sl_map)
    MapView mvSlMap;
    @BindView(R.id.iv_sl_location)
    ImageView ivSlLocation;
    @BindView(R.id.tv_sl_location)
    TextView tvSlLocation;
    /**
     * Created on the first permission grant. While it is null, the location client, geocoder and
     * map listeners are not set up yet.
     */
    private WzhBaiduLocation mWzhBaiduLocation;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    /**
     * Point of the latest geocode request. It counts as paired with mCurrentAddress only after a
     * successful reply.
     */
    private LatLng mCurrentLatLng;
    private String mCurrentAddress; // 当前地址
    private LocationClient mLocationClient;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择位置");
        // Only the text is set here; onGetReverseGeoCodeResult makes the button visible once an
        // address is known.
        tv_base_right.setText("发送");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initData() {
        mvSlMap.showZoomControls(false);
        mBaiduMap = mvSlMap.getMap();
        requestLocation();
    }

    private void requestLocation() {
        // Asks for phone state, location and storage permissions under code 100, and the result
        // goes to locationSuccess or locationFail. Tapping the location icon calls this again.
        PermissionGen.needPermission(this, 100,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @PermissionSuccess(requestCode = 100)
    public void locationSuccess() {
        // Because of this guard, a later grant (for example from the location icon) reuses the
        // same client and geocoder instead of registering the listeners again. Every grant still
        // shows the wait dialog and starts a new fix.
        if (mWzhBaiduLocation == null) {
            mLocationClient = new LocationClient(this);
            mWzhBaiduLocation = new WzhBaiduLocation(mLocationClient);
            mLocationClient.registerLocationListener(this);
            mBaiduMap.setOnMapStatusChangeListener(this);
            mBaiduMap.setOnMapClickListener(this);
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        WzhWaitDialog.showDialog(this);
        mWzhBaiduLocation.startLocation();
    }

    @PermissionFail(requestCode = 100)
    public void locationFail() {
        WzhUIUtil.showSafeToast("定位权限已被禁止");
    }

    @OnClick(R.id.iv_sl_location)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right:
                sendLocation();
                break;
            case R.id.iv_sl_location:
                requestLocation();
                break;
        }
    }

    private void sendLocation() {
        // While a geocode is pending, mCurrentAddress is null, so sending is refused until the
        // reply arrives.
        if (TextUtils.isEmpty(mCurrentAddress) || mCurrentLatLng == null) {
            WzhUIUtil.showSafeToast("无法获取位置");
            return;
        }
        // 传回上一级
        double longitude = mCurrentLatLng.longitude;
        double latitude = mCurrentLatLng.latitude;
        // The URL puts longitude before latitude. For longitude 121.5 and latitude 31.2 it reads
        // center=121.5,31.2 and markers=121.5,31.2, at zoom 17 in a 300 by 200 image.
        Uri mLocUri = Uri.parse("http://api.map.baidu.com/staticimage?width=300&height=" +
                "200&center=" + longitude + "," + latitude + "&zoom=17&markers=" +
                longitude + "," + latitude + "&markerStyles=m,A");
        Intent backData = new Intent();
        backData.putExtra("latitude", latitude);
        backData.putExtra("longitude", longitude);
        backData.putExtra("address", mCurrentAddress);
        backData.putExtra("locuri", mLocUri.toString());
        // Result code 6 carries the latitude, longitude, address and locuri extras back to the
        // caller, and then the screen closes.
        setResult(6, backData);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvSlMap != null) {
            mvSlMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvSlMap != null) {
            mvSlMap.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvSlMap != null) {
            mvSlMap.onDestroy();
        }
        // The location client and mGeoCoder only exist after location permission was granted.
        if (mWzhBaiduLocation != null) {
            mWzhBaiduLocation.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only one fix is taken per request: the dialog is hidden and updates stop as soon as the
        // first location arrives.
        WzhWaitDialog.hideDialog();
        mWzhBaiduLocation.stopLocation();
        LatLng myLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        mWzhBaiduLocation.moveMyLocation(mBaiduMap, myLatLng);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) { }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On failure, mCurrentAddress stays cleared and the send button keeps its
        // current visibility.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error ==
                SearchResult.ERRORNO.NO_ERROR) {
            mCurrentAddress = reverseGeoCodeResult.getAddress();
            tvSlLocation.setText(TextUtils.isEmpty(mCurrentAddress) ? "" : mCurrentAddress);
            tv_base_right.setVisibility(View.VISIBLE);
        } else {
            WzhUIUtil.showSafeToast("没有检索到结果");
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The click listener is registered in the same block that creates mGeoCoder, so the
        // geocoder already exists when this runs.
        if (mWzhBaiduLocation != null) mWzhBaiduLocation.movePointLocation(mBaiduMap, latLng);
        reverseGeoLocation(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) { }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) { }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Runs after drags and zooms end. The map center becomes the selected point.
        LatLng target = mapStatus.target;
        reverseGeoLocation(target);
    }

    private void reverseGeoLocation(LatLng target) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(target);
        // Stored before the lookup returns. Until the result arrives, mCurrentAddress is cleared
        // so the previous address is not paired with the new point.
        mCurrentLatLng = target;
        mCurrentAddress = null;
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }
}

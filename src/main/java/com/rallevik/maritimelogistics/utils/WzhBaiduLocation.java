package com.rallevik.maritimelogistics.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.util.Locale;

/**
 * 百度定位和地图的常用操作,以及打开百度/高德地图导航
 */
public class WzhBaiduLocation {

    private static final float DEFAULT_ZOOM = 17f;
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    private LocationClient mLocationClient;

    public WzhBaiduLocation(LocationClient locationClient) {
        this.mLocationClient = locationClient;
        initLocationOption();
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//百度经纬度坐标
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        mLocationClient.setLocOption(option);
    }

    /** 开始定位,结果回调给已注册的监听 */
    public void startLocation() {
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    public void stopLocation() {
        mLocationClient.stop();
    }

    /** 地图中心移到该点 */
    public void movePointLocation(BaiduMap baiduMap, LatLng latLng) {
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(DEFAULT_ZOOM).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /** 在地图上显示我的位置,并把地图中心移过去 */
    public void moveMyLocation(BaiduMap baiduMap, LatLng latLng) {
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build());
        movePointLocation(baiduMap, latLng);
    }

    /** 在该点添加一个图标 */
    public Marker addMarker(BaiduMap baiduMap, LatLng latLng, int iconRes) {
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes));
        return (Marker) baiduMap.addOverlay(options);
    }

    /** 百度地图导航,没有安装百度地图时提示 */
    public static void goToBaiduNavi(Activity activity, LatLng startLatLng, LatLng endLatLng) {
        NaviParaOption para = new NaviParaOption()
                .startPoint(startLatLng)
                .startName("从这里开始")
                .endPoint(endLatLng)
                .endName("到这里结束");
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            WzhUIUtil.showSafeToast("当前没有百度地图");
        }
    }

    /** 高德地图导航(百度坐标先转成高德坐标),没有安装高德地图时提示 */
    public static void goToAmapNavi(Activity activity, LatLng startLatLng, LatLng endLatLng) {
        try {
            activity.getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            WzhUIUtil.showSafeToast("当前没有高德地图");
            return;
        }
        double[] start = bd09ToGcj02(startLatLng);
        double[] end = bd09ToGcj02(endLatLng);
        String uri = String.format(Locale.US, "androidamap://route?sourceApplication=%s"
                        + "&slat=%.6f&slon=%.6f&sname=%s&dlat=%.6f&dlon=%.6f&dname=%s&dev=0&t=0",
                Uri.encode(activity.getPackageName()), start[0], start[1], Uri.encode("从这里开始"),
                end[0], end[1], Uri.encode("到这里结束"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(AMAP_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            WzhUIUtil.showSafeToast("无法打开高德地图");
        }
    }

    /** 百度坐标(bd09ll)转高德坐标(gcj02),返回{纬度, 经度} */
    private static double[] bd09ToGcj02(LatLng latLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}

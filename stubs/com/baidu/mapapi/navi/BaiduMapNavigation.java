package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's BaiduMapNavigation. If the Baidu map app is not installed,
 * openBaiduMapNavi throws BaiduMapAppNotSupportNaviException; otherwise it asks the app for
 * driving directions through its public "baidumap://" URI.
 */
public class BaiduMapNavigation {

    static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapNavigation() {
    }

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.getStartPoint() == null || option.getEndPoint() == null) {
            throw new IllegalArgumentException("start point or end point can not be null");
        }
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app is not installed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + point(option.getStartPoint()) + "&destination=" + point(option.getEndPoint())
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void finish(Context context) {
        // Nothing is held open by the stand-in.
    }

    private static String point(LatLng latLng) {
        return String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude);
    }
}

package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Stand-in for the Baidu map SDK's OpenClientUtil: asks the package manager about the Baidu map app. */
public class OpenClientUtil {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String DOWNLOAD_PAGE = "http://map.baidu.com/zt/client/index/";

    private OpenClientUtil() {
    }

    /** The installed app's version code, or 0 when it is not installed. */
    public static int getBaiduMapVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Opens the app's download page in a browser. */
    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

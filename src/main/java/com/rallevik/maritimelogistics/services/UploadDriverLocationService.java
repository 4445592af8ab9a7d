package com.rallevik.maritimelogistics.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

/**
 * 司机位置上传服务
 * 运行期间每隔一段时间定位一次,把司机的经纬度上传给服务器
 */
public class UploadDriverLocationService extends Service implements BDLocationListener {
    private static final long UPLOAD_INTERVAL = 60 * 1000; // 60秒
    private LocationClient mLocationClient;
    private final Handler mHandler = new Handler();
    private final Runnable mRequestLocation = new Runnable() {
        @Override
        public void run() {
            if (mLocationClient != null) {
                mLocationClient.requestLocation();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        return START_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            uploadDriverLocation(bdLocation);
        }
        // 下一次定位
        mHandler.removeCallbacks(mRequestLocation);
        mHandler.postDelayed(mRequestLocation, UPLOAD_INTERVAL);
    }

    /**
     * 上传司机坐标给服务器
     */
    private void uploadDriverLocation(BDLocation bdLocation) {
        String userId = MainApp.getUserId_2();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> uploadMap = new HashMap<>();
        uploadMap.put("id", userId);
        uploadMap.put("longitude", bdLocation.getLongitude() + "");
        uploadMap.put("latitude", bdLocation.getLatitude() + "");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/orderApiController/updateDrLongitude", uploadMap,
                false, false, new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRequestLocation);
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mLocationClient = null;
        super.onDestroy();
    }
}

/*
 * Shows a driving route for an order on a map and tracks and uploads the device's position while
 * the screen is open. initData starts a location client and geocodes the order's
 * district-plus-address text. The geocode result goes to setDrivingRoutePlan, which pairs that
 * point with the order's stored coordinates according to loadingType and asks RoutePlanSearch for
 * a route, which routeListener then draws. Each fix from MyLocationListener moves a vehicle marker
 * and is stored in mBDLocation, and the first fix starts a repeating two-minute upload through
 * mHandler. The right title button opens a start/end dialog and then a popup for choosing a
 * navigation app; the flags isStart/isEnd and isSelectBaidu/isSelectGd carry each choice into the
 * dismiss listeners, which call baiduNav or gdNav.
 */
package com.rallevik.maritimelogistics.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.ToolUtil;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.UserStatus;
import com.rallevik.maritimelogistics.utils.com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tv_base_right and the dialog's three labels register this activity as their click listener, and
 * handlerClick switches on those views' ids; contentView, initData and bindListener are the hooks
 * this subclass fills in.
 */
public class NavigationActivity extends WzhBaseActivity {

    /**
     * Created and started in initData and stopped in onDestroy; it delivers fixes to myListener at
     * the interval set in initLocation.
     */
    public LocationClient mLocationClient = null;
    @ViewInject(R.id.bmapView)
    private MapView bmapView;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    /**
     * Latest fix from MyLocationListener, null until the first one arrives; the upload loop reads
     * it, and showOtherMap refuses to navigate while it is null.
     */
    private BDLocation mBDLocation;
    public BDLocationListener myListener = new MyLocationListener();
    private GeoCoder mGeoCoder;
    private RoutePlanSearch mRoutePlanSearch;
    private DrivingRouteOverlay mDrivingRouteOverlay;
    /**
     * Both nodes are set only by setDrivingRoutePlan and stay null when the order has no
     * coordinates or an unknown loadingType; baiduNav and gdNav need both to be non-null.
     */
    private PlanNode startPlanNode = null;
    private PlanNode endPlanNode = null;
    private Dialog mAddressDialog;

    private OrderInfo mOrderItem;
    private String mDriverId;
    /**
     * Set by the dialog's start/end labels just before dismiss; the dialog's dismiss listener
     * reads them and then clears them, so each dialog starts with both false.
     */
    private boolean isStart;
    private boolean isEnd;
    /**
     * Set by the popup's buttons just before dismiss, and cleared again in the popup's dismiss
     * listener after it has acted on them.
     */
    private boolean isSelectBaidu;
    private boolean isSelectGd;

    @Override
    protected View contentView() {
        View view = View.inflate(this, R.layout.activity_navigation, null);
        return view;
    }

    @Override
    protected void initData() {
    }

    /**
     * The activity has a second initData override; this one, which takes the user status, does all
     * of the setup.
     */
    @Override
    protected void initData(UserStatus userStatus) {
        //个人会员或司机才显示此按钮
        if (UserStatus.PersonalOwners == userStatus || UserStatus.Driver == userStatus) {
            tv_base_right.setText("推荐路线");
        } else
            tv_base_right.setText("");
        tv_base_left.setText("导航");
        // The geocode and route callbacks hide this dialog: every failure branch and
        // onGetDrivingRouteResult call hideDialog.
        WzhWaitDialog.showDialog();
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        //通过LocationClientOption设置LocationClient相关参数
        initLocation();
        mLocationClient.start();
        // 隐藏地图缩放控件
        bmapView.showZoomControls(false);
        // The order must arrive as the "orderItem" extra, because the geocode option below reads
        // its fields without a null check.
        mOrderItem = (OrderInfo) getIntent().getSerializableExtra("orderItem");
        mDriverId = getIntent().getStringExtra("driverId");
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);
        GeoCodeOption geoCodeOption = new GeoCodeOption();
        //传入地址
        geoCodeOption.city(mOrderItem.cityName).address(mOrderItem.districtName + mOrderItem.address);
        //获取地址经纬度信息
        mGeoCoder.geocode(geoCodeOption);

        //初始化路线搜索实例
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(routeListener);
    }

    /**
     * On DRIVER_LOCATION it uploads the latest fix on a new thread, so the network call stays off
     * the main thread, and then reposts the same message after UPLOAD_LOCATION_TIME. The uploads
     * therefore repeat every two minutes until onDestroy clears the handler's queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DRIVER_LOCATION:
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            if (mBDLocation != null) {
                                uploadDriverLocation(mBDLocation);
                            }
                        }
                    }.start();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(DRIVER_LOCATION);
                        }
                    }, UPLOAD_LOCATION_TIME);
                    break;
            }
        }
    };
    /**
     * 2 × 60 × 1000 = 120000 ms, so the position is uploaded every two minutes.
     */
    private final int UPLOAD_LOCATION_TIME = 2 * 60 * 1000;
    private static final int DRIVER_LOCATION = 1;
    /**
     * Lets MyLocationListener run its first-fix work (an immediate upload and the start of the
     * timer loop) only once.
     */
    private boolean isFirstLocation = true;

    /**
     * 通过GeoCoder查询地址的经纬度
     */
    private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // On a failed search the flow stops here with a toast, and no route is requested.
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                UIUtil.showSafeToast("未检索到指定的位置");
                WzhWaitDialog.hideDialog();
                return;
            }
            LatLng latLng = geoCodeResult.getLocation();
            if (latLng != null) {
                //如果不为空
                System.out.println("地理编码latLng:" + latLng);
                // The geocoded address point becomes one end of the route and the order's stored
                // coordinates the other.
                setDrivingRoutePlan(mRoutePlanSearch, latLng);
            } else
                WzhWaitDialog.hideDialog();
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // This class only ever calls geocode, so this callback only has to handle the error
            // case.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                UIUtil.showSafeToast("未检索到指定的位置");
                WzhWaitDialog.hideDialog();
            }
        }
    };

    /**
     * 设置驾车路线（一条）
     *
     * @param routePlanSearch
     */
    private void setDrivingRoutePlan(RoutePlanSearch routePlanSearch, LatLng addressLatLng) {
        // Builds one driving search from two points. With loadingType "1" the geocoded address is
        // the start and the order's latitude/longitude the end; "2" swaps them. Example: type "2"
        // with latitude "30.5" and longitude "114.3" gives a start of LatLng(30.5, 114.3),
        // latitude first, and ends at addressLatLng. Any other type leaves the nodes as they were.
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        //设置起点和终点
        String loadingType = mOrderItem.loadingType;
        if (!TextUtils.isEmpty(loadingType)) {
            if ("1".equals(loadingType)) {
                //目的地是自己
                String longitude = mOrderItem.longitude;
                String latitude = mOrderItem.latitude;
                // If either coordinate string is empty, that node stays null, and the check below
                // then reports failure instead of searching.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    endPlanNode = PlanNode.withLocation(latLng);
                }
                startPlanNode = PlanNode.withLocation(addressLatLng);
            } else if ("2".equals(loadingType)) {
                //起始地是自己
                String longitude = mOrderItem.longitude;
                String latitude = mOrderItem.latitude;
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    startPlanNode = PlanNode.withLocation(latLng);
                }
                endPlanNode = PlanNode.withLocation(addressLatLng);
            }
        }
        // Both ends are required; otherwise the wait dialog is closed here, because no route
        // callback will follow.
        if (startPlanNode != null && endPlanNode != null) {
            drivingRoutePlanOption.from(startPlanNode);
            drivingRoutePlanOption.to(endPlanNode);
            //发起搜索
            routePlanSearch.drivingSearch(drivingRoutePlanOption);
        } else {
            WzhWaitDialog.hideDialog();
            UIUtil.showSafeToast("获取路线失败");
        }
    }

    private OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // The dialog is hidden before anything else so that both the success and the
            // empty-result paths close it.
            WzhWaitDialog.hideDialog();
            // The previous overlay is removed first so repeated results do not stack routes on the
            // map.
            if (mDrivingRouteOverlay != null) {
                mDrivingRouteOverlay.removeFromMap();
                mDrivingRouteOverlay = null;
            }
            List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
            if (routeLines != null && routeLines.size() > 0) {
                // Only the first route line returned is drawn, and zoomToSpan then fits the map
                // view to it.
                DrivingRouteLine routeLine = routeLines.get(0);
                mDrivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
                mDrivingRouteOverlay.setData(routeLine);
                mDrivingRouteOverlay.addToMap();
                mDrivingRouteOverlay.zoomToSpan();
            } else {
                UIUtil.showSafeToast("无法搜索指定的路线");
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * 定位
     */
    private void initLocation() {
        // Must run before mLocationClient.start() in initData so these options apply to the first
        // request. The 5-second scan span is the rate at which MyLocationListener receives fixes,
        // while uploads happen only every two minutes.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//百度经纬度坐标
        option.setScanSpan(5 * 1000);//每5秒发起一次定位请求
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时不保留定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否允许gps仿真结果
        mLocationClient.setLocOption(option);
    }


    /**
     * 上传司机坐标给服务器
     *
     * @param bdLocation
     */
    private void uploadDriverLocation(BDLocation bdLocation) {
        Map<String, String> uploadMap = new HashMap<>();
        if (!TextUtils.isEmpty(mDriverId))
            uploadMap.put("id", mDriverId);
        else
            uploadMap.put("id", MainApp.sUserInfo.id);
        uploadMap.put("longitude", bdLocation.getLongitude() + "");
        uploadMap.put("latitude", bdLocation.getLatitude() + "");
        System.out.println(uploadMap);
        WzhOkHttpClient.post("http://203.0.113.10/logistics/api/orderApiController/updateDrLongitude", uploadMap, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {

            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void bindListener() {
        // Only the title button is wired here; the dialog labels get their listeners when
        // showAddressDialog builds them.
        tv_base_right.setOnClickListener(this);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void handlerClick(int ids) {
        switch (ids) {
            case R.id.tv_base_right:
                //显示Dialog显示导航
                if (mOrderItem != null)
                    showAddressDialog();
                else
                    UIUtil.showSafeToast("订单信息错误");
                break;
            case R.id.tv_dialog_nav_start:
                //从这里开始
                isStart = true;
                mAddressDialog.dismiss();
                break;
            case R.id.tv_dialog_nav_end:
                //到这里结束
                isEnd = true;
                mAddressDialog.dismiss();
                break;
            case R.id.tv_dialog_nav_cancel:
                //取消
                isStart = false;
                isEnd = false;
                mAddressDialog.dismiss();
                break;
        }
    }

    /**
     * 显示起点/终点选择对话框
     */
    private void showAddressDialog() {
        mAddressDialog = new Dialog(UIUtil.getMainContext(), R.style.dialog);
        mAddressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        mAddressDialog.getWindow().setContentView(R.layout.dialog_address);
        mAddressDialog.setCanceledOnTouchOutside(false);
        mAddressDialog.show();
        TextView tv_dialog_nav_start = (TextView) mAddressDialog.getWindow().findViewById(R.id.tv_dialog_nav_start);
        TextView tv_dialog_nav_end = (TextView) mAddressDialog.getWindow().findViewById(R.id.tv_dialog_nav_end);
        TextView tv_dialog_nav_cancel = (TextView) mAddressDialog.getWindow().findViewById(R.id.tv_dialog_nav_cancel);
        tv_dialog_nav_start.setOnClickListener(this);
        tv_dialog_nav_end.setOnClickListener(this);
        tv_dialog_nav_cancel.setOnClickListener(this);
        String startAddress = mOrderItem.startAddress;
        //拼接目的地地址
        String provinceName = mOrderItem.provinceName;
        endAddress = "";
        if (!TextUtils.isEmpty(provinceName))
            endAddress = provinceName;
        String cityName = mOrderItem.cityName;
        if (!TextUtils.isEmpty(cityName))
            endAddress += cityName;
        String districtName = mOrderItem.districtName;
        if (!TextUtils.isEmpty(districtName))
            endAddress += districtName;
        String address = mOrderItem.address;
        if (!TextUtils.isEmpty(address))
            endAddress += address;
        //(1,自己是目的地，2，自己是起始地)
        String loadingType = mOrderItem.loadingType;
        if (!TextUtils.isEmpty(loadingType)) {
            //目的地就是自己
            if ("1".equals(loadingType)) {
                if (!TextUtils.isEmpty(startAddress)) {
                    tv_dialog_nav_end.setText(startAddress);
                }
                tv_dialog_nav_start.setText(endAddress);
            } else if ("2".equals(loadingType)) {
                //起始地是自己
                if (!TextUtils.isEmpty(startAddress)) {
                    tv_dialog_nav_start.setText(startAddress);
                }
                tv_dialog_nav_end.setText(endAddress);
            }
        }
        // The start choice is checked before the end choice, and both flags are then reset so a
        // later dismissal without a choice triggers nothing.
        mAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (isStart)
                    showOtherMap(true);
                else if (isEnd)
                    showOtherMap(false);
                isStart = false;
                isEnd = false;
            }
        });
    }

    /**
     * Rebuilt by showAddressDialog on every call and used only as label text.
     */
    private String endAddress = "";

    /**
     * Shows a bottom popup for choosing the app. The isStart parameter shadows the field and picks
     * which route node becomes the destination. The background dims to 0.5 while the popup shows
     * and returns to 1.0 on dismiss. Touching outside dismisses it with neither flag set, so
     * nothing opens.
     */
    private void showOtherMap(final boolean isStart) {
        final PopupWindow mapPw = new PopupWindow();
        View layout = UIUtil.getLayout(R.layout.pop_select_map);
        Button btn_pop_baidu_map = (Button) layout.findViewById(R.id.btn_pop_baidu_map);
        Button btn_pop_gd_map = (Button) layout.findViewById(R.id.btn_pop_gd_map);
        Button btn_pop_cancel = (Button) layout.findViewById(R.id.btn_pop_cancel);
        btn_pop_baidu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectBaidu = true;
                mapPw.dismiss();
            }
        });
        btn_pop_gd_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectGd = true;
                mapPw.dismiss();
            }
        });
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectBaidu = false;
                isSelectGd = false;
                mapPw.dismiss();
            }
        });
        mapPw.setContentView(layout);
        mapPw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mapPw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mapPw.setOutsideTouchable(true);
        mapPw.setFocusable(true);
        mapPw.setBackgroundDrawable(new BitmapDrawable());
        UIUtil.setBackground(this, 0.5f);
        mapPw.setAnimationStyle(R.style.pop_translate_up);
        mapPw.showAtLocation(bmapView, Gravity.BOTTOM, 0, 0);
        mapPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.setBackground(NavigationActivity.this, 1.0f);
                // Navigation starts from the current fix, so without one the choice is dropped and
                // the flags are cleared.
                if (mBDLocation == null) {
                    UIUtil.showSafeToast("无法定位到当前位置");
                    isSelectBaidu = false;
                    isSelectGd = false;
                } else {
                    if (isSelectBaidu)
                        baiduNav(isStart);
                    else if (isSelectGd)
                        gdNav(isStart);
                    isSelectBaidu = false;
                    isSelectGd = false;
                }
            }
        });
    }

    /**
     * 高德开始导航
     */
    private void gdNav(boolean isStart) {
        // Both nodes are required even though only one of them is used as the destination.
        if (startPlanNode == null || endPlanNode == null) {
            UIUtil.showSafeToast("无法获取终点位置");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        double longitude;
        double latitude;
        // true selects the route's start node as the destination and false its end node, matching
        // the dialog label the user tapped.
        if (isStart) {
            longitude = startPlanNode.getLocation().longitude;
            latitude = startPlanNode.getLocation().latitude;
        } else {
            longitude = endPlanNode.getLocation().longitude;
            latitude = endPlanNode.getLocation().latitude;
        }
        intent.setData(Uri.parse("androidamap://route?" +
                "sourceApplication=" + "softname" + "&slat="
                + mBDLocation.getLatitude() + "" +
                "&slon="
                + mBDLocation.getLongitude() + "&sname=" + "从这里开始" + "&dlat=" + latitude + "&dlon="
                + longitude + "&dname=" + "到这里结束" + "&dev=0&m=0&t=0&showType=1"));
        intent.setPackage("com.autonavi.minimap");
        if (ToolUtil.isInstallByread("com.autonavi.minimap")) {
            startActivity(intent);
        } else
            UIUtil.showSafeToast("当前没有高德地图");
    }

    /**
     * 百度开始导航
     */
    private void baiduNav(boolean isStart) {
        if (startPlanNode == null || endPlanNode == null) {
            UIUtil.showSafeToast("无法获取终点位置");
            return;
        }
        NaviParaOption para = new NaviParaOption();
        LatLng ll = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
        para.startPoint(ll);
        para.startName("从这里开始");
        if (isStart) {
            para.endPoint(startPlanNode.getLocation());
        } else {
            para.endPoint(endPlanNode.getLocation());
        }
        para.endName("到这里结束");
        BaiduMapNavigation.openBaiduMapNavi(para, this);
    }

    /**
     * Called every five seconds with a new fix. The first fix uploads right away and schedules the
     * first DRIVER_LOCATION message two minutes later, and the handler keeps that loop running
     * afterwards.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (isFirstLocation) {
                uploadDriverLocation(bdLocation);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(DRIVER_LOCATION);
                    }
                }, UPLOAD_LOCATION_TIME);
                isFirstLocation = false;
            }
            // Stored before the marker is redrawn, so the upload loop and navigation always use
            // the newest fix.
            mBDLocation = bdLocation;
            // The old marker is removed first so only one vehicle icon is on the map.
            if (mMarker != null) {
                mMarker.remove();
            }
            //在地图上画点
            //定义Maker坐标点
            LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.vehicle_a);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mMarker = (Marker) mBaiduMap.addOverlay(option);
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationEnabled(true);
            // The fix's radius becomes the accuracy value of the map's own location layer,
            // alongside the custom marker.
            mBaiduMap.setMyLocationData(locData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is kept in step with the activity's resume and pause events.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The two search objects are released and location updates stopped;
        // removeCallbacksAndMessages(null) drops every queued message and runnable, which ends the
        // upload loop.
        super.onDestroy();
        bmapView.onDestroy();
        mGeoCoder.destroy();
        mRoutePlanSearch.destroy();
        mLocationClient.stop();
        mHandler.removeCallbacksAndMessages(null);
    }


}

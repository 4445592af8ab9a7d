/*
 * Map screen for one order. It reads OrderInfo from the intent, takes one device location fix,
 * geocodes the order's address, and then plans a driving route and draws the first route line on
 * the map. If the order has a driver id, it also fetches the driver's position and marks it on the
 * map. The right title button offers the order's two addresses, and picking one opens navigation
 * from the stored device fix to that point. MapView lifecycle calls are forwarded, and the Baidu
 * location, geocoder and route search objects are released in onDestroy.
 */
package com.rallevik.maritimelogistics.activity.friend;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.DriverLocationInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.interfaces.OnBottomTypeDialogClickListener;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhBaiduLocation;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.utils.com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航
 */

public class NavigationActivity extends WzhBaseActivity implements BDLocationListener,
  OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

  @BindView(R.id.mv_view)
  MapView mvView;

  /**
   * Set in initTitleBar; loadHttpDataResult, initData and the callbacks all read it.
   */
  private OrderInfo mOrderInfo;
  private WzhBaiduLocation mWzhBaiduLocation;
  /**
   * Null until the first location fix; showSelectNaviDialog refuses to navigate while it is null.
   */
  private BDLocation mBDLocation;
  private BaiduMap mBaiduMap;
  private GeoCoder mGeoCoder;
  /**
   * Created anew on each route plan, with any previous instance destroyed first.
   */
  private RoutePlanSearch mRoutePlanSearch;

  @Override
  protected void initTitleBar() {
    tv_base_center_title.setText("导航");
    tv_base_right.setText("推荐路线");
    // loadHttpDataResult and initData both rely on this field being set from the intent.
    mOrderInfo = CommonUtil.getOrderInfo(getIntent());
  }

  @Override
  protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
    return checkLoadData(mOrderInfo);
  }

  @Override
  protected int successViewIds() {
    return R.layout.activity_navigation_location;
  }

  @Override
  protected void initData() {
    mBaiduMap = mvView.getMap();
    // Hides the map's built-in zoom buttons.
    mvView.showZoomControls(false);
    LocationClient locationClient = new LocationClient(this);
    mWzhBaiduLocation = new WzhBaiduLocation(locationClient);
    // The listener is registered on the client before startLocation, so the first fix reaches
    // onReceiveLocation.
    locationClient.registerLocationListener(this);
    mWzhBaiduLocation.startLocation();

    mGeoCoder = GeoCoder.newInstance();
    mGeoCoder.setOnGetGeoCodeResultListener(this);
    GeoCodeOption geoCodeOption = new GeoCodeOption();
    // Geocodes the order's city plus full address; the answer arrives in onGetGeoCodeResult, which
    // starts the route plan.
    geoCodeOption.city(mOrderInfo.getCityName()).address(mOrderInfo.getAllAddressName());
    mGeoCoder.geocode(geoCodeOption);

    String driverId = mOrderInfo.getDriverId();
    // The driver's position is requested only when the order has a driver id.
    if (!TextUtils.isEmpty(driverId)) {
      getCurrentDriverLocation();
    }
  }

  /**
   * 获取当前司机的位置
   */
  private void getCurrentDriverLocation() {
    String url = "http://203.0.113.1/logistics/api/orderApiController/getDrLongitude";
    Map<String, String> params = new HashMap<String, String>();
    params.put("userId", mOrderInfo.getDriverId());
    WzhOkHttpManager.wzhPost(url, params, new WzhRequestCallback<DriverLocationInfo>() {
      @Override
      public void onResponse(DriverLocationInfo driverLocationInfo) {
        // A null response is ignored without any message.
        if (driverLocationInfo != null) {
          showDriverLocation(driverLocationInfo);
        }
      }

      @Override
      public void onError() {
      }
    });
  }

  private void showDriverLocation(DriverLocationInfo driverLocationInfo) {
    String longitudeStr = driverLocationInfo.getLongitude();
    String latitudeStr = driverLocationInfo.getLatitude();
    // Both coordinates must be non-empty; parseDouble throws NumberFormatException on non-numeric
    // text. For example, longitude "121.47" and latitude "31.23" become LatLng(31.23, 121.47),
    // with latitude first.
    if (!TextUtils.isEmpty(longitudeStr)
      && !TextUtils.isEmpty(latitudeStr)) {
      double longitude = Double.parseDouble(longitudeStr);
      double latitude = Double.parseDouble(latitudeStr);
      LatLng latLng = new LatLng(latitude, longitude);
      mWzhBaiduLocation.addMarker(mBaiduMap, latLng, R.mipmap.vehicle_a);
    } else {
      WzhUIUtil.showSafeToast("获取司机位置失败");
    }
  }

  /**
   * 设置起点,终点
   */
  private void setDrivingRoutePlan(LatLng latLng) {
    PlanNode startPlanNode = null;
    PlanNode endPlanNode = null;

    // The geocoded point is stored on the order before its start and end points are read back.
    mOrderInfo.setLoadingAddressLatLng(latLng);
    LatLng startLatLng = mOrderInfo.getStartLatLng();
    LatLng endLatLng = mOrderInfo.getEndLatLng();
    if (startLatLng != null) {
      startPlanNode = PlanNode.withLocation(startLatLng);
    }
    if (endLatLng != null) {
      endPlanNode = PlanNode.withLocation(endLatLng);
    }

    // The previous search object is destroyed before being replaced, so only one exists at a time.
    if (mRoutePlanSearch != null) {
      mRoutePlanSearch.destroy();
    }
    mRoutePlanSearch = RoutePlanSearch.newInstance();
    DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
    // from/to are set only when both points exist; otherwise the search runs with a bare option.
    if (startPlanNode != null && endPlanNode != null) {
      drivingRoutePlanOption.from(startPlanNode).to(endPlanNode);
    }
    mRoutePlanSearch.drivingSearch(drivingRoutePlanOption);
    mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.tv_base_right:
        showAddressDialog();
        break;
    }
  }

  /**
   * 显示地址的弹框
   */
  private void showAddressDialog() {
    String startAddress = mOrderInfo.getStartTypeAddress();
    String endAddress = mOrderInfo.getEndTypeAddress();
    List<String> addressList = new ArrayList<>();
    // List order matters: index 0 is the start address and index 1 the end address, matching
    // showSelectNaviDialog.
    addressList.add(startAddress);
    addressList.add(endAddress);
    WzhUIUtil.showBottomTypeDialog(this, addressList, new OnBottomTypeDialogClickListener() {
      @Override
      public void onTypeItemClick(String result, int position) {
        showSelectNaviDialog(position);
      }
    });
  }

  /**
   * 显示选择导航的Dialog
   */
  private void showSelectNaviDialog(int position) {
    // Navigation needs the device fix as its origin, so without one the user is told to wait.
    if (mBDLocation == null) {
      WzhUIUtil.showSafeToast("正在定位,请稍后");
      return;
    }
    LatLng startLatLng = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
    LatLng endLatLng;
    // Position 0 targets the order's start point; any other position targets its end point.
    if (position == 0) {
      endLatLng = mOrderInfo.getStartLatLng();
    } else {
      endLatLng = mOrderInfo.getEndLatLng();
    }
    if (endLatLng == null) {
      WzhUIUtil.showSafeToast("终点位置有误,无法导航");
    } else {
      WzhUIUtil.showNavigationDialog(this, startLatLng, endLatLng);
    }
  }


  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    // Keeps the first fix and stops updates, so later navigation requests all start from this same
    // position.
    mBDLocation = bdLocation;
    mWzhBaiduLocation.stopLocation();
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    // Geocoding failed or gave an error, so no route is planned.
    if (geoCodeResult == null
      || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
      WzhUIUtil.showSafeToast("没有检索到结果");
    } else {
      LatLng latLng = geoCodeResult.getLocation();
      setDrivingRoutePlan(latLng);
    }
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

  }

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
    // No route found: nothing to draw
    if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null
      || drivingRouteResult.getRouteLines().isEmpty()) {
      return;
    }
    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
    // Only the first returned route line is drawn, and the map zooms to fit it.
    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
    drivingRouteOverlay.addToMap();
    drivingRouteOverlay.zoomToSpan();
    // Marker taps on the map are handled by the overlay.
    mBaiduMap.setOnMarkerClickListener(drivingRouteOverlay);

    String driverId = mOrderInfo.getDriverId();
    // The right button is shown only when the order has no driver; for example, an empty driverId
    // gives VISIBLE.
    tv_base_right.setVisibility(TextUtils.isEmpty(driverId) ? View.VISIBLE : View.GONE);
    tv_base_right.setText("推荐路线");
  }

  @Override
  public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

  }

  @Override
  public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

  }


  @Override
  protected void onResume() {
    super.onResume();
    // The map view may not be bound yet, hence the null check before forwarding the lifecycle
    // call.
    if (mvView != null) {
      mvView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mvView != null) {
      mvView.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    // Stops location, releases the geocoder and route search, then destroys the map view; each
    // step is skipped if its object was never created.
    super.onDestroy();
    if (mWzhBaiduLocation != null) {
      mWzhBaiduLocation.stopLocation();
    }
    if (mGeoCoder != null) {
      mGeoCoder.destroy();
    }
    if (mRoutePlanSearch != null) {
      mRoutePlanSearch.destroy();
    }
    if (mvView != null) {
      mvView.onDestroy();
    }
  }
}

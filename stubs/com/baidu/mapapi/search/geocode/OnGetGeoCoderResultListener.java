package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener: receives GeoCoder answers. */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}

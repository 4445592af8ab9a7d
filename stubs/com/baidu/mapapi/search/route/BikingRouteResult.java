package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu map SDK's BikingRouteResult: only named by OnGetRoutePlanResultListener; never produced. */
public class BikingRouteResult extends SearchResult {
}

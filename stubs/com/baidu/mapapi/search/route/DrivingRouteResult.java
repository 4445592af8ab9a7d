package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu map SDK's DrivingRouteResult: the routes found by a driving search. */
public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines;

    /** Null when nothing was found. */
    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}

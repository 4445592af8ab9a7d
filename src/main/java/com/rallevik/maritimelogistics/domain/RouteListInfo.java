package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the route list so it can travel in an intent.
 */
public class RouteListInfo implements Serializable {

    private List<RouteInfo> routeInfos;

    public List<RouteInfo> getRouteInfos() {
        return routeInfos;
    }

    public void setRouteInfos(List<RouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }
}

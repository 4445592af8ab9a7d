package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

/**
 * 聊天中发送的位置. 0 means the coordinate is unknown.
 */
public class LocationModel implements Serializable {

    private double lat;
    private double lng;
    /**
     * 是否显示导航
     */
    private boolean isShowNavigation;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setShowNavigation(boolean showNavigation) {
        isShowNavigation = showNavigation;
    }
}

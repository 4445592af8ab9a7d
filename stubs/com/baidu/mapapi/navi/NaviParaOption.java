package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's NaviParaOption: start and end of a navigation in the Baidu map app. */
public class NaviParaOption {

    private LatLng startPoint;
    private LatLng endPoint;
    private String startName;
    private String endName;

    public NaviParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public NaviParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public NaviParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }
}

package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions: describes an Overlay for BaiduMap.addOverlay. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}

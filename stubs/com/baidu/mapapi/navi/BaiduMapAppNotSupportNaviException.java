package com.baidu.mapapi.navi;

/** Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException: the Baidu map app cannot navigate. */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}

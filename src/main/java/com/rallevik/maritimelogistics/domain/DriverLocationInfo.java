package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

/**
 * 司机当前位置, both values as decimal strings (empty when unknown).
 */
public class DriverLocationInfo implements Serializable {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}

package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 港口(一级或二级)
 */
public class PortInfo implements Serializable {

    private String id;
    private String name;
    private double latitude;
    private double longitude;
    /**
     * 所属一级港口的id, set by the app when a second-level port is picked for an order
     */
    private String firstPortId;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getName() {
        return WzhToolUtil.changeStringNull(name);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFirstPortId() {
        return WzhToolUtil.changeStringNull(firstPortId);
    }

    public void setFirstPortId(String firstPortId) {
        this.firstPortId = firstPortId;
    }
}

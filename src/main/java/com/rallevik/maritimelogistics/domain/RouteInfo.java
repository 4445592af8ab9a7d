package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 常跑路线
 */
public class RouteInfo implements Serializable {

    private String id;
    private String provinceId;
    private String cityId;
    private String cityName;
    /**
     * 0 常跑路线已暂停, 1 开启
     */
    private String status;
    /**
     * true once the route was deleted on the server
     */
    private boolean isDelete;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getProvinceId() {
        return WzhToolUtil.changeStringNull(provinceId);
    }

    public String getCityId() {
        return WzhToolUtil.changeStringNull(cityId);
    }

    public String getCityName() {
        return WzhToolUtil.changeStringNull(cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStatus() {
        return WzhToolUtil.changeStringNull(status);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}

/*
 * Carries one province, city or district selection with its names and ids, as filled in by the
 * city database queries. Getters pass every field through WzhToolUtil.changeStringNull, while
 * getAllAddress reads the raw fields directly.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String provinceName;
    private String cityName;
    private String cityId;
    private String provinceId;
    private String districtName;
    private String districtId;

    /**
     * Every getter here reads through changeStringNull, and the setters store values unchanged.
     */
    public String getProvinceName() {
        return WzhToolUtil.changeStringNull(provinceName);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return WzhToolUtil.changeStringNull(cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return WzhToolUtil.changeStringNull(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return WzhToolUtil.changeStringNull(provinceId);
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getDistrictName() {
        return WzhToolUtil.changeStringNull(districtName);
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictId() {
        return WzhToolUtil.changeStringNull(districtId);
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Joins the non-empty province, city and district names with no separator, skipping null or
     * empty parts. For example, province Guangdong, a null city and district Tianhe give
     * GuangdongTianhe, and three empty parts give an empty string.
     */
    public String getAllAddress() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            sb.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            sb.append(cityName);
        }
        if (!TextUtils.isEmpty(districtName)) {
            sb.append(districtName);
        }
        return sb.toString();
    }

}

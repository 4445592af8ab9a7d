/*
 * Serializable snapshot of order form input: loading type, location ids and address, goods and
 * contact fields, plus distance, invoice type and coordinates. total and weight are kept as
 * Strings.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class OrderCacheInfo implements Serializable {
    public int loadingType;// 装卸方式：1 人工， 2 机械
    /**
     * Region fields match those ZxAddressActivity passes to PublishOrderActivity: provinceId,
     * cityId, districtId, cityName and a detail address.
     */
    public String qyg, qygId, provinceId, cityId, districtId, address, goodName, goodSx, gl, gx, total, weight, xsCompany, contact, phone, cityName, jsfs, jsfsName,zx;
    public int distance;
    public int invoiceType;
    /**
     * Coordinates are plain doubles, so an unset location reads as 0.0 and 0.0.
     */
    public double latitude, longitude;

    /**
     * toString leaves out cityName, zx, invoiceType, latitude and longitude, and prints distance
     * between provinceId and cityId.
     */
    @Override
    public String toString() {
        return "OrderCacheInfo{" +
                "loadingType=" + loadingType +
                ", qyg='" + qyg + '\'' +
                ", qygId='" + qygId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", distance=" + distance +
                ", cityId='" + cityId + '\'' +
                ", districtId='" + districtId + '\'' +
                ", address='" + address + '\'' +
                ", goodName='" + goodName + '\'' +
                ", goodSx='" + goodSx + '\'' +
                ", gl='" + gl + '\'' +
                ", gx='" + gx + '\'' +
                ", total='" + total + '\'' +
                ", weight='" + weight + '\'' +
                ", xsCompany='" + xsCompany + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", jsfs='" + jsfs + '\'' +
                ", jsfsName='" + jsfsName + '\'' +
                '}';
    }
}

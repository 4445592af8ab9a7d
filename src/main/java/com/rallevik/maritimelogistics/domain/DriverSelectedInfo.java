/*
 * Gathers a driver selection: all candidate drivers, the trip numbers and ids of the chosen ones,
 * and the order they go to. The two selection lists start empty and are joined into
 * comma-separated strings by getMultiDriverTripNum and getMultiDriverId.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverSelectedInfo implements Serializable {
    /**
     * Starts null, unlike the two selection lists below.
     */
    private List<UserModel> mEmployeeInfos; //所有的司机
    private List<String> driverTripNums = new ArrayList<>();//被选中的司机车次号
    private List<String> driverIds = new ArrayList<>();//被选中的司机ID
    private OrderInfo mOrderInfo;//选中的订单

    public List<String> getDriverTripNums() {
        return driverTripNums;
    }

    public void setDriverTripNums(List<String> driverTripNums) {
        this.driverTripNums = driverTripNums;
    }

    public List<String> getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(List<String> driverIds) {
        this.driverIds = driverIds;
    }

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    public List<UserModel> getEmployeeInfos() {
        return mEmployeeInfos;
    }

    public void setEmployeeInfos(List<UserModel> employeeInfos) {
        mEmployeeInfos = employeeInfos;
    }

    public String getMultiDriverTripNum() {
        return getMultiStr(driverTripNums);
    }

    public String getMultiDriverId() {
        return getMultiStr(driverIds);
    }

    /**
     * Joins the list with commas, so ["A","B"] yields A,B. A comma is appended after each item and
     * the last character is then cut off. A null or empty list yields an empty string, and a null
     * element appears as the text null.
     */
    private String getMultiStr(List<String> driverIds) {
        String str = "";
        if (driverIds != null && driverIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = driverIds.size(); i < length; i++) {
                String driverId = driverIds.get(i);
                sb.append(driverId).append(",");
            }
            str = sb.toString().substring(0, sb.length() - 1);
        }
        return str;
    }
}

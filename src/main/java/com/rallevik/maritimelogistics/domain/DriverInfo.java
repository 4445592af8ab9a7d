package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 订单中的司机(运输单)信息
 */
public class DriverInfo implements Serializable {

    /**
     * 司机的用户id
     */
    private String userId;
    private String orderId;
    private String sellerImg;
    private String sellerTrueName;
    private String sellerCompanyName;
    /**
     * 已选趟数
     */
    private int runSum;
    /**
     * 已跑趟数
     */
    private int alreadyRunSum;
    /**
     * 所属订单, set by the app, not sent by the server
     */
    private OrderInfo orderInfo;
    /**
     * true when the driver is picked to take over trips from this one
     */
    private boolean isUpdateTripNum;

    public String getUserId() {
        return WzhToolUtil.changeStringNull(userId);
    }

    public String getOrderId() {
        return WzhToolUtil.changeStringNull(orderId);
    }

    public String getSellerImg() {
        return WzhToolUtil.changeStringNull(sellerImg);
    }

    public String getSellerTrueName() {
        return WzhToolUtil.changeStringNull(sellerTrueName);
    }

    public String getSellerCompanyName() {
        return WzhToolUtil.changeStringNull(sellerCompanyName);
    }

    public int getRunSum() {
        return runSum;
    }

    public int getAlreadyRunSum() {
        return alreadyRunSum;
    }

    /**
     * 可改趟数: the trips not run yet, never below 0.
     */
    public int getMaxUpdateTangNum() {
        return Math.max(runSum - alreadyRunSum, 0);
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isUpdateTripNum() {
        return isUpdateTripNum;
    }

    public void setUpdateTripNum(boolean updateTripNum) {
        isUpdateTripNum = updateTripNum;
    }
}

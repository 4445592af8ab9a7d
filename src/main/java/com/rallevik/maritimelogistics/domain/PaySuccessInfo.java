/*
 * Carries the outcome of one payment for display: success and order flags, order number, amount,
 * time, pay type and free-form order info. The order number, time and amount getters pass their
 * values through WzhToolUtil.changeStringNull, while orderInfo and the pay type are returned as
 * stored. getPayWayName turns the pay type into a display label.
 */
package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.enums.WzhPayType;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class PaySuccessInfo implements Serializable {

    private boolean isSuccess;        //支付是否成功
    private boolean isOrder;      //是否是订单支付
    private String orderNo;           //订单号
    /**
     * The amount is kept as text, not as a number, and is never parsed here.
     */
    private String money;             //金额
    private String orderTime;
    private WzhPayType orderPayType;  //支付方式
    private String orderInfo;


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getOrderNo() {
        return WzhToolUtil.changeStringNull(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return WzhToolUtil.changeStringNull(orderTime);
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getMoney() {

        return WzhToolUtil.changeStringNull(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public WzhPayType getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(WzhPayType orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Starts from an empty label and returns it unchanged when no pay type is set or when the type
     * matches none of the three cases. For example, a null orderPayType gives "".
     */
    public String getPayWayName() {
        String nameString = "";
        if (orderPayType == null) {
            return nameString;
        }
        switch (orderPayType) {
            case ALIPAY_TYPE:
                nameString = "支付宝支付";
                break;
            case WECHAT_TYPE:
                nameString = "微信支付";
                break;
            case BALANCE_TYPE:
                nameString = "余额支付";
                break;
        }
        return nameString;
    }
}

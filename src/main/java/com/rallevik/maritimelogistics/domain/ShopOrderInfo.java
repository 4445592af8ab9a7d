/*
 * Represents one shop order as received, with buyer, product, money and status fields all held as
 * text. A local isShowDetail flag sits alongside them and is not derived from any other field.
 * Getters treat missing data in different ways: some pass through WzhToolUtil.changeStringNull,
 * some substitute defaults such as "0", "-1" or a placeholder remark, and several return the raw
 * value. getStatus and getStatusName both rewrite an empty status to "-1" in the field itself, so
 * reading them changes the object's state.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class ShopOrderInfo implements Serializable {

    private String goodsNum;
    private String total;
    private String orderNo;
    private String updateDate;
    private String productId;
    private String id;
    private String buyerId;
    private String price;
    private String remarks;
    private String createDate;
    private String productImg;
    private String payType;
    private String buyerAddress;
    private String status;
    private String finallyTotal;
    private String productName;
    private String buyerPhone;
    private String buyerName;

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    /**
     * It is declared after its accessors, which Java allows, and it is false for every new
     * instance until setShowDetail changes it.
     */
    private boolean isShowDetail = false; //是否展开详情


    public String getId() {

        return WzhToolUtil.changeStringNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerPhone() {

        return WzhToolUtil.changeStringNull(buyerPhone);
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerName() {
        return WzhToolUtil.changeStringNull(buyerName);
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAddress() {
        return WzhToolUtil.changeStringNull(buyerAddress);
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Null or "" is stored back as "-1", so from then on both this getter and getStatusName see
     * "-1" rather than an empty value.
     */
    public String getStatus() {

        if (TextUtils.isEmpty(status))
            status = "-1";

        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodsNum() {
        return TextUtils.isEmpty(goodsNum) ? "0" : goodsNum;
    }


    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderNo() {
        return WzhToolUtil.changeStringNull(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Parses total as a float and formats it with WzhToolUtil.get2Point. Null or "" gives "0"
     * without parsing, and text that is not a number makes Float.parseFloat throw
     * NumberFormatException.
     */
    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0" : WzhToolUtil.get2Point(Float.parseFloat(total));
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Unlike total, price and finallyTotal are returned raw and may be null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFinallyTotal() {
        return finallyTotal;
    }

    public void setFinallyTotal(String finallyTotal) {
        this.finallyTotal = finallyTotal;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return WzhToolUtil.changeStringNull(productName);
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getRemarks() {
        return TextUtils.isEmpty(remarks) ? "无" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateDate() {
        // Null or "" gives "" without calling WzhToolUtil.subYearMonthDay.
        return TextUtils.isEmpty(createDate) ? "" : WzhToolUtil.subYearMonthDay(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Applies the same "-1" rewrite as getStatus before switching, so a missing status gets the
     * label for "-1". Values other than "-1" and "1" to "4", such as "0" or "5", match no case and
     * give "".
     */
    public String getStatusName() {

        if (TextUtils.isEmpty(status))
            status = "-1";

        String defaultName = "";
        switch (status) {
            case "-1":
                defaultName = "取消";
                break;
            case "1":
                defaultName = "待支付";
                break;
            case "2":
                defaultName = "待发货";
                break;
            case "3":
                defaultName = "待收货";
                break;
            case "4":
                defaultName = "已完成";
                break;
        }

        return defaultName;
    }
}

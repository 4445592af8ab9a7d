/*
 * Describes one product line, mostly read for display. Identifiers and text go through
 * WzhToolUtil.changeStringNull, price and total fall back to "0" when null or empty, and the image
 * field may hold several entries separated by commas. productSum is the only numeric field;
 * everything else, money included, is text.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class ShopInfo implements Serializable {

    private String id;
    private String productName;
    private String price;
    private String productImg;
    private String content;
    private String delFlag;
    private String updateDate;
    private String createDate;
    private int productSum;
    private String total;
    private String orderNo;


    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return WzhToolUtil.changeStringNull(productName);
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Null and "" both read as "0". Any other text, even text that is not a number, is returned
     * unchanged.
     */
    public String getPrice() {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Keeps only the first comma-separated entry and writes it back to the field. So "a.jpg,b.jpg"
     * becomes "a.jpg" for this read, every later read and serialization, and the other entries are
     * gone.
     */
    public String getProductImg() {
        if (!TextUtils.isEmpty(productImg) && productImg.contains(",")) {
            this.productImg = productImg.split(",")[0];
        }
        return WzhToolUtil.changeStringNull(productImg);
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getContent() {
        return WzhToolUtil.changeStringNull(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The delete flag and both dates are returned raw and may be null.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getProductSum() {
        return productSum;
    }

    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderNo() {
        return WzhToolUtil.changeStringNull(orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}

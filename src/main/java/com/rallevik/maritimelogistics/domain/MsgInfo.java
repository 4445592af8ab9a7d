/*
 * Carries one message record, with getters that supply defaults and display labels. type sets both
 * the fallback in getType and the label from getTypeName. Several getters go through
 * WzhToolUtil.changeStringNull, while id, userId, sellerId, isRead, delUser, delFlag and
 * updateDate are returned as stored.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 消息类
 */
public class MsgInfo implements Serializable {

    private String id;
    private String userId;
    private String sellerId;
    private String type;//1.代表系统消息 2.订单相关 3.询价相关
    private String title;
    private String endAddress;
    private String content;
    private String isRead;
    private String delUser;
    private String delFlag;
    private String objId;
    private String remarks;
    private String updateDate;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getType() {
        // A null or empty type is reported as 1, the system message type, while the field itself
        // stays empty.
        return TextUtils.isEmpty(type) ? "1" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return WzhToolUtil.changeStringNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndAddress() {
        return WzhToolUtil.changeStringNull(endAddress);
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getContent() {
        return WzhToolUtil.changeStringNull(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getDelUser() {
        return delUser;
    }

    public void setDelUser(String delUser) {
        this.delUser = delUser;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getObjId() {
        return WzhToolUtil.changeStringNull(objId);
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getRemarks() {
        return WzhToolUtil.changeStringNull(remarks);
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
        // A null or empty date gives an empty string without calling WzhToolUtil.subYearMonthDay.
        // Any other value is passed through it.
        return TextUtils.isEmpty(createDate) ? "" : WzhToolUtil.subYearMonthDay(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTypeName() {
        String typeName;
        // Reads the raw field rather than getType, so an empty type gives an empty label here
        // instead of being treated as 1.
        if (TextUtils.isEmpty(type)) {
            typeName = "";
        } else {
            switch (type) {
                // Placing default above case "1" makes any unknown type share the empty label of
                // type 1. Type 2 gives the order number label, and type 3 gives the inquiry number
                // label.
                default:
                case "1":
                    typeName = "";
                    break;
                case "2":
                    typeName = "订单号";
                    break;
                case "3":
                    typeName = "询价号";
                    break;
            }
        }
        return typeName;
    }
}

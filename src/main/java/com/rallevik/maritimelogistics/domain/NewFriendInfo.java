/*
 * Holds one friend request record and turns its status codes into display text. getAuthStatus
 * combines status with toUserRemark to choose a label. On an empty toUserRemark it writes -1 into
 * the field, so later getToUserRemark calls return -1 instead of the original empty value. Getters
 * for id, both remarks and status go through WzhToolUtil.changeStringNull, and the rest return
 * stored values.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 新的朋友类
 */
public class NewFriendInfo implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userImg;
    private String toUserId;
    private String userRemark;
    private String toUserRemark;
    private String isCheck;
    private String updateDate;
    private String createDate;
    private String status;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserRemark() {
        return WzhToolUtil.changeStringNull(userRemark);
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getToUserRemark() {
        return WzhToolUtil.changeStringNull(toUserRemark);
    }

    public void setToUserRemark(String toUserRemark) {
        this.toUserRemark = toUserRemark;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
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

    public String getStatus() {
        return WzhToolUtil.changeStringNull(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // 根据 status 和 toUserRemark 得出显示的状态文字，空的 toUserRemark 按 "-1" 处理
    public String getAuthStatus() {
        String statusStr;
        // Reads the raw status field, so a null or empty status gives an empty label before any
        // remark is looked at.
        if (TextUtils.isEmpty(status)) {
            statusStr = "";
        } else {
            switch (status) {
                case "0": {
                    // The empty remark is stored back as -1 so the switch below never receives
                    // null, which would throw a NullPointerException in a String switch.
                    if (TextUtils.isEmpty(toUserRemark)) {
                        toUserRemark = "-1";
                    }
                    switch (toUserRemark) {
                        case "1":
                            statusStr = "等待验证";
                            break;
                        case "2":
                            statusStr = "已接受";
                            break;
                        // default sits above case "-1", so any remark other than 1 or 2 shows the
                        // rejected label. Status 0 with remark 1 shows waiting for verification,
                        // and remark 2 shows accepted.
                        default:
                        case "-1":
                            statusStr = "已拒绝";
                            break;
                    }
                }
                break;
                case "1": {
                    if (TextUtils.isEmpty(toUserRemark)) {
                        toUserRemark = "-1";
                    }
                    // For status 1, only remark 2 gives the added label, and remark 1, -1 or any
                    // other value gives rejected. The -1 written above matters here only for its
                    // effect on the stored field.
                    statusStr = (("2".equals(toUserRemark)) ? "已添加" : "已拒绝");
                }
                break;
                // Status values other than 0 and 1 give an empty label.
                default:
                    statusStr = "";
                    break;
            }
        }
        return statusStr;
    }
}

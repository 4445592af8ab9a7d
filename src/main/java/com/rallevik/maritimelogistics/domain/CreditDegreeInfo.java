package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 评价(信用)记录
 */
public class CreditDegreeInfo implements Serializable {

    /**
     * 评价人头像
     */
    private String userImg;
    private String userName;
    /**
     * 评价人的用户类型, same codes as UserModel's userType
     */
    private String userType;
    /**
     * 好评度(百分比)
     */
    private String level;
    /**
     * 评价内容
     */
    private String content;

    public String getUserImg() {
        return WzhToolUtil.changeStringNull(userImg);
    }

    public String getUserName() {
        return WzhToolUtil.changeStringNull(userName);
    }

    /**
     * "1" 车队公司, "2" 个人车主, "3" and "5" 货代, anything else 司机, as UserModel.getUserStatus
     * reads the codes.
     */
    public String getUserTypeName() {
        if ("1".equals(userType)) {
            return "车队公司";
        }
        if ("2".equals(userType)) {
            return "个人车主";
        }
        if ("3".equals(userType) || "5".equals(userType)) {
            return "货代";
        }
        return "司机";
    }

    public String getLevel() {
        return WzhToolUtil.changeStringNull(level, "0");
    }

    public String getContent() {
        return WzhToolUtil.changeStringNull(content);
    }
}

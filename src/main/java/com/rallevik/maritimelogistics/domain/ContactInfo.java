package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.view.WzhPinyinUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 好友(联系人)信息, as the friend api returns it.
 */
public class ContactInfo implements Serializable {

    /**
     * 好友关系id
     */
    private String id;
    /**
     * 好友的用户id
     */
    private String toUserId;
    private String userName;
    private String userImg;
    private String userPhone;
    /**
     * 备注名
     */
    private String userRemark;
    private String userType;
    /**
     * 认证状态 1 个人认证 2 企业认证
     */
    private String userstatus;
    private float creditNum;
    /**
     * 成交量
     */
    private String orderCount;
    private String companyName;
    private String position;
    private String address;
    private String className;
    /**
     * 好友的订舱公司
     */
    private List<LogisticsCompany> companyList;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getToUserId() {
        return WzhToolUtil.changeStringNull(toUserId);
    }

    public String getUserName() {
        return WzhToolUtil.changeStringNull(userName);
    }

    public String getUserImg() {
        return WzhToolUtil.changeStringNull(userImg);
    }

    public String getUserPhone() {
        return WzhToolUtil.changeStringNull(userPhone);
    }

    public String getUserType() {
        return WzhToolUtil.changeStringNull(userType);
    }

    /**
     * 备注名, or the user name when no remark is set.
     */
    public String getContactName() {
        return !TextUtils.isEmpty(userRemark) ? userRemark : getUserName();
    }

    /**
     * Upper-case pinyin of getContactName, or "#" when the name is empty.
     */
    public String getIndex() {
        String index = WzhPinyinUtil.getPinYin(getContactName()).toUpperCase();
        return TextUtils.isEmpty(index) ? "#" : index;
    }

    /**
     * 认证状态的文字, empty for any status other than "1" and "2".
     */
    public String getAuthStatus() {
        if ("1".equals(userstatus)) {
            return "个人认证";
        }
        if ("2".equals(userstatus)) {
            return "企业认证";
        }
        return "";
    }

    public float getCreditNum() {
        return creditNum;
    }

    public String getOrderCount() {
        return WzhToolUtil.changeStringNull(orderCount, "0");
    }

    public String getCompanyName() {
        return WzhToolUtil.changeStringNull(companyName);
    }

    public String getPosition() {
        return WzhToolUtil.changeStringNull(position);
    }

    public String getAddress() {
        return WzhToolUtil.changeStringNull(address);
    }

    public String getClassName() {
        return WzhToolUtil.changeStringNull(className);
    }

    public List<LogisticsCompany> getCompanyList() {
        return companyList;
    }

    /**
     * 订舱公司
     */
    public static class LogisticsCompany implements Serializable {

        private String companyName;
        /**
         * 船公司名称
         */
        private String remarks;

        public String getCompanyName() {
            return WzhToolUtil.changeStringNull(companyName);
        }

        public String getRemarks() {
            return WzhToolUtil.changeStringNull(remarks);
        }
    }
}

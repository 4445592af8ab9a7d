package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 账单记录
 */
public class BillInfo implements Serializable {

    private String createDate;
    /**
     * 金额, shown as sent by the server
     */
    private String money;
    /**
     * 操作名称(充值、提现...)
     */
    private String actionName;

    public String getCreateDate() {
        return WzhToolUtil.changeStringNull(createDate);
    }

    public String getMoney() {
        return WzhToolUtil.changeStringNull(money);
    }

    public String getActionName() {
        return WzhToolUtil.changeStringNull(actionName);
    }
}

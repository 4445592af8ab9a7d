package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 银行卡信息
 */
public class BankCardInfo implements Serializable {

    private String id;
    /**
     * 银行卡号
     */
    private String carNo;
    /**
     * 开户行
     */
    private String bankName;
    /**
     * 持卡人姓名
     */
    private String name;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getCarNo() {
        return WzhToolUtil.changeStringNull(carNo);
    }

    public String getBankName() {
        return WzhToolUtil.changeStringNull(bankName);
    }

    public String getName() {
        return WzhToolUtil.changeStringNull(name);
    }
}

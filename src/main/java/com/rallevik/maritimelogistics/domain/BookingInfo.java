package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 订舱信息. An empty id means the booking is not saved yet.
 */
public class BookingInfo implements Serializable {

    private String id;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 订舱公司(船公司)名称
     */
    private String remarks;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getCompanyName() {
        return WzhToolUtil.changeStringNull(companyName);
    }

    public String getRemarks() {
        return WzhToolUtil.changeStringNull(remarks);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

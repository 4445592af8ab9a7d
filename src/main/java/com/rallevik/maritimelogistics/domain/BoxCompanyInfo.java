package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 船公司(订舱公司)
 */
public class BoxCompanyInfo implements Serializable {

    private String name;

    public String getName() {
        return WzhToolUtil.changeStringNull(name);
    }
}

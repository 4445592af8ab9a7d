/*
 * Holds one advertisement record as public String fields, with every value, dates and status
 * included, kept as text and no accessors or logic.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

/**
 * 广告模块
 */
public class AdInfo implements Serializable {

    public String createDate;
    public String createDateEnd;
    public String createDateStart;
    public String first;
    public String id;
    public String img;
    public String max;
    public String name;
    public String orderBy;
    public String status;
    public String updateDate;
    public String updateDateEnd;
    public String updateDateStart;
    public String url;

}

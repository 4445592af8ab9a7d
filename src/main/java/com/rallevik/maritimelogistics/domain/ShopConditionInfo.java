/*
 * Holds one record as public String fields with no accessors, so callers and JSON mappers read and
 * write them directly. Every value, including longitude, latitude and childrenList, is kept as
 * text.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class ShopConditionInfo implements Serializable {

    public String id;
    public String remarks;
    public String createDate;
    public String updateDate;
    public String pid;
    public String pidName;
    public String type;
    public String first;
    public String max;
    public String orderBy;
    public String name;
    public String status;
    public String updateDateStart;
    public String updateDateEnd;
    public String createDateStart;
    public String createDateEnd;
    public String longitude;
    public String latitude;

    public String childrenList;
}

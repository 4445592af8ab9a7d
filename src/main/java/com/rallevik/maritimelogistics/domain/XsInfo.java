/*
 * List-capable record with name, status, date range and paging-style fields.
 */
package com.rallevik.maritimelogistics.domain;

public class XsInfo extends ListInfo<XsInfo> {
    public String id, name, updateDateStart, updateDateEnd, createDateStart, createDateEnd, orderBy, status, first, max, updateDate, createDate;
}

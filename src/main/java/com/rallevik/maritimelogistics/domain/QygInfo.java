/*
 * Named place record with coordinates, doubling as its own list envelope.
 */
package com.rallevik.maritimelogistics.domain;

public class QygInfo extends ListInfo<QygInfo> {
    public String id, pid, status, name, type, remarks, updateDate, createDate;
    public double latitude, longitude;
}

/*
 * Holds WeChat Pay parameters as serializable public String fields, read and written directly
 * without accessors.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

public class WxPayInfo implements Serializable {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    /**
     * Named wxPackage because package is a reserved Java keyword and cannot be a field name.
     */
    public String wxPackage;
}

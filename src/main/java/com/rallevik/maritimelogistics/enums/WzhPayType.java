/*
 * Three payment choices as constants: WeChat, Alipay and stored balance.
 */
package com.rallevik.maritimelogistics.enums;

public enum WzhPayType {

    WECHAT_TYPE, ALIPAY_TYPE, BALANCE_TYPE;

}

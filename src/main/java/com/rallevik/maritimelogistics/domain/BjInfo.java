/*
 * Quote record; extending ListInfo<BjInfo> lets one class serve as both the list response and its
 * item type.
 */
package com.rallevik.maritimelogistics.domain;

public class BjInfo extends ListInfo<BjInfo> {
    public String id, orderId, userId, sellerTrueName, sellerCompanyName, sellerImg, sellerDealCount, sellerUserstatus, goodsNum, goodsType, creditNum, remarks, createDate, updateDate, priceType, types;
    public float total, transferFee, wharfBuyer, transferFeeBuyer;
}

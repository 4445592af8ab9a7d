package com.rallevik.maritimelogistics.utils;

/**
 * 用户类型
 */

public enum UserStatus {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal that is stored or
     * compared.
     */
    Forwarders, //物流
    Owner, //货权
    PersonalOwners,//个人
    Driver //司机
}

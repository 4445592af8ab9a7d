package com.rallevik.maritimelogistics.enums;

public enum UserStatus {

        Forwarders,//货代
        Owner,//船东
        PersonalOwners, //个人船东
        Driver,//车队司机

}

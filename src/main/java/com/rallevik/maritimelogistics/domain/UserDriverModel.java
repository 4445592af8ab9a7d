package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;

/**
 * Carries the new driver (userModel) and the driver whose trips move to him (driverInfo).
 */
public class UserDriverModel implements Serializable {

    private UserModel userModel;
    private DriverInfo driverInfo;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }
}

package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 用户认证资料
 */
public class UserDateInfo implements Serializable {

    /**
     * 认证时所选港口的id, empty before authentication
     */
    private String classId;

    public String getClassId() {
        return WzhToolUtil.changeStringNull(classId);
    }
}

package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 司机一趟运输的装货进度. Each getter gives "" for a stage not reached yet.
 */
public class DriverStatusInfo implements Serializable {

    /**
     * 装货开始时间
     */
    private String startTime;
    /**
     * 提柜时间
     */
    private String raiseTime;
    /**
     * 柜号
     */
    private String cabinetNoOne;
    private String cabinetNoTwo;
    /**
     * 到仓时间
     */
    private String arriveTime;
    /**
     * 装箱完成时间
     */
    private String loadingEndTime;
    /**
     * 封号
     */
    private String titleOne;
    private String titleTwo;
    /**
     * 封签照片, urls joined with ","
     */
    private String imgs;
    /**
     * 订单完成时间
     */
    private String endTime;

    public String getStartTime() {
        return WzhToolUtil.changeStringNull(startTime);
    }

    public String getRaiseTime() {
        return WzhToolUtil.changeStringNull(raiseTime);
    }

    public String getCabinetNoOne() {
        return WzhToolUtil.changeStringNull(cabinetNoOne);
    }

    public String getCabinetNoTwo() {
        return WzhToolUtil.changeStringNull(cabinetNoTwo);
    }

    public String getArriveTime() {
        return WzhToolUtil.changeStringNull(arriveTime);
    }

    public String getLoadingEndTime() {
        return WzhToolUtil.changeStringNull(loadingEndTime);
    }

    public String getTitleOne() {
        return WzhToolUtil.changeStringNull(titleOne);
    }

    public String getTitleTwo() {
        return WzhToolUtil.changeStringNull(titleTwo);
    }

    public String getImgs() {
        return WzhToolUtil.changeStringNull(imgs);
    }

    public String getEndTime() {
        return WzhToolUtil.changeStringNull(endTime);
    }
}

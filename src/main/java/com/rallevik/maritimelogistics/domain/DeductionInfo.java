package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * 抵扣券(代金券)
 */
public class DeductionInfo implements Serializable {

    private String id;
    private String deductionName;
    /**
     * 抵扣金额
     */
    private double deductionMoney;
    /**
     * 满多少元可用
     */
    private double deductionFullMoney;
    private String deductionStartTime;
    private String deductionEndTime;
    /**
     * 券的状态, 1 为可用
     */
    private int deductionState;
    /**
     * 1 为可在下单时使用
     */
    private int deductionStart;
    /**
     * 0 未使用, 1 已使用, 2 已过期
     */
    private int beOverdueType;
    /**
     * 抵扣类型, sent back with the order as "deductionType"
     */
    private int deductionType;

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public String getDeductionName() {
        return WzhToolUtil.changeStringNull(deductionName);
    }

    public double getDeductionMoney() {
        return deductionMoney;
    }

    public double getDeductionFullMoney() {
        return deductionFullMoney;
    }

    public String getDeductionStartTime() {
        return WzhToolUtil.changeStringNull(deductionStartTime);
    }

    public String getDeductionEndTime() {
        return WzhToolUtil.changeStringNull(deductionEndTime);
    }

    public int getDeductionState() {
        return deductionState;
    }

    public int getDeductionStart() {
        return deductionStart;
    }

    public int getBeOverdueType() {
        return beOverdueType;
    }

    public int getDeductionType() {
        return deductionType;
    }
}

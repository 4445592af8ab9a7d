package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu map SDK's DrivingRoutePlanOption: start and end of a driving route search. */
public class DrivingRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }
}

package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

/** Stand-in for the Baidu map SDK's DrivingRouteLine: a driving route made of DrivingSteps. */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    /** Stand-in for the Baidu map SDK's DrivingRouteLine.DrivingStep: one driving leg. */
    public static class DrivingStep extends RouteStep {

        private RouteNode entrance;
        private RouteNode exit;
        private String instructions;

        public RouteNode getEntrance() {
            return entrance;
        }

        public void setEntrance(RouteNode entrance) {
            this.entrance = entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public void setExit(RouteNode exit) {
            this.exit = exit;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }
    }
}

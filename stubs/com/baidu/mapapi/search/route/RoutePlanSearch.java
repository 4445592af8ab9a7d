package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's RoutePlanSearch, with no routing service behind it.
 * drivingSearch answers on the main looper (the listener is read when the answer is delivered)
 * with one route line of one straight step from the start point to the end point; its length is
 * the great-circle distance and its time assumes an average speed of 40 km/h. A missing start
 * or end point is RESULT_NOT_FOUND with no route lines.
 */
public class RoutePlanSearch {

    private static final double AVERAGE_SPEED_METRES_PER_SECOND = 40000.0 / 3600.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng from = option.mFrom == null ? null : option.mFrom.getLocation();
        LatLng to = option.mTo == null ? null : option.mTo.getLocation();
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setRouteLines(Collections.singletonList(straightLine(from, to)));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static DrivingRouteLine straightLine(LatLng from, LatLng to) {
        int distance = (int) Math.round(DistanceUtil.getDistance(from, to));
        int duration = (int) Math.round(distance / AVERAGE_SPEED_METRES_PER_SECOND);

        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
        step.setEntrance(RouteNode.location(from));
        step.setExit(RouteNode.location(to));
        step.setWayPoints(new ArrayList<LatLng>(Arrays.asList(from, to)));
        step.setDistance(distance);
        step.setDuration(duration);
        step.setInstructions(String.format(Locale.US, "行驶%.1f公里到达终点", distance / 1000.0));

        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
        steps.add(step);
        DrivingRouteLine line = new DrivingRouteLine();
        line.setStarting(RouteNode.location(from));
        line.setTerminal(RouteNode.location(to));
        line.setSteps(steps);
        line.setDistance(distance);
        line.setDuration(duration);
        return line;
    }
}

package com.rallevik.maritimelogistics.utils.com.baidu.mapapi.overlayutil;

import com.rallevik.maritimelogistics.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条驾车路线:起点、终点图标和沿途的折线
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private static final int ROUTE_COLOR = 0xAA3A7BE5;
    private static final int ROUTE_WIDTH = 10;

    private final BaiduMap mBaiduMap;
    private final List<Overlay> mOverlayList = new ArrayList<>();
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /** 先移除旧的,再把起终点和路线加到地图上 */
    public void addToMap() {
        removeFromMap();
        if (mRouteLine == null) {
            return;
        }
        addNodeMarker(mRouteLine.getStarting(), "起点");
        addNodeMarker(mRouteLine.getTerminal(), "终点");
        List<LatLng> points = getRoutePoints();
        if (points.size() >= 2) {
            mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions()
                    .points(points)
                    .color(ROUTE_COLOR)
                    .width(ROUTE_WIDTH)));
        }
    }

    private void addNodeMarker(RouteNode node, String title) {
        if (node != null && node.getLocation() != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions()
                    .position(node.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_focuse_mark))
                    .title(title)));
        }
    }

    /** 起点、各段的途经点、终点 */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            points.add(mRouteLine.getStarting().getLocation());
        }
        List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
        if (steps != null) {
            for (DrivingRouteLine.DrivingStep step : steps) {
                if (step.getWayPoints() == null) {
                    continue;
                }
                for (LatLng point : step.getWayPoints()) {
                    // 相邻的重复点只留一个
                    if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                        points.add(point);
                    }
                }
            }
        }
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            LatLng end = mRouteLine.getTerminal().getLocation();
            if (points.isEmpty() || !points.get(points.size() - 1).equals(end)) {
                points.add(end);
            }
        }
        return points;
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** 地图移到能看到整条路线的位置 */
    public void zoomToSpan() {
        if (mRouteLine == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** 点到本路线的起终点时消费点击 */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}

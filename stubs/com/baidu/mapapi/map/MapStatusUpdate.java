package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to a map's MapStatus. */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;
    private final float zoom;
    private final float zoomDelta;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, float zoom, float zoomDelta, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
        this.zoomDelta = zoomDelta;
        this.bounds = bounds;
    }

    /**
     * The status after this update. A bounds update centres on the bounds and keeps the zoom:
     * the stand-in has no viewport to fit the span into.
     */
    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        MapStatus.Builder builder = new MapStatus.Builder(current);
        if (target != null) {
            builder.target(target);
        }
        if (bounds != null) {
            builder.target(bounds.getCenter());
        }
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        newZoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, newZoom + zoomDelta));
        return builder.zoom(newZoom).build();
    }
}

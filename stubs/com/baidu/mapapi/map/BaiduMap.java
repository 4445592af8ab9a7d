package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: keeps overlays, map status, my-location data and
 * listeners in fields; nothing is rendered. Changing the status posts start/change/finish to the
 * status-change listener on the main looper, as a finished camera move would.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    /** Centre of Beijing at zoom 12 until the caller moves the map. */
    static final MapStatus DEFAULT_STATUS = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f, 0f);

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = DEFAULT_STATUS;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> optionsList) {
        List<Overlay> added = new ArrayList<Overlay>();
        if (optionsList != null) {
            for (OverlayOptions options : optionsList) {
                added.add(addOverlay(options));
            }
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.markRemoved();
        }
        overlays.clear();
    }

    /** Stand-in addition: the overlays currently on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mapStatus = update.applyTo(mapStatus);
        notifyStatusChanged(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    private void notifyStatusChanged(final MapStatus status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
}

package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's LocationClient, in place of the device's GPS.
 * start() and requestLocation() each post one fix to the registered listeners on the main looper.
 * The position comes from the system property "baidu.location" as "lat,lng" or "lat,lng,city";
 * without it (or if it does not parse) the fix is Shanghai Yangshan port, 30.62,122.07, city 上海市.
 */
public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";
    static final double DEFAULT_LATITUDE = 30.62;
    static final double DEFAULT_LONGITUDE = 122.07;
    static final String DEFAULT_CITY = "上海市";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation lastLocation;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            postFix();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Returns 0 and posts a fix when started, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private void postFix() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A fix is not delivered once the client has been stopped.
                if (!started) {
                    return;
                }
                BDLocation location = readFix();
                lastLocation = location;
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener listener
                        : new ArrayList<BDAbstractLocationListener>(abstractListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation readFix() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String city = DEFAULT_CITY;
        String property = System.getProperty(LOCATION_PROPERTY);
        if (property != null) {
            String[] parts = property.split(",", 3);
            try {
                if (parts.length >= 2) {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    latitude = lat;
                    longitude = lng;
                    city = parts.length == 3 ? parts[2].trim() : "";
                }
            } catch (NumberFormatException e) {
                // Keep the default position.
            }
        }
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setRadius(10f);
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setCoorType(option.getCoorType());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (option.isNeedAddress()) {
            location.setCity(city);
            String coordinates = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
            location.setAddrStr(city.isEmpty() ? coordinates : city + " " + coordinates);
        }
        return location;
    }
}

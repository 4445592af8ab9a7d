package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's GeoCoder, with no geocoding service behind it. Answers are
 * posted to the listener (read when the answer is delivered) on the main looper.
 * Reverse lookup: the given point, with the address "lat,lng" (6 decimals).
 * Forward lookup: an address that is itself "lat,lng" gives that point; any other non-empty
 * address gives a point derived deterministically from city and address, within half a degree
 * of central Shanghai (31.23,121.47). An empty address or missing point is RESULT_NOT_FOUND.
 */
public class GeoCoder {

    private static final double CENTRE_LATITUDE = 31.23;
    private static final double CENTRE_LONGITUDE = 121.47;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        String address = option.mAddress == null ? "" : option.mAddress.trim();
        if (address.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setAddress(address);
            result.setLocation(locate(option.mCity == null ? "" : option.mCity.trim(), address));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng location = option.mLocation;
        if (location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setLocation(location);
            result.setAddress(String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static LatLng locate(String city, String address) {
        String[] parts = address.split(",");
        if (parts.length == 2) {
            try {
                return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (NumberFormatException e) {
                // Not coordinates: derive a point below.
            }
        }
        int hash = (city + "|" + address).hashCode();
        double latOffset = ((hash & 0xFFFF) / 65535.0) - 0.5;
        double lngOffset = (((hash >>> 16) & 0xFFFF) / 65535.0) - 0.5;
        return new LatLng(CENTRE_LATITUDE + latOffset, CENTRE_LONGITUDE + lngOffset);
    }
}

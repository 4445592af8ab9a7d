package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Stand-in for the RongCloud IM SDK's LocationMessage: a shared position with its address. */
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    /** poi is the address text, imgUri a map snapshot of the place (may be null). */
    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }
}

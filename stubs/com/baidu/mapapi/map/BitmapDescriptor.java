package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: names an icon (resource, asset or bitmap); nothing is drawn. */
public final class BitmapDescriptor {

    final int resourceId;
    final String assetName;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, String assetName, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.assetName = assetName;
        this.bitmap = bitmap;
    }

    /** The bitmap when built from one; null for resource and asset icons, which are never decoded. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        bitmap = null;
    }
}

package com.amap.api.maps.model;

import android.graphics.Bitmap;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
/** A marker's image: a drawable resource or a bitmap. */
public class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

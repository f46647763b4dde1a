// Stand-in for AMap 3D map SDK's marker image (com.amap.api.maps; the served jar's engine needs native code).
// An image from a resource is decoded when it is first asked for, with the context of the first
// MapView (or of MapsInitializer).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.MapsInitializer;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0 && MapsInitializer.getContext() != null) {
            bitmap = BitmapFactory.decodeResource(MapsInitializer.getContext().getResources(), resourceId);
        }
        return bitmap;
    }
}

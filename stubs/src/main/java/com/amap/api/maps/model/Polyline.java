// Stand-in for AMap 3D map SDK's line on the map (com.amap.api.maps; the served jar's engine needs native
// code). It holds the points, width and colour it was added with.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }
}

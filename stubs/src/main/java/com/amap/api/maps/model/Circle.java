// Stand-in for AMap 3D map SDK's circle on the map (com.amap.api.maps; the served jar's engine needs native
// code). It holds the centre, radius and colours it was added with.
package com.amap.api.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        strokeWidth = options.strokeWidth;
    }
}

// Stand-in for AMap 3D map SDK's camera changes (com.amap.api.maps; the served jar's engine needs native code).
// newLatLngBounds centres the box and takes the largest Web Mercator zoom (256-pixel tiles) at
// which it fits inside the map less the padding; before the map has a size the zoom stays.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, zoom, current == null ? 0f : current.tilt, current == null ? 0f : current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                LatLng center = new LatLng(
                        Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                float zoom = current == null ? 10f : current.zoom;
                int w = width - 2 * padding;
                int h = height - 2 * padding;
                if (w > 0 && h > 0) {
                    double xFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                    double yFraction = (north - south) / (2 * Math.PI);
                    double fit = Math.min(xFraction > 0 ? w / (256 * xFraction) : Double.MAX_VALUE,
                            yFraction > 0 ? h / (256 * yFraction) : Double.MAX_VALUE);
                    zoom = (float) (Math.log(fit) / Math.log(2));
                }
                return new CameraPosition(center, zoom, current == null ? 0f : current.tilt, current == null ? 0f : current.bearing);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + phi / 2));
    }
}

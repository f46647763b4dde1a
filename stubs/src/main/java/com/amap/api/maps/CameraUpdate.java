// Stand-in for AMap 3D map SDK's camera change (com.amap.api.maps; the served jar's engine needs native code):
// works out the new camera from the current one and the map's size in pixels.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}

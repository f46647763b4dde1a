// Stand-in for AMap 3D map SDK's map point (com.autonavi.amap.mapcore; the served jar's engine needs
// native code): a point in world pixels.
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

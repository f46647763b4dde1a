// Stand-in for AMap 3D map SDK's point overlay base (com.amap.api.maps; the served jar's engine needs native
// code): what a marker, or an object standing in for one, offers a moving-point overlay.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

public abstract class BasePointOverlay {
    private final String type;

    public BasePointOverlay(String type) {
        this.type = type;
    }

    public abstract LatLng getPosition();

    public abstract String getId();

    public abstract void setPosition(LatLng latLng);

    public abstract void setTitle(String title);

    public abstract String getTitle();

    public abstract String getSnippet();

    public abstract void setSnippet(String snippet);

    public abstract void setVisible(boolean visible);

    public abstract boolean isVisible();

    public abstract void setObject(Object object);

    public abstract Object getObject();

    public abstract void setRotateAngle(float rotateAngle);

    public abstract float getRotateAngle();

    public abstract void setAnimation(Animation animation);

    public abstract void setGeoPoint(IPoint geoPoint);

    public abstract void destroy();

    public abstract void remove();

    public abstract boolean startAnimation();

    public abstract void showInfoWindow();

    public abstract boolean isInfoWindowEnable();
}

// Stand-in for AMap 3D map SDK's marker (com.amap.api.maps; the served jar's engine needs native code). It
// holds what the code sets on it; remove takes it off its map, and showInfoWindow asks the map to
// show the info window its adapter makes for it. No marker is drawn, so an animation only starts
// in the sense that startAnimation reports whether one is set.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

import java.util.List;
import java.util.function.Consumer;

public final class Marker extends BasePointOverlay {
    private static int nextId;

    private final String id;
    private final List<Marker> holder;
    private final Consumer<Marker> infoWindowShower;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible = true;
    private Object object;
    private float rotateAngle;
    private Animation animation;
    private final boolean infoWindowEnable;

    /** A marker made from the options as they are now, listed in holder while it is on the map. */
    public Marker(MarkerOptions options, List<Marker> holder, Consumer<Marker> infoWindowShower) {
        super("MARKER");
        synchronized (Marker.class) {
            id = "Marker" + (++nextId);
        }
        this.holder = holder;
        this.infoWindowShower = infoWindowShower;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        infoWindowEnable = options.infoWindowEnable;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Places the marker at a point given in world pixels at zoom 20 (256 * 2^20 pixels around). */
    @Override
    public void setGeoPoint(IPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        double size = 256.0 * (1 << 20);
        double longitude = geoPoint.x / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * geoPoint.y / size))));
        position = new LatLng(latitude, longitude);
    }

    @Override
    public void destroy() {
        remove();
        animation = null;
        object = null;
    }

    @Override
    public void remove() {
        holder.remove(this);
    }

    @Override
    public boolean startAnimation() {
        return animation != null;
    }

    @Override
    public void showInfoWindow() {
        infoWindowShower.accept(this);
    }

    @Override
    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }
}

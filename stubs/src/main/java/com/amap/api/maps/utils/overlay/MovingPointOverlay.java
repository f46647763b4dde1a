// Stand-in for AMap 3D map SDK's moving-point overlay (com.amap.api.maps, served as
// com.amap.api:3dmap, whose map engine needs native code that cannot load under Robolectric, so the
// whole jar is replaced). It moves the point for real: on the main looper, every FRAME_MS, it
// places the point along the path at the share of the total duration that has passed,
// turned to the heading of its segment. Each time the point reaches a path point the move
// listener gets the distance still to go in metres, 0 at the last one.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        void move(double distance);
    }

    private static final long FRAME_MS = 40;

    private final AMap map;
    private final BasePointOverlay overlay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::step;
    private final List<LatLng> points = new ArrayList<>();
    /** Metres from the first point to each point. */
    private final List<Double> along = new ArrayList<>();
    /** Total duration of the move, in milliseconds (the SDK's field, which code may set itself). */
    private long duration = 10000;
    private MoveListener moveListener;
    private boolean running;
    private long elapsedMs;
    private long startedAt;
    private int reachedIndex;

    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        this.map = map;
        this.overlay = overlay;
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        along.clear();
        double total = 0;
        for (LatLng point : newPoints) {
            if (!points.isEmpty()) {
                total += distance(points.get(points.size() - 1), point);
            }
            points.add(point);
            along.add(total);
        }
        resetIndex();
        if (!points.isEmpty()) {
            overlay.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        this.duration = seconds * 1000L;
    }

    public void setPosition(LatLng position) {
        overlay.setPosition(position);
    }

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    /** Starts the move over again from the first point. */
    public void resetIndex() {
        elapsedMs = 0;
        reachedIndex = 0;
        startedAt = SystemClock.uptimeMillis();
    }

    public void startSmoothMove() {
        if (running || points.size() < 2) {
            return;
        }
        running = true;
        startedAt = SystemClock.uptimeMillis() - elapsedMs;
        handler.post(frame);
    }

    public void stopMove() {
        if (running) {
            elapsedMs = SystemClock.uptimeMillis() - startedAt;
            running = false;
            handler.removeCallbacks(frame);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void removeMarker() {
        stopMove();
        overlay.remove();
    }

    public void destroy() {
        stopMove();
        overlay.destroy();
        points.clear();
        along.clear();
    }

    private void step() {
        if (!running) {
            return;
        }
        double total = along.get(along.size() - 1);
        double share = duration <= 0 ? 1 : Math.min(1, (SystemClock.uptimeMillis() - startedAt) / (double) duration);
        double travelled = share * total;
        int segment = 0;
        while (segment < points.size() - 2 && along.get(segment + 1) <= travelled) {
            segment++;
        }
        LatLng from = points.get(segment);
        LatLng to = points.get(segment + 1);
        double length = along.get(segment + 1) - along.get(segment);
        double t = length <= 0 ? 1 : Math.min(1, (travelled - along.get(segment)) / length);
        overlay.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                from.longitude + (to.longitude - from.longitude) * t));
        overlay.setRotateAngle((float) Math.toDegrees(Math.atan2(to.longitude - from.longitude, to.latitude - from.latitude)));
        int reached = share >= 1 ? points.size() - 1 : segment;
        while (reachedIndex < reached) {
            reachedIndex++;
            if (moveListener != null) {
                moveListener.move(reachedIndex == points.size() - 1 ? 0.0 : total - along.get(reachedIndex));
            }
        }
        if (share >= 1) {
            running = false;
            elapsedMs = 0;
        } else {
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

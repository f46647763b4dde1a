/*
 * Holds the settings for rendering a SurfaceTexture: pre-rotation and mirror, output rotation,
 * buffer size and idle-flush timing. GLThreadManager reads the flush switch and delay on its GL
 * thread. Only the buffer size accessors are synchronized. setFlushDelayTime both sets the delay
 * and switches flushing on or off.
 */
package com.valrovex.render;

import android.util.Pair;
import android.util.Size;
import android.view.Surface;

public class SurfaceTextureParameters {

    private int preRotateDegree = 0;
    private boolean preMirror = false;

    /**
     * First is a Surface.ROTATION_* constant, second whether to mirror; the pair is replaced as a
     * whole, never edited.
     */
    private Pair<Integer, Boolean> rotation = new Pair<>(Surface.ROTATION_0, false);

    /**
     * buffer的宽高
     */
    private Size bufferSize = new Size(0, 0);

    private boolean needFlush = true; //是否需要定时去Flush

    /** flush msg delayed time, default 2000 */
    protected long flushDelayTime = 2000;

    private long MIN_FLUSH_TIME = 500;

    /**
     * 设置预先的旋转角度和镜像
     * @param rotateDegree 旋转角度
     * @param mirror 是否镜像
     */
    public void setPreTransformation(int rotateDegree, boolean mirror) {
        preRotateDegree = rotateDegree;
        preMirror = mirror;
    }

    public int getPreRotateDegree() {
        return preRotateDegree;
    }

    public boolean isPreMirror() {
        return preMirror;
    }

    public Pair<Integer, Boolean> getRotation() {
        return rotation;
    }

    /**
     * 设置旋转和镜像
     * @param rotation use {@link android.view.Surface#ROTATION_0 ROTATION_0}, ...
     * @param mirror true-mirror, false-normal
     */
    public void setRotation(int rotation, boolean mirror) {
        this.rotation = new Pair<>(rotation, mirror);
    }

    public synchronized Size getBufferSize() {
        return bufferSize;
    }

    /**
     * 重新设置buffer的宽高
     */
    public synchronized void setBufferSize(int width, int height) {
        // A new Size is built each time, so a reader still holding the previous one keeps
        // consistent values.
        bufferSize = new Size(width, height);
    }

    public void setNeedFlush(boolean need) {

        // Leaves flushDelayTime unchanged, so enabling this way uses whatever delay was last set.
        needFlush = need;
    }

    protected boolean isNeedFlush() {
        return needFlush;
    }

    public void setFlushDelayTime(long flushDelayTime) {
        // For example 800 enables flushing every 800 ms, while 300 turns flushing off and resets
        // the delay to 2000.
        if (flushDelayTime >= MIN_FLUSH_TIME) {
            this.needFlush = true;
            this.flushDelayTime = flushDelayTime;
        } else {
            this.needFlush = false;
            this.flushDelayTime = GLThreadManager.DEFAULT_FLUSH_TIME;
        }
    }

    protected long getFlushDelayTime() {
        return flushDelayTime;
    }
}

/*
 * Base class for one render target, which a RequestCollector schedules by minimum interval and
 * flush mark. It holds the output Surface, sizes, enable switch and last draw time, while
 * subclasses decide how rendered pixel data is handled through onFrameBuffer.
 */
package com.valrovex.render;

import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

public abstract class RequestHolder {
    private static final String TAG = "RequestHolder";
    protected Surface surface;
    protected Size size;
    protected Size extraSize;
    /**
     * Zero makes the holder due on every frame, because the due test is lastTime plus this value
     * against the current time.
     */
    protected long minimumTimeInterval = 0;
    protected long lastTime = 0;
    /**
     * Volatile so a change made on another thread is seen by the thread reading it.
     */
    protected volatile boolean enable = true;
    /**
     * Set true by RequestCollector.setFlush and cleared by previewProduced once a draw has been
     * made.
     */
    protected boolean flush = false;

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public long getMinimumTimeInterval() {
        return minimumTimeInterval;
    }

    public void setMinimumTimeInterval(long minimumTimeInterval) {
        this.minimumTimeInterval = minimumTimeInterval;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isFlush() {
        return flush;
    }

    public void setFlush(boolean flush) {
        this.flush = flush;
    }

    /**
     * Releases the surface once; a second call sees null and does nothing.
     */
    public void release() {
        if (null != surface) {
            surface.release();
            surface = null;
        }
    }

    public Size getExtraSize() {
        return extraSize;
    }

    public void setExtraSize(Size extraSize) {
        this.extraSize = extraSize;
    }

    /**
     * 接收渲染得到的帧数据
     * @param buffer 帧数据
     * @param format 宽
     * @param lastIndex 高
     */
    public abstract void onFrameBuffer(ByteBuffer buffer, int format, int lastIndex);
}

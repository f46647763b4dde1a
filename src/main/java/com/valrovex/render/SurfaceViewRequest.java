/*
 * Request whose frame-buffer and release callbacks both do nothing.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class SurfaceViewRequest extends RequestHolder {
    @Override
    public void onFrameBuffer(ByteBuffer pixels, int width, int height) {

    }

    @Override
    public void release() {

    }
}

/*
 * Plain holder for one NV21 frame: its Y and UV buffers with its pixel width and height, sent as
 * the MSG_NEW_FRAME payload.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class NV21Frame {
    protected ByteBuffer y;
    protected ByteBuffer uv;
    protected int width;
    protected int height;

    public NV21Frame(int width, int height, ByteBuffer y, ByteBuffer uv) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.uv = uv;
    }
}

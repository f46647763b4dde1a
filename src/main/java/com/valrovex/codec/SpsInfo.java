package com.valrovex.codec;

/**
 * The picture size read from an H.264 SPS. The native parseSps builds it.
 */
public class SpsInfo {
    private final int width;
    private final int height;

    public SpsInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

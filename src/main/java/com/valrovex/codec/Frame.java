/*
 * Reusable frame slot: the byte array is allocated once at the given capacity and then overwritten
 * in place, with size marking how many leading bytes are valid and pts holding the timestamp.
 */
package com.valrovex.codec;

/**
 * frame数据的结构
 */
public class Frame {
    private byte[] data;
    private long pts;
    private int size;//数据的真实长度


    public Frame(int capacity) {
        //内存开销大
        data = new byte[capacity];
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Copies only the first size bytes and leaves size untouched, so callers set it separately; a
     * size above capacity throws IndexOutOfBoundsException.
     */
    public void copyData(byte[] data, int size) {
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public long getPts() {
        return pts;
    }

    public byte[] getData() {
        return data;
    }
}

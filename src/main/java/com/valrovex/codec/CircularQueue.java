/*
 * Keeps the most recent frames in a fixed ring of preallocated Frame slots. add copies data into
 * the tail slot and, when the ring is full, drops the oldest frame by moving head forward, so at
 * most bufSize − 1 frames are readable at once. get returns the head slot object itself, which a
 * later add will overwrite in place.
 */
package com.valrovex.codec;

/**
 * 环形数据缓存器
 */
public class CircularQueue {
    private Frame[] buffer;
    private int queueSize;
    private int head;
    private int tail;

    public CircularQueue(int bufSize, int frameCapacity) {
        this.queueSize = bufSize;
        this.buffer = new Frame[queueSize];
        for (int i = 0; i < queueSize; i++) {
            buffer[i] = new Frame(frameCapacity);
        }
        head = 0;
        tail = 0;
    }

    public synchronized void add(long pts, byte[] data) {
        add(pts, data, data.length);
    }

    //注意同步锁问题
    public synchronized void add(long pts, byte[] data, int size) {
        // Checks the whole array length, not size, against slot 0; every slot was built with the
        // same capacity.
        if (data.length > buffer[0].getData().length) {
            throw new IllegalArgumentException("Data length must <= buffer capacity");
        }
        if (size > data.length) {
            throw new IllegalArgumentException("param size must <= data length");
        }
        buffer[tail].setPts(pts);
        buffer[tail].copyData(data, size);
        buffer[tail].setSize(size);
        tail = (tail + 1) % queueSize;
        // tail meeting head would read as empty, so head advances and the oldest frame is lost.
        if (tail == head) {
            head = (head + 1) % queueSize;
        }
    }

    public synchronized Frame get() {
        if (isEmpty()) {
            return null;
        }
        Frame frame = buffer[head];
        head = (head + 1) % queueSize;
        return frame;
    }

    public boolean isEmpty() {
        return head == tail;
    }

    /**
     * True when one more add would overwrite the oldest frame.
     */
    public boolean isFull() {
        return ((tail + 1) % queueSize) == head;
    }


}

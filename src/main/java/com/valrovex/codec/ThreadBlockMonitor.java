package com.valrovex.codec;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Watches the codec looper thread that creates it: a check is posted to that thread every
 * CHECK_INTERVAL_MS, and when one has not run within BLOCK_TIMEOUT_MS the codec block callback is
 * told once. interrupt() ends the watch.
 */
public class ThreadBlockMonitor extends Thread {
    private static final String TAG = "ThreadBlockMonitor";
    private static final long CHECK_INTERVAL_MS = 1000;
    private static final long BLOCK_TIMEOUT_MS = 5000;

    private final Handler watched = new Handler(Looper.myLooper());
    private volatile long lastAlive = System.currentTimeMillis();
    private final Runnable alive = () -> lastAlive = System.currentTimeMillis();

    public ThreadBlockMonitor() {
        super("ThreadBlockMonitor");
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            watched.post(alive);
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
            if (System.currentTimeMillis() - lastAlive > BLOCK_TIMEOUT_MS) {
                Log.e(TAG, "codec thread blocked for more than " + BLOCK_TIMEOUT_MS + " ms");
                if (CodecInstance.codecBlockCallBack != null) {
                    CodecInstance.codecBlockCallBack.codecBlocked();
                }
                break;
            }
        }
        watched.removeCallbacks(alive);
    }
}

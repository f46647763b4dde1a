package com.valrovex.render;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The GL thread of a GLThreadManager: a HandlerThread whose handler runs the given callback.
 */
public class GLHandlerThread extends HandlerThread {
    private final Handler.Callback mCallback;
    private final ConditionVariable mStarted = new ConditionVariable(false);
    private volatile Handler mHandler;

    public GLHandlerThread(String name, Handler.Callback callback) {
        super(name);
        mCallback = callback;
    }

    @Override
    protected void onLooperPrepared() {
        mHandler = new Handler(getLooper(), mCallback);
        mStarted.open();
    }

    /**
     * Blocks until the thread's handler exists.
     */
    public void waitUntilStarted() {
        mStarted.block();
    }

    public Handler getHandler() {
        waitUntilStarted();
        return mHandler;
    }

    /**
     * Blocks until the thread has handled every message queued so far.
     */
    public void waitUntilIdle() {
        Handler handler = getHandler();
        if (Looper.myLooper() == handler.getLooper()) {
            return;
        }
        ConditionVariable idle = new ConditionVariable(false);
        if (handler.post(idle::open)) {
            idle.block();
        }
    }

    /**
     * (Re)schedules message what after delayMillis, dropping one still pending.
     */
    public void timerMessage(int what, long delayMillis) {
        Handler handler = getHandler();
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}

package com.valrovex.intercom.report;

/**
 * Plays one ReportUnit at a time and tells its callback when the unit starts, is stopped or
 * finishes. mCurUnit is the unit playing, null when idle.
 */
public abstract class BasePlayer {
    protected IPlayerCallback mCallback;
    protected volatile ReportUnit mCurUnit;

    public void setCallback(IPlayerCallback callback) {
        mCallback = callback;
    }

    public void start(ReportUnit unit) {
        mCurUnit = unit;
        startPlay();
    }

    protected abstract void startPlay();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    protected void onStart() {
        ReportUnit unit = mCurUnit;
        if (mCallback != null && unit != null) {
            mCallback.onPlayStart(this, unit);
        }
    }

    protected void onStop() {
        ReportUnit unit = mCurUnit;
        mCurUnit = null;
        if (mCallback != null && unit != null) {
            mCallback.onPlayStop(this, unit);
        }
    }

    protected void onFinish() {
        ReportUnit unit = mCurUnit;
        mCurUnit = null;
        if (mCallback != null && unit != null) {
            mCallback.onPlayFinish(this, unit);
        }
    }
}

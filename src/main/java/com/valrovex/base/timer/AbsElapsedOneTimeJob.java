package com.valrovex.base.timer;

/**
 * One-time job on the time since boot, so clock changes leave it alone.
 */
public abstract class AbsElapsedOneTimeJob extends AbsOneTimeJob {
    public AbsElapsedOneTimeJob(long startTime) {
        super(startTime);
        type = Type.ELAPSED_REALTIME_WAKEUP;
    }
}

package com.valrovex.base.timer;

/**
 * Periodic job on the time since boot, so clock changes leave it alone.
 */
public abstract class AbsElapsedPeriodJob extends AbsPeriodJob {
    public AbsElapsedPeriodJob(long startTime, long intervalTime) {
        super(startTime, intervalTime);
        type = Type.ELAPSED_REALTIME_WAKEUP;
    }
}

package com.valrovex.base.timer;

/**
 * Job that fires first at startTime and then every intervalTime milliseconds.
 */
public abstract class AbsPeriodJob extends Job {
    protected long startTime;
    protected long intervalTime;

    public AbsPeriodJob(long startTime, long intervalTime) {
        this.startTime = startTime;
        this.intervalTime = intervalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }
}

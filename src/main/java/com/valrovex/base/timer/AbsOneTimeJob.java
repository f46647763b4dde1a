package com.valrovex.base.timer;

/**
 * Job that fires once, at startTime.
 */
public abstract class AbsOneTimeJob extends Job {
    protected long startTime;

    public AbsOneTimeJob(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}

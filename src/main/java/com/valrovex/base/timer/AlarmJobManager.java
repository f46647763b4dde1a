/*
 * Holds a lazily built singleton that schedules jobs with the system AlarmManager and keeps them
 * by UUID so they can be rescheduled. init must store the context before getInstance is first
 * called, because the constructor reads it and registers a receiver for date, time and time zone
 * changes. On such a change, each wall-clock job is cancelled and scheduled again so its trigger
 * time is recomputed. Elapsed-time jobs are left as they are.
 */
package com.valrovex.base.timer;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AlarmJobManager {
    private static final String TAG = "AlarmJobManager";
    /**
     * init stores the application context, not the caller's context.
     */
    private static Context mContext;
    private final AlarmManager alarmManager;   //调用系统时钟
    /**
     * Keyed by job UUID. Scheduling the same job again replaces its entry.
     */
    private final Map<UUID, Job> scheduleJobMap = new HashMap<>();

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    private AlarmJobManager() {
        // getInstance before init fails here, when the holder class is initialised.
        if (mContext == null) {
            throw new IllegalStateException("the mContext is null,please first invoke init method!!");
        }
        alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        registerBroadcastReceiver(mContext);
    }

    public static AlarmJobManager getInstance() {
        return Instance.mInstance;
    }

    //Add job processing alarm
    public void scheduleJob(Job job) {
        Log.i(TAG, "scheduleJob: getAction " + job.getAction());
        // Period jobs get a one-minute window from getStartTime. One-time jobs use setAlarmClock
        // below.
        if (job instanceof AbsPeriodJob) {
            AbsPeriodJob absPeriodJob = (AbsPeriodJob) job;
            // start registers the job's receiver for its action before the alarm is set.
            absPeriodJob.start();
            // setWindow is not repeating. The alarm fires within a minute of the start time (the
            // system may widen short windows); setExact would need the exact-alarm permission.
            alarmManager.setWindow(
                    job.type.value,
                    absPeriodJob.getStartTime(),
                    60 * 1000,
                    absPeriodJob.getPendingIntent());
        } else if (job instanceof AbsOneTimeJob) {
            AbsOneTimeJob absOneTimeJob = (AbsOneTimeJob) job;
            absOneTimeJob.start();
            // The same PendingIntent is both the fire intent and the show intent in
            // AlarmClockInfo.
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(absOneTimeJob.getStartTime(), absOneTimeJob.getPendingIntent()), absOneTimeJob.getPendingIntent());
        }
        scheduleJobMap.put(job.getUid(), job);
    }

    //Cancel the job
    public void cancelJob(Job job) {
        // stop unregisters the receiver and calls cancelWork. cancel then removes the pending
        // alarm.
        job.stop(mContext);
        alarmManager.cancel(job.getPendingIntent());
        scheduleJobMap.remove(job.getUid());
    }

    private void registerBroadcastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered once, on the context stored by init, when the singleton is built.
        context.registerReceiver(new TimeChangeReceiver(), filter);
    }

    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no action is ignored.
            if (intent.getAction() == null) return;

            switch (intent.getAction()) {
                case Intent.ACTION_DATE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                    Log.d(TAG, "onReceive: "+intent.getAction());
                    resetJob();
                    break;
            }
        }
    }

    private void resetJob() {
        // The values are copied first, because cancelJob and scheduleJob remove and re-add map
        // entries during the loop.
        List<Job> tempList = new ArrayList<>(scheduleJobMap.values());
        for (Job job : tempList) {
            // Elapsed jobs count time since boot, so a wall-clock change does not move their
            // triggers.
            if (job instanceof AbsElapsedOneTimeJob || job instanceof AbsElapsedPeriodJob) {
                continue;
            }
            // Each job is cancelled, which also runs its cancelWork, and then scheduled again so
            // getStartTime is read against the new clock.
            cancelJob(job);
            scheduleJob(job);
        }
    }

    private static final class Instance {
        /**
         * The holder class is initialised on the first getInstance call. JVM class initialisation
         * builds the instance exactly once, even across threads.
         */
        private static final AlarmJobManager mInstance = new AlarmJobManager();
    }
}

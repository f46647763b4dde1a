/*
 * A daily period job that fires at startTime's time of day. Each firing is gated by an optional
 * start, end and set of weekdays. getStartTime gives the scheduler its first trigger: startTime
 * itself while it is still ahead, otherwise the next occurrence of its hour, minute and second. On
 * each broadcast, interceptWork skips work before startTime, stops the job after endTime and skips
 * days not listed in weekString.
 */
package com.valrovex.base.timer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;

public abstract class AbsWeekAlarmJob extends AbsPeriodJob {


    public AbsWeekAlarmJob(long startTime) {
        // The period is always one day. TIME_INTERVAL is static, so Java allows it as an argument
        // to super.
        super(startTime, TIME_INTERVAL);
    }


    /**
     * Used to reduce timestamps to whole minutes before comparing them.
     */
    private static final int TIME_MINUTE = 60 * 1000;
    //One day
    private static final int TIME_INTERVAL = 24 * 60 * 60 * 1000;

    protected long endTime;   //Act as the end time
    protected String weekString; //Calendar.DAY_OF_WEEK digits, e.g. 1234567 (1 is Sunday)

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWeekString() {
        return weekString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    @Override
    public long getStartTime() {
        long mIntervalTime = System.currentTimeMillis();
        // When now equals startTime, startTime is returned.
        return mIntervalTime <= startTime ? startTime : getAlarmTime();
    }

    //Next alarm time at the time of day of startTime
    private long getAlarmTime() {
        long firstTime = System.currentTimeMillis();

        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTimeInMillis(startTime);
        int hourOfDay = firstCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = firstCalendar.get(Calendar.MINUTE);
        int second = firstCalendar.get(Calendar.SECOND);

        // Today's date with startTime's clock time. MILLISECOND is not reset, so it keeps the
        // current millisecond.
        firstCalendar.setTimeInMillis(firstTime);
        firstCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        firstCalendar.set(Calendar.MINUTE, minute);
        firstCalendar.set(Calendar.SECOND, second);

        //If the current time exceeds the time, the alarm will be calculated on the second day
        if (firstTime > firstCalendar.getTimeInMillis()) {
            return firstCalendar.getTimeInMillis() + TIME_INTERVAL;
        } else {
            return firstCalendar.getTimeInMillis();
        }
    }

    @Override
    protected void onBroadcastReceiver(Context context, Intent intent) {
        if (interceptWork(context)) return;
        super.onBroadcastReceiver(context, intent);
    }

    private boolean interceptWork(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Comparisons use whole minutes, so a firing inside the start or end minute still runs.
        // For example, with an end of 18:30:40, a firing at 18:30:59 is allowed.
        if (startTime > 0 && (currentTimeMillis / TIME_MINUTE) < (startTime / TIME_MINUTE)) {
            Log.d("TAG", "onBroadcastReceiver: startTime cancel !");
            return true;
        }

        if (endTime > 0 && (currentTimeMillis / TIME_MINUTE) > (endTime / TIME_MINUTE)) {
            Log.d("TAG", "onBroadcastReceiver: endTime cancelWork !");
            // stop unregisters this job's receiver and calls cancelWork.
            stop(context);
            return true;
        }

        // Days are matched by digit containment against DAY_OF_WEEK. For example, "23" allows
        // Monday and Tuesday. A null or empty weekString allows every day.
        if (!TextUtils.isEmpty(weekString) && !weekString.contains(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)))) {
            Log.d("TAG", "onBroadcastReceiver: There is no alarm today !" + weekString);
            return true;
        }
        return false;
    }
}

package com.valrovex.base.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.UUID;

/**
 * Each instance owns a unique action, a broadcast PendingIntent for it and a receiver registered
 * at start.
 */
public abstract class Job {
    private final static String TAG = "Job";

    //Unique id, left side of the Action
    private final UUID mUid;
    //PendingIntent, which is used to call and perform Job tasks
    private final PendingIntent pendingIntent;

    //Set different wakeup modes, see Type enumeration for details
    protected Type type = Type.RTC_WAKEUP;

    public Job() {
        mUid = UUID.randomUUID();
        // getAction runs in the constructor, so subclass getDoWorkAction must not rely on subclass
        // fields, which are not yet set. The UUID prefix keeps the PendingIntents of different
        // jobs apart despite the shared request code 0.
        pendingIntent = PendingIntent.getBroadcast(AlarmJobManager.getContext(), 0, new Intent(getAction()), 0);
    }

    public void start() {
        Log.i(TAG, "start: getAction " + getAction());
        AlarmJobManager.getContext().registerReceiver(workReceiver, new IntentFilter(getAction()));
    }


    public void stop(Context context) {
        try {
            AlarmJobManager.getContext().unregisterReceiver(workReceiver);
            cancelWork(context);
        } catch (IllegalArgumentException e) {
            // Stopping a job that was never started is ignored, and cancelWork is then skipped.
            // Other argument errors are rethrown.
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

    private final BroadcastReceiver workReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceiver(context, intent);
        }
    };

    protected void onBroadcastReceiver(Context context, Intent intent) {
        // Both overloads run on each firing, the no-argument one first.
        doWork(context);
        doWork(context, intent);
    }

    /**
     * Right side of the Action
     */
    protected abstract String getDoWorkAction();

    protected void doWork(Context context, Intent intent) {

    }

    /**
     * To cancel the task
     */
    protected abstract void cancelWork(Context context);

    /**
     * Handle the task
     */
    protected abstract void doWork(Context context);

    //Job processing the final Action
    public String getAction() {
        // For example "<uuid>@<doWorkAction>", the same string used for the Intent and the
        // receiver filter.
        return getUid().toString() + "@" + getDoWorkAction();
    }

    public UUID getUid() {
        return mUid;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public Type getType() {
        return type;
    }

    //Set different wakeup modes, see Type enumeration for details
    public enum Type {
        RTC_WAKEUP(AlarmManager.RTC_WAKEUP), //返回1970-1-1至今的时间差
        //Cannot be used to calculate actual time
        ELAPSED_REALTIME_WAKEUP(AlarmManager.ELAPSED_REALTIME_WAKEUP);//返回手机开机到此时的时差

        final int value;

        Type(int value) {
            this.value = value;
        }
    }
}

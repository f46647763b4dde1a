// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), an analytics service that reports to
// Baidu's servers. The registry's mtj-sdk 4.0.7.6 lacks autoTrace(Context), which the app calls, so
// this stands in for it: nothing is sent anywhere; the events and page visits it is given are kept
// in memory, and only while the user has authorized collection.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {
    private static boolean debugOn;
    private static boolean authorized;
    private static boolean autoTrace;
    private static boolean started;
    private static final List<String> records = new ArrayList<>();

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void autoTrace(Context context) {
        autoTrace = true;
    }

    public static void start(Context context) {
        started = true;
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        record("event " + eventId + " " + label + " " + acc + " " + attributes);
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd " + pageName);
    }

    private static synchronized void record(String record) {
        if (started && authorized) {
            records.add(record);
        }
    }
}

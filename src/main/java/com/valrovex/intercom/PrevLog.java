/*
 * Forwards log lines from the native intercom library to one Java listener. Loading the class
 * loads the JNI library and calls nativeInit. Native code then passes PrevLog objects to
 * postFromNative. setListener stores the listener and turns native logging on for a non-null
 * listener and off for null.
 */
package com.valrovex.intercom;

public class PrevLog {
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    private final int level;
    private final int len;
    private final byte[] data;

    public PrevLog(int level, int len, byte[] data) {
        this.level = level;
        this.len = len;
        this.data = data;
    }

    protected static IListener mListener = null;

    public interface IListener {
        void onNewLog(String logString, int level);
    }

    protected static native void nativeInit();

    public static void postFromNative(PrevLog log) {
        // Copied into a local so the null check and the call see the same listener.
        IListener listener = mListener;
        if (listener != null) {
            listener.onNewLog(new String(log.data), log.level);
        }
    }

    private static native int nativePreviousStartSetLogEnable(int enable) throws Exception;

    public static native int nativePreviousStartSetLogLevel(int logLevel) throws Exception;

    public static void setListener(IListener listener) {
        try {
            mListener = listener;
            nativePreviousStartSetLogEnable(listener != null ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Exposes the native broadcast operations to Java. Every operation is a static native method whose
 * int result comes straight from the JNI library. The static block loads that library when the
 * class initializes, so the methods are linked before first use. The MODE_ and PROP_ constants are
 * plain int codes that no Java code here checks.
 */
package com.valrovex.intercom;

public class Broadcast {
    static {
        // This must run before any native call, or the JVM throws UnsatisfiedLinkError. The
        // runtime ignores later loadLibrary calls for the same name made by the other classes in
        // this package.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    /**
     * Mode codes run 0 through 8 without gaps, with 0 as the unknown case.
     */
    public static final int MODE_UNKNOWN = 0; // 未知
    public static final int MODE_MICROPHONE_2EXTN_ALL = 1; // 普通对分机广播
    public static final int MODE_EXTERNALAUDIO_2EXTN_ALL = 2; // 外接音源对分机广播
    public static final int MODE_FILE_2EXTN_ALL = 3; // 音频文件对分机广播
    public static final int MODE_MICROPHONE_2EXTN_PART = 4; // 普通对部分分机广播
    public static final int MODE_FILE_2EXTN_PART = 5; // 音频文件对部分分机广播
    public static final int MODE_MICROPHONE_2MST_ALL = 6; // 对主机发送广播对讲
    public static final int MODE_MICROPHONE_2MST_PART = 7; // 向部分主机广播对讲
    public static final int MODE_EXTERNALAUDIO_2EXTN_PART = 8; // 外接音源对部分分机广播

    public static final int PROP_GENERAL = 0; // 广播方程属性：普通
    public static final int PROP_TIMER = 1; // 广播方程属性：定时
    public static final int PROP_FIRE = 2; //广播方程属性：火灾

    public static native int nativeSetBroadcastMode( int broadcastMode );
    public static native int nativeSetAdditionalMaster(int[] maidList);
    public static native int nativeStartBroadcast(int calltype, int areaID, int priority, int[] mstIDList, String[] filePath, int txAudioType);
    /**
     * WithDevInfo and WithDevInfo2 take identical parameter lists. WithDevInfo3 adds a second
     * master ID array at the end.
     */
    public static native int nativeStartBroadcastWithDevInfo(int calltype, int areaID, int priority, String cuid, String[] filePath, int txAudioType, boolean isInter, int[] mstIDList, int repeatTime);
    public static native int nativeStartBroadcastWithDevInfo2(int calltype, int areaID, int priority, String cuid, String[] filePath, int txAudioType, boolean isInter, int[] mstIDList, int repeatTime);
    public static native int nativeStartBroadcastWithDevInfo3(int calltype, int areaID, int priority, String cuid, String[] filePath, int txAudioType, boolean isInter, int[] mstIDList, int repeatTime, int[] mstIDList2);
    public static native int nativeSetBroadcastDelayTime(int delayTime);
    public static native int nativeStopBroadcast( int broadcastType );
    /**
     * These four take the same int handle as their first argument, which is passed through to the
     * library unchanged.
     */
    public static native int nativeControlFileBroadcast(int fd, int command);
    public static native int nativePauseFileBroadcast(int fd);
    public static native int nativeResumeFileBroadcast(int fd);
    public static native int nativeAdjustVolume(int fd, int volume);
    /**
     * Only these two declare throws Exception, so callers must catch or rethrow it.
     */
    public static native int nativeSuspendBroadcastRecv() throws Exception;
    public static native int nativeRecoveryBroadcastRecv() throws Exception;
}

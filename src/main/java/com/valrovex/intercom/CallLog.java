/*
 * Models one call record and fans it out to Java listeners. postFromNative is a private hook with
 * no Java caller in this class; it passes a CallLog to each non-null listener in a shared static
 * set. postFromNativeCallback asks the single ICloseAudioVideo handler for a result code.
 * setListener keeps that set and native delivery in step, and setCloseAudioVideo replaces the
 * handler. The constants are int codes for call kinds, record types and handler results.
 */
package com.valrovex.intercom;

import java.util.HashSet;
import java.util.Set;

public class CallLog {
    static {
        // Runs at class initialization, so nativeInit and nativeEnableListener are linked before
        // setListener can call into the library.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    /**
     * Call-kind codes run 0 through 24 without gaps; nothing here maps or checks them.
     */
    public final static int LBCALL_UNDEF = 0;             /**< undefined call */
    public final static int LBCALL_GENERAL = 1;        /**< general call */
    public final static int LBCALL_NSALARM = 2;       /**< night nurse calling */
    public final static int LBCALL_EMERGENCY = 3;      /**< emergency */
    public final static int LBCALL_INFUSIONALARM = 4;     /**< infusion alarm */
    public final static int LBCALL_REQREINFORCE = 5;         /**< need reinforce */
    public final static int LBCALL_PENDING = 6;       /**< pending */
    public final static int LBCALL_DOCTOR = 7;        /**< call doctor */
    public final static int LBCALL_APPLYSPEAK = 8;           /**< apply speak */
    public final static int LBCALL_RMALARM = 9;        /**< room alarm */
    public final static int LBCALL_WARDALARM = 10;        /**< ward alarm */
    public final static int LBCALL_TOILETALARM = 11;      /**< toilet alarm */
    public final static int LBCALL_EXTRA_BTN_ALARM = 12;
    public final static int LBCALL_EXTRA_BTN_BOX_ALARM = 13;
    public final static int LBCALL_DRESS =14;
    public final static int LBCALL_CLEANBED =15;
    public final static int LBCALL_ANALOG_GATE_BUS_V_DISCON =16;
    public final static int LBCALL_ANALOG_GATE_SUP_V_DISCON =17;
    public final static int LBCALL_STDSIPCALL =18;
    public final static int LBCALL_TALKCONNECT =19;
    public final static int LBCALL_DISCONNECT =20;

    public final static int LBCALL_OXYGENALARM = 21;
    public final static int LBCALL_TOILET_EXT_ALARM = 22;
    public final static int LBCALL_EXTN_NURSING = 23;
    public final static int LBCALL_EXTN_CODE_BLUE = 24;

    /**
     * These four values are the ones listed for the type field. The door and lock event codes 50
     * to 60 sit in a separate range.
     */
    public final static int TYPE_IN_MISS = 1; //入呼未接
    public final static int TYPE_IN_ANSWER = 2;  //入呼接
    public final static int TYPE_OUT_MISS = 3;  //出呼未接
    public final static int TYPE_OUT_ANSWER = 4; //出呼接

    public final static int TYPE_SLAVE_EXT_ALARM = 50;
    public final static int TYPE_DOOR_SENSER1_OPEN = 51;
    public final static int TYPE_DOOR_SENSER1_CLOSE = 52;
    public final static int TYPE_DOOR_SENSER2_OPEN = 53;
    public final static int TYPE_DOOR_SENSER2_CLOSE = 54;
    public final static int TYPE_OPEN_LOCK1_NOT_ALLOW = 55;
    public final static int TYPE_OPEN_LOCK1_DISABLE = 56;
    public final static int TYPE_OPEN_LOCK1_SUC = 57;
    public final static int TYPE_OPEN_LOCK2_NOT_ALLOW = 58;
    public final static int TYPE_OPEN_LOCK2_DISABLE = 59;
    public final static int TYPE_OPEN_LOCK2_SUC = 60;

    /**
     * Return codes for ICloseAudioVideo.onClose. postFromNativeCallback also returns 0, equal to
     * RESULT_DO_NOTHING, when no handler is set.
     */
    public final static int RESULT_DO_NOTHING = 0; //无需处理
    public final static int RESULT_CLOSE_VIDEO = 1; //挂机

    public int displayNum;
    public int areaID;
    public int devRegType;
    public int type; //1:入呼未接  2:入呼接  3:出呼未接 4:出呼接
    public int callYear;
    public int callMonth;
    public int callDay;
    public int callHour;
    public int callMinute;
    public int callSecond;
    /**
     * Each start time is split into six int parts, and each duration is a separate long; nothing
     * here converts between them.
     */
    public long callDuration;
    public int talkBeginYear;
    public int talkBeginMonth;
    public int talkBeginDay;
    public int talkBeginHour;
    public int talkBeginMinute;
    public int talkBeginSecond;
    public long talkDuration;
    public String fileName;
    public String sipAccount;
    public int callDeType;
    public int aswMst;

    /**
     * onNewLog is called synchronously, on whatever thread invokes postFromNative.
     */
    public static interface IListener {
        void onNewLog(CallLog log);
    }

    /**
     * Single handler; the int its onClose returns is what postFromNativeCallback hands back.
     */
    public static interface ICloseAudioVideo {
        int onClose();
    }

    public static native void nativeInit();
    private static native void nativeEnableListener(boolean enable);

    private static void postFromNative(CallLog log) {
        // Iteration order among several listeners follows the HashSet and is not fixed. Null
        // entries, which setListener(null) can leave, are skipped.
        for( IListener listener: iListenerList ) {
            if( null != listener ) {
                listener.onNewLog(log);
            }
        }
    }

    public static int postFromNativeCallback() {
        if (null != iCloseAudioVideo) {
            return iCloseAudioVideo.onClose();
        }
        return 0;
    }

    /**
     * mListener is replaced, and the previous listener is taken out of the set, so only the newest
     * receives logs. Native delivery is switched on only when the new listener is non-null.
     * Example: after setListener(a), setListener(b) and setListener(null), native delivery is off
     * and the set holds {null}.
     */
    public static void setListener(IListener listener) {
        iListenerList.remove(mListener);
        mListener = listener;
        nativeEnableListener(null != mListener);

        // Adding after the swap keeps mListener and the set in step. With a registered,
        // setListener(b) turns {a} into {} and then {b}.
        iListenerList.add(mListener);
    }

    public static void setCloseAudioVideo(ICloseAudioVideo l) {
        // This replaces any previous handler. Passing null makes postFromNativeCallback return 0.
        iCloseAudioVideo = l;
    }

    /**
     * Holds the listener last passed to setListener, which the next setListener call removes from
     * the set. Assigning it any other way would leave the old listener in the set, still receiving
     * logs.
     */
    protected static IListener mListener;

    /**
     * One set for all callers. As a HashSet it stores the same listener only once and accepts null
     * as an entry.
     */
    private static Set<IListener> iListenerList = new HashSet<>();

    private static ICloseAudioVideo iCloseAudioVideo;

    /**
     * Field-for-field constructor in declaration order. It is the only constructor, so every
     * record carries all 22 values.
     */
    public CallLog(int displayNum, int areaID, int devRegType, int type, int callYear, int callMonth, int callDay, int callHour, int callMinute, int callSecond,
                   long callDuration, int talkBeginYear, int talkBeginMonth, int talkBeginDay, int talkBeginHour, int talkBeginMinute, int talkBeginSecond, long talkDuration,
                   String fileName, String sipAccount, int callDeType, int aswMst) {
        this.displayNum = displayNum;
        this.areaID = areaID;
        this.devRegType = devRegType;
        this.type = type;
        this.callYear = callYear;
        this.callMonth = callMonth;
        this.callDay = callDay;
        this.callHour = callHour;
        this.callMinute = callMinute;
        this.callSecond = callSecond;
        this.callDuration = callDuration;
        this.talkBeginYear = talkBeginYear;
        this.talkBeginMonth = talkBeginMonth;
        this.talkBeginDay = talkBeginDay;
        this.talkBeginHour = talkBeginHour;
        this.talkBeginMinute = talkBeginMinute;
        this.talkBeginSecond = talkBeginSecond;
        this.talkDuration = talkDuration;
        this.fileName = fileName;
        this.sipAccount = sipAccount;
        this.callDeType = callDeType;
        this.aswMst = aswMst;
    }

    @Override
    public String toString() {
        // Lists all 22 fields. The two strings are wrapped in single quotes, so a null fileName
        // prints as 'null'.
        return "CallLog{" +
                "displayNum=" + displayNum +
                ", areaID=" + areaID +
                ", devRegType=" + devRegType +
                ", type=" + type +
                ", callYear=" + callYear +
                ", callMonth=" + callMonth +
                ", callDay=" + callDay +
                ", callHour=" + callHour +
                ", callMinute=" + callMinute +
                ", callSecond=" + callSecond +
                ", callDuration=" + callDuration +
                ", talkBeginYear=" + talkBeginYear +
                ", talkBeginMonth=" + talkBeginMonth +
                ", talkBeginDay=" + talkBeginDay +
                ", talkBeginHour=" + talkBeginHour +
                ", talkBeginMinute=" + talkBeginMinute +
                ", talkBeginSecond=" + talkBeginSecond +
                ", talkDuration=" + talkDuration +
                ", fileName='" + fileName + '\'' +
                ", sipAccount='" + sipAccount + '\'' +
                ", callDeType=" + callDeType +
                ", aswMst=" + aswMst +
                '}';
    }
}

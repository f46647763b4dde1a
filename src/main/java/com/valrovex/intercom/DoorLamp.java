/*
 * Records one door-lamp state for a display number, together with its color, door-contact type and
 * creation time, and orders such records by priority. Each instance is immutable and is stamped
 * with SystemClock.elapsedRealtime at construction, so times count from boot and are unaffected by
 * wall-clock changes. compareTo sorts by state and then newest first, while equals and hashCode
 * look only at state, contact type and display number.
 */
package com.valrovex.intercom;

import android.os.SystemClock;

public class DoorLamp implements Comparable<DoorLamp> {
    public static final int SLAVE_MQTT_PREFIX = 30;
    public static final int DOORLAMPCTR_EN_DEFAULT = 0x01FF;
    public static final String DOORLAMPCTR_EN = "DOORLAMPCTR_EN";

    /**
     * State codes; compareTo sorts them ascending, so EMG_TALKING (1) comes first and SIGN_IN (9)
     * last.
     */
    public static final int CALL = 6;
    public static final int CALL_TALKING = 5;
    public static final int NOISE = 4;
    public static final int NOISE_TALKING = 3;
    public static final int DOOR_CONTACT_TIMEOUT = 7;
    public static final int DOOR_CONTACT = 8;
    public static final int SIGN_IN = 9;
    public static final int EMG = 2;
    public static final int EMG_TALKING = 1;

    public static final String CALL_LIGHT_COLOR = "CALL_LIGHT_COLOR";
    public static final int CALL_LIGHT_COLOR_DEFAULT = 0x40; //蓝色

    public static final String CALLTOTALK_LIGHT_COLOR = "CALLTOTALK_LIGHT_COLOR";
    public static final int CALLTOTALK_LIGHT_COLOR_DEFAULT = 0x40; //蓝色

    public static final String EMGCALL_LIGHT_COLOR = "EMGCALL_LIGHT_COLOR";
    public static final int EMGCALL_LIGHT_COLOR_DEFAULT = 0x40; //蓝色

    public static final String EMGCALLTOTALK_LIGHT_COLOR = "EMGCALLTOTALK_LIGHT_COLOR";
    public static final int EMGCALLTOTALK_LIGHT_COLOR_DEFAULT = 0x40; //蓝色

    public static final String NOISETOTALK_LIGHT_COLOR = "NOISETOTALK_LIGHT_COLOR";
    public static final int NOISETOTALK_LIGHT_COLOR_DEFAULT = 0x30; //淡蓝

    public static final String NOISE_ALARM_LIGHT_COLOR = "NOISE_ALARM_LIGHT_COLOR";
    public static final int NOISE_ALARM_LIGHT_COLOR_DEFAULT = 0x30; //淡蓝

    public static final String DOOR2_LIGHT_COLOR = "DOOR2_LIGHT_COLOR";
    public static final int DOOR2_LIGHT_COLOR_DEFAULT = 0x10; //绿色

    public static final String DOOR2_TIMEOUT_LIGHT_COLOR = "DOOR2_TIMEOUT_LIGHT_COLOR";
    public static final int DOOR2_TIMEOUT_LIGHT_COLOR_DEFAULT = 0x10; //绿色

    public static final String DOOR1_LIGHT_COLOR = "DOOR1_LIGHT_COLOR";
    public static final int DOOR1_LIGHT_COLOR_DEFAULT = 0x20; //淡绿色

    public static final String DOOR1_TIMEOUT_LIGHT_COLOR = "DOOR1_TIMEOUT_LIGHT_COLOR";
    public static final int DOOR1_TIMEOUT_LIGHT_COLOR_DEFAULT = 0x20; //淡绿色

    public static final int DOOR_CONTACT_TYPE_1 = 0x01;
    public static final int DOOR_CONTACT_TYPE_2 = 0x02;

    private final int state;
    private final int realColor;
    private final long actionTime;
    private final int door_contact_type;
    private final int displayNum;

    /**
     * actionTime is taken here, so two lamps built in the same millisecond get equal times and
     * compare as 0 when their states match.
     */
    public DoorLamp(int state, int realColor, int door_contact_type, int displayNum) {
        this.state = state;
        this.realColor = realColor;
        this.door_contact_type = door_contact_type;
        this.actionTime = SystemClock.elapsedRealtime();
        this.displayNum = displayNum;
    }

    public int getState() {
        return state;
    }

    public int getRealColor() {
        return realColor;
    }

    public int getDoor_contact_type() {
        return door_contact_type;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    @Override
    public int compareTo(DoorLamp o) {
        if (state != o.state) {
            // Subtraction cannot overflow for the 1–9 codes; for example, EMG (2) against CALL (6)
            // gives -4, so the emergency lamp sorts first.
            return state - o.state;
        }

        // The arguments are reversed so the newer lamp sorts first: with a made at 1000 ms and b
        // at 2000 ms, a.compareTo(b) is Long.compare(2000, 1000) = 1, so b comes before a.
        return Long.compare(o.actionTime, actionTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DoorLamp)) return false;
        DoorLamp that = (DoorLamp) obj;
        // realColor and actionTime are left out, so a lamp re-created later with another color
        // equals the old one. A sorted collection uses compareTo instead, so it can still keep
        // both lamps because their times differ.
        return state == that.state && door_contact_type == that.door_contact_type && displayNum == that.displayNum;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; for example, state 6, type 1 and display 5 give
        // (6*31+1)*31+5 = 5802.
        int result = state;
        result = 31 * result + door_contact_type;
        result = 31 * result + displayNum;
        return result;
    }

    @Override
    public String toString() {
        // Prints state, realColor and actionTime only, leaving out the contact type and display
        // number.
        return "DoorLamp{" +
                "state=" + state +
                ", realColor=" + realColor +
                ", actionTime=" + actionTime +
                '}';
    }
}

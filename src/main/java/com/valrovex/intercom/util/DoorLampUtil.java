package com.valrovex.intercom.util;

import android.util.Log;

import com.valrovex.base.util.LBConfigUtil;
import com.valrovex.intercom.DoorLamp;

/**
 * Door lamp colors: the mapped color of each lamp key comes from the device config (default the
 * DoorLamp *_DEFAULT value), and the real color sent to the lamp carries the blink bit.
 */
public class DoorLampUtil {
    private static final String TAG = "DoorLampUtil";
    public static final int BLINK_FLAG = 0x01;

    public static int getDoorLampColor(String key) {
        int def = getDefaultColor(key);
        try {
            return LBConfigUtil.nativeGetConfigInt(LBConfigUtil.CONFIG_PATH, key, def);
        } catch (Exception e) {
            Log.e(TAG, "getDoorLampColor: " + key, e);
            return def;
        }
    }

    public static int getDoorLampRealColor(int color, boolean needBlink) {
        return needBlink ? color | BLINK_FLAG : color & ~BLINK_FLAG;
    }

    private static int getDefaultColor(String key) {
        switch (key) {
            case DoorLamp.CALL_LIGHT_COLOR:
                return DoorLamp.CALL_LIGHT_COLOR_DEFAULT;
            case DoorLamp.CALLTOTALK_LIGHT_COLOR:
                return DoorLamp.CALLTOTALK_LIGHT_COLOR_DEFAULT;
            case DoorLamp.EMGCALL_LIGHT_COLOR:
                return DoorLamp.EMGCALL_LIGHT_COLOR_DEFAULT;
            case DoorLamp.EMGCALLTOTALK_LIGHT_COLOR:
                return DoorLamp.EMGCALLTOTALK_LIGHT_COLOR_DEFAULT;
            case DoorLamp.NOISETOTALK_LIGHT_COLOR:
                return DoorLamp.NOISETOTALK_LIGHT_COLOR_DEFAULT;
            case DoorLamp.NOISE_ALARM_LIGHT_COLOR:
                return DoorLamp.NOISE_ALARM_LIGHT_COLOR_DEFAULT;
            case DoorLamp.DOOR1_LIGHT_COLOR:
                return DoorLamp.DOOR1_LIGHT_COLOR_DEFAULT;
            case DoorLamp.DOOR1_TIMEOUT_LIGHT_COLOR:
                return DoorLamp.DOOR1_TIMEOUT_LIGHT_COLOR_DEFAULT;
            case DoorLamp.DOOR2_LIGHT_COLOR:
                return DoorLamp.DOOR2_LIGHT_COLOR_DEFAULT;
            case DoorLamp.DOOR2_TIMEOUT_LIGHT_COLOR:
                return DoorLamp.DOOR2_TIMEOUT_LIGHT_COLOR_DEFAULT;
            default:
                return 0;
        }
    }
}

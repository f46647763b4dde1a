package com.valrovex.intercom;

import android.util.Log;

import com.valrovex.base.util.LBConfigUtil;

/**
 * Intercom settings. The typed accessors keep their values in the device config file
 * (LBConfigUtil.CONFIG_PATH, through lb_android_base); a failed read gives the default and a
 * failed write is logged. The two natives read the intercom library's own settings.
 */
public class Setting {
    private static final String TAG = "Setting";

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native String nativeGetString(int key);

    public static native boolean nativeNeedRestoreFactorySetting();

    private static String getString(String key, String def) {
        try {
            return LBConfigUtil.nativeGetConfigString(LBConfigUtil.CONFIG_PATH, key, def);
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return def;
        }
    }

    private static void setString(String key, String value) {
        try {
            LBConfigUtil.nativeSetConfigString(LBConfigUtil.CONFIG_PATH, key, value == null ? "" : value);
        } catch (Exception e) {
            Log.e(TAG, "set " + key, e);
        }
    }

    private static int getInt(String key, int def) {
        try {
            return LBConfigUtil.nativeGetConfigInt(LBConfigUtil.CONFIG_PATH, key, def);
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return def;
        }
    }

    private static void setInt(String key, int value) {
        try {
            LBConfigUtil.nativeSetConfigInt(LBConfigUtil.CONFIG_PATH, key, value);
        } catch (Exception e) {
            Log.e(TAG, "set " + key, e);
        }
    }

    private static boolean getBoolean(String key, boolean def) {
        try {
            return LBConfigUtil.nativeGetConfigBoolean(LBConfigUtil.CONFIG_PATH, key, def);
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return def;
        }
    }

    private static void setBoolean(String key, boolean value) {
        try {
            LBConfigUtil.nativeSetConfigBoolean(LBConfigUtil.CONFIG_PATH, key, value);
        } catch (Exception e) {
            Log.e(TAG, "set " + key, e);
        }
    }

    public static void setAddrManagerIP(String ip) {
        setString(LBConfigUtil.ADDRESS_SERVER_IP, ip);
    }

    public static int getMasterNum() {
        return getInt("MASTERNUM", 0);
    }

    public static int getReportMode() {
        return getInt("REPORTMODE", ReportInfo.REPORT_MODE_GENERAL);
    }

    public static boolean isReportOnTalkingEnable() {
        return getBoolean("REPORTONTALKING", false);
    }

    public static boolean isReportSlaveOfflineEnable() {
        return getBoolean("REPORTSLAVEOFFLINE", true);
    }

    public static boolean getCallRingEnable() {
        return getBoolean("CALLRINGENABLE", true);
    }

    public static String getCallinRing() {
        return getString("CALLINRING", "");
    }

    public static void setCallinRing(String ring) {
        setString("CALLINRING", ring);
    }

    public static String getAlarmRing() {
        return getString("ALARMRING", "");
    }

    public static void setAlarmRing(String ring) {
        setString("ALARMRING", ring);
    }

    public static void setSipEnable(boolean enable) {
        setBoolean("SIPENABLE", enable);
    }

    public static String getSipServerIP() {
        return getString("SIPSERVERIP", "");
    }

    public static void setSipServerIP(String ip) {
        setString("SIPSERVERIP", ip);
    }

    public static int getSipServerPort() {
        return getInt("SIPSERVERPORT", 5060);
    }

    public static void setSipServerPort(int port) {
        setInt("SIPSERVERPORT", port);
    }

    public static String getSipUsername() {
        return getString("SIPUSERNAME", "");
    }

    public static void setSipUsername(String username) {
        setString("SIPUSERNAME", username);
    }

    public static String getSipPassword() {
        return getString("SIPPASSWORD", "");
    }

    public static void setSipPassword(String password) {
        setString("SIPPASSWORD", password);
    }

    public static int getSipRegisterTimeout() {
        return getInt("SIPREGISTERTIMEOUT", 0);
    }

    public static void setSipRegisterTimeout(int timeout) {
        setInt("SIPREGISTERTIMEOUT", timeout);
    }

    public static void setSipTranSportType(int type) {
        setInt("SIPTRANSPORTTYPE", type);
    }

    public static void setSipTranSportType2(int type) {
        setInt("SIPTRANSPORTTYPE2", type);
    }

    public static void setSipTranSportType3(int type) {
        setInt("SIPTRANSPORTTYPE3", type);
    }

    public static void setSipTurnEnable(boolean enable) {
        setBoolean("SIPTURNENABLE", enable);
    }

    public static void setSipTurnService(String service) {
        setString("SIPTURNSERVICE", service);
    }

    public static void setKeyIceEnable(boolean enable) {
        setBoolean("ICEENABLE", enable);
    }

    public static void setKeyTurnEnable(boolean enable) {
        setBoolean("TURNENABLE", enable);
    }

    public static void setKeyTurnServer(String server) {
        setString("TURNSERVER", server);
    }

    public static void setKeyTurnRealm(String realm) {
        setString("TURNREALM", realm);
    }

    public static void setKeyTurnUsername(String username) {
        setString("TURNUSERNAME", username);
    }

    public static void setKeyTurnPassword(String password) {
        setString("TURNPASSWORD", password);
    }

    public static void setKeyTurnDataType(int type) {
        setInt("TURNDATATYPE", type);
    }

    public static void setKeySipTransportType(int type) {
        setInt("SIPKEYTRANSPORTTYPE", type);
    }
}

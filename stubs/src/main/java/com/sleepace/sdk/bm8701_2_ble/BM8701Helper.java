// Stand-in for the Sleepace SDK's BM8701 mattress client (com.sleepace.sdk), which no registry serves.
// There is no mattress behind it: every request reports through its callback, at once and on the
// caller's thread, that no device answered (isSuccess() false, no result).
package com.sleepace.sdk.bm8701_2_ble;

import android.content.Context;

import com.sleepace.sdk.bm8701_2_ble.domain.DeviceInfo;
import com.sleepace.sdk.interfs.IDeviceManager;
import com.sleepace.sdk.interfs.IResultCallback;
import com.sleepace.sdk.manager.CallbackData;

import java.io.File;

public class BM8701Helper implements IDeviceManager {
    private static BM8701Helper instance;

    private BM8701Helper() {
    }

    public static synchronized BM8701Helper getInstance(Context context) {
        if (instance == null) {
            instance = new BM8701Helper();
        }
        return instance;
    }

    private <T> void noAnswer(String type, IResultCallback<T> callback) {
        if (callback != null) {
            callback.onResultCallback(this, new CallbackData<T>(type, false, null));
        }
    }

    public void setMtu(String mac, int mtu, IResultCallback<Object> callback) {
        noAnswer("set_mtu", callback);
    }

    public void connectDevice(String deviceName, String mac, int timeout, IResultCallback<Object> callback) {
        noAnswer("connect_device", callback);
    }

    public void getDeviceInfo(String mac, IResultCallback<? super DeviceInfo> callback) {
        noAnswer("device_info_get", callback);
    }

    public void bleWiFiModeGet(String mac, IResultCallback<? super Byte> callback) {
        noAnswer("ble_wifi_mode_get", callback);
    }

    public void bleWiFiModeSet(String mac, int mode, IResultCallback<Object> callback) {
        noAnswer("ble_wifi_mode_set", callback);
    }

    public void requestConnectionPriority(String mac, int priority) {
    }

    public void upgradeDevice(String mac, long crcBin, long crcDes, String version, File file,
                              IResultCallback<Integer> callback) {
        noAnswer("upgrade_device", callback);
    }

    public void disconnect(String mac) {
    }
}

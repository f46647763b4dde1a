// Stand-in for the Sleepace SDK's Wi-Fi provisioning over BLE (com.sleepace.sdk), which no registry
// serves. There is no mattress behind it: the request reports through its callback, at once and on
// the caller's thread, that no device answered.
package com.sleepace.sdk.wificonfig;

import android.content.Context;

import com.sleepace.sdk.interfs.IDeviceManager;
import com.sleepace.sdk.interfs.IResultCallback;
import com.sleepace.sdk.manager.CallbackData;

public class WiFiConfigHelper implements IDeviceManager {
    private static WiFiConfigHelper instance;

    private WiFiConfigHelper() {
    }

    public static synchronized WiFiConfigHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiConfigHelper();
        }
        return instance;
    }

    public void bleWiFiConfig(short deviceType, String mac, String serverAddress, int serverPort,
                              byte[] ssid, String password, IResultCallback<Object> callback) {
        if (callback != null) {
            callback.onResultCallback(this, new CallbackData<Object>("ble_wifi_config", false, null));
        }
    }
}

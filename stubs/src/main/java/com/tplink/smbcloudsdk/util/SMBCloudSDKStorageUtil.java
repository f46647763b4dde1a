// Stand-in for the TP-Link SMB cloud SDK's local storage (com.tplink.smbcloudsdk), which no
// registry serves. It stores strings for real, in a SharedPreferences file of its own.
package com.tplink.smbcloudsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tplink.smbcloudsdk.SMBCloudSDKContext;

public class SMBCloudSDKStorageUtil {
    static SharedPreferences preferences() {
        return SMBCloudSDKContext.getContext().getSharedPreferences("smbcloud_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}

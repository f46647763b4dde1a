package com.valrovex.deviceModule.ui

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.deviceModule.util.PositionUtil

// Returns true when scanning must wait: Wi-Fi or location is off, or the address input is not done yet.
private fun beforeScan(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    addressInput: MutableState<Boolean>,
    addressDialog: MutableState<Boolean>
): Boolean {

    // A null WifiManager is treated the same as Wi-Fi being off.
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    if (wifiManager?.isWifiEnabled != true) {
        needOpenWifi.value = true
        return true
    }

    // Reached only with Wi-Fi on; each check returns at its first failure, so one call raises at
    // most one flag.
    if (!PositionUtil.isLocationEnabled(context)) {
        needOpenGps.value = true
        return true
    } else {
        // The address dialog is requested only once Wi-Fi and location are both on.
        if (!addressInput.value) {
            addressDialog.value = true
            return true
        }
    }

    // Flags raised by earlier calls are left as they are.
    return false
}

@Composable
private fun BindTZ6DevicePreview1() {
    XkAppTheme {
    }
}

@Composable
private fun BindTZ6DevicePreview0() {
    XkAppTheme {
    }
}

@Composable
private fun BindTZ6DevicePreview3() {
    XkAppTheme {
    }
}

private fun getFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun setFlag(
    flag: MutableState<Boolean>,
    value: Boolean
) {
    flag.value = value
}

private fun getEnabledFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun setEnabledFlag(
    flag: MutableState<Boolean>,
    value: Boolean
) {
    flag.value = value
}

private fun setText(
    textState: MutableState<String>,
    value: String
) {
    textState.value = value
}

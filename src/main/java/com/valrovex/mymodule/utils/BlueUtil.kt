/*
 * Checks in a fixed order whether a Bluetooth scan may start: the module is present, location is
 * on, permission is granted, and Bluetooth is switched on. The first failed check triggers its own
 * remedy and returns true, meaning the caller should not scan now. Only when every check passes
 * does it return false.
 */
package com.valrovex.mymodule.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.deviceModule.util.PositionUtil
import org.greenrobot.eventbus.EventBus

class BlueUtil {
    companion object{
        fun beforeScanFail(
            context: Context,
            startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>?,
            startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>?,
            havePermission: MutableState<Boolean>,
            needPermission: MutableState<Boolean>,
        ): Boolean {
            val blue_model = BlueToothUtils.isBluetoothValid(context)
            val blue_switch = BlueToothUtils.isBluetoothEnable(context)
            // A missing module is reported through an EventBus toast event and nothing is
            // launched.
            if (!blue_model) {
                EventBus.getDefault()
                    .post(EventBusDealToast("蓝牙模块异常，未监测到蓝牙组件"))
            } else if (!PositionUtil.isLocationEnabled(context)) {
                // The launchers are nullable. If one is null, nothing opens, but the method still
                // returns true.
                startActivityForLocation?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (!havePermission.value) {
                // This only raises the flag for whoever observes this state. No permission request
                // is made here.
                needPermission.value = true
            } else if (!blue_switch) {
                startActivityForResult?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                // False means nothing failed, so scanning may go ahead.
                return false
            }
            return true
        }

    }
}

/*
 * Reacts to an activity result: on RESULT_OK it runs beforeScan with the current GPS, Wi-Fi and
 * permission states and, unless that returns true, opens the system Wi-Fi settings through the
 * given launcher; any other result code does nothing.
 */
package com.valrovex.deviceModule.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class StartActivityForLocationResult(
    private val context: Context,
    private val needOpenGps: Ref.ObjectRef<MutableState<Boolean>>, // 需要可变引用的参数，类型为 Ref.ObjectRef
    private val needOpenWifi: Ref.ObjectRef<MutableState<Boolean>>,  // 同上
    private val havePermission: MutableState<Boolean>,  // 状态
    private val needPermission: MutableState<Boolean>,   // 状态
    private val launch: ManagedActivityResultLauncher<Intent, ActivityResult> // 启动器
) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Reading element here, when the callback runs, uses whichever MutableState the ref
            // holds now, not the one it held when this object was built.
            if (beforeScan(
                    context,
                    needOpenGps.element,
                    needOpenWifi.element,
                    havePermission,
                    needPermission
                )) return
            // 启动去WiFi页面
            launch.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}

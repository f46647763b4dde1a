/*
 * Builds suspend callbacks that check whether Bluetooth can be used before a device scan, and
 * report the outcome as events. Each callback passes its work to catchLaunch on the given scope,
 * so any events go out through emitEvent from inside that launched block. The checks run in a
 * fixed order. First they test that the Bluetooth component is present, then that it is enabled,
 * and only then do they take the scan path.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope

/**
 * The device type and iteration number are read only when Bluetooth is ready, so GotoScan carries
 * their values at that moment.
 */
fun PreScanChecker(
    coroutineScope: CoroutineScope,
    context: Context,
    getChooseDeviceType: () -> Int,
    getChooseDeviceIterationNumber: () -> String,
    emitEvent: suspend (DeviceUpgradeEvent) -> Unit,
): suspend () -> Unit =
    {
        coroutineScope.catchLaunch {
            if (!BlueToothUtils.isBluetoothValid(context)) {
                LogUtil.d("蓝牙模块异常，未监测到蓝牙组件")
                emitEvent(DeviceUpgradeEvent.ShowToast("蓝牙模块异常，未监测到蓝牙组件"))
            } else if (!BlueToothUtils.isBluetoothEnable(context)) {
                LogUtil.d("蓝牙未打开，去打开蓝牙")
                emitEvent(DeviceUpgradeEvent.OpenBlueTooth)
            } else {
                LogUtil.d("蓝牙已打开，直接去扫描")
                emitEvent(
                    DeviceUpgradeEvent.GotoScan(
                        getChooseDeviceType(),
                        getChooseDeviceIterationNumber(),
                    ),
                )
            }
        }
    }

/**
 * Unlike PreScanChecker, a missing Bluetooth component emits a toast and then
 * PreScanCheckResult(false). A disabled adapter emits only OpenBlueTooth, with no result.
 */
fun PreScanBLEChecker(
    coroutineScope: CoroutineScope,
    context: Context,
    emitEvent: suspend (ScanDeviceEvent) -> Unit,
): suspend () -> Unit =
    {
        coroutineScope.catchLaunch {
            if (!BlueToothUtils.isBluetoothValid(context)) {
                LogUtil.d("蓝牙模块异常，未监测到蓝牙组件")
                emitEvent(ScanDeviceEvent.ShowToast("蓝牙模块异常，未监测到蓝牙组件"))
                emitEvent(ScanDeviceEvent.PreScanCheckResult(false))
            } else if (!BlueToothUtils.isBluetoothEnable(context)) {
                LogUtil.d("蓝牙未打开，去打开蓝牙")
                emitEvent(ScanDeviceEvent.OpenBlueTooth)
            } else {
                LogUtil.d("蓝牙已打开，直接去扫描")
                emitEvent(ScanDeviceEvent.PreScanCheckResult(true))
            }
        }
    }

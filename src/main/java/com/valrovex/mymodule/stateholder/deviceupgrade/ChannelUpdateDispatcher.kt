/*
 * Runs a chain of software package upgrades for the selected device by driving a shared
 * MutableStateFlow of SoftwareUpdateBean. Creating the dispatcher starts a collector in
 * coroutineScope that reacts to each state. The returned lambda checks whether the device may be
 * upgraded and, if so, seeds the flow with package 0 as UPDATING. A FAILURE on a package that is
 * not the last writes the next index back into the same flow, so the collector itself walks the
 * package list. SUCCESS, or a failure on the last package, closes the dialog, resets the DFU view
 * and reports the result.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.mymodule.bean.normal.UpdateStatus
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewInit
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuViewStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

fun ChannelUpdateDispatcher(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (DeviceScannedEvent) -> Unit,
    getSelectedDevice: () -> WrapUpdateBean,
    updateShowDialog: (Boolean) -> Unit,
    softwareResultFlow: MutableStateFlow<SoftwareUpdateBean>,
    checkZipExit: () -> Unit,
    updateServerVersion: (String) -> Unit,
    updateFailedLog: () -> Unit,
    updateDfuStatus: (DfuViewStatus, String) -> Unit,
    updateInProgress: suspend (Boolean) -> Unit,
): () -> Unit {
    // 初始化监听
    coroutineScope.catchLaunch {
        // collectLatest cancels the previous handler when a new value arrives, so a state written
        // during the three-second wait below stops that wait and checkZipExit is skipped.
        softwareResultFlow.collectLatest { result ->
            when (result.result) {
                SoftwareUpdateResult.UPDATING -> {
                    LogUtil.d("ChannelUpdateDispatcher softwareInfo=${result.softwareInfo} 升级中")
                    updateShowDialog(true)
                    // The BLE UART is stopped for every device type except DEVICE_TYPE_NB_AC
                    // before the package check runs.
                    if (getSelectedDevice().scanDeviceInfo.devType != LbDeviceType.DEVICE_TYPE_NB_AC) {
                        LbUpBleUart.stop()
                    }
                    delay(3000)
                    checkZipExit()
                }
                SoftwareUpdateResult.SUCCESS -> {
                    LogUtil.d("ChannelUpdateDispatcher index=${result.index} softwareInfo=${result.softwareInfo} 升级成功")
                    // A null versionName is stored as an empty string.
                    updateServerVersion(result.softwareInfo.versionName?:"")
                    updateShowDialog(false)
                    updateDfuStatus(DfuViewInit(), "")
                    emitEvent(DeviceScannedEvent.UpdateResult(true))
                    updateInProgress(false)
                }
                SoftwareUpdateResult.FAILURE -> {
                    // With three packages, a failure at index 1 moves on to index 2, and a failure
                    // at index 2 meets 2 >= 3 - 1 and ends the run as failed.
                    LogUtil.d("ChannelUpdateDispatcher softwareInfo=${result.softwareInfo} 升级失败")
                    // 已是最后一个软件包时结束升级，否则继续升级下一个
                    if (result.index >= getSelectedDevice().softwareInfoBean.size - 1){
                        LogUtil.d("ChannelUpdateDispatcher softwareInfo=${result.softwareInfo} 升级失败")
                        updateFailedLog()
                        updateShowDialog(false)
                        updateDfuStatus(DfuViewInit(), "")
                        emitEvent(DeviceScannedEvent.UpdateResult(false))
                        updateInProgress(false)
                        return@collectLatest
                    }
                    LogUtil.d("ChannelUpdateDispatcher index=${result.index + 1} softwareInfo=${getSelectedDevice().softwareInfoBean[result.index + 1]} 开始升级")
                    // Writing UPDATING back into the flow hands the next package to this same
                    // collector.
                    softwareResultFlow.value =
                        SoftwareUpdateBean(
                            index = result.index + 1,
                            softwareInfo = getSelectedDevice().softwareInfoBean[result.index + 1],
                            SoftwareUpdateResult.UPDATING
                        )
                }
                else -> {
                }
            }

        }
    }

    // Each call of the returned lambda starts its own coroutine, re-reading the selected device
    // for every check.
    return {
        coroutineScope.catchLaunch {
            if (getSelectedDevice().updateStatus == UpdateStatus.Unknown) {
                emitEvent(
                    DeviceScannedEvent.ShowToast("暂不支持该设备升级")
                )
                LogUtil.d("ChannelUpdateDispatcher 暂不支持该设备升级")
                return@catchLaunch
            }
            // 床垫设备 acBlueMode 为 -1 时不支持升级
            if (getSelectedDevice().scanDeviceInfo.devType == LbDeviceType.DEVICE_TYPE_NB_AC
                && getSelectedDevice().scanDeviceInfo.acBlueMode == -1

            ) {
                LogUtil.d("床垫设备当前模式" + getSelectedDevice().scanDeviceInfo.acBlueMode)
                emitEvent(
                   DeviceScannedEvent.ShowNotSupportDialog("当前设备不支持升级，请联系厂家")
                )
                return@catchLaunch
            }

            // 开始升级
            LogUtil.d("ChannelUpdateDispatcher index=0 softwareInfo=${getSelectedDevice().softwareInfoBean[0]} 开始升级")
            // Expects softwareInfoBean to hold at least one entry; the index-0 UPDATING state
            // starts the collector's UPDATING branch.
            softwareResultFlow.value = SoftwareUpdateBean(
                0,
                getSelectedDevice().softwareInfoBean[0],
                SoftwareUpdateResult.UPDATING
            )
            updateInProgress(true)
        }
    }
}

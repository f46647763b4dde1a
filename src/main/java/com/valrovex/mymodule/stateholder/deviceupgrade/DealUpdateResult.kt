/*
 * Builds two callback factories for device upgrades. Each takes a coroutine scope, an event
 * emitter and a getter for the selected device, and returns a lambda that the caller invokes
 * later. The version lambda reports a version name for the selected device and shows any failure
 * message as a toast. The failed-log lambda counts failures per MAC address and, from the third
 * one on, copies the update log and uploads the copy. Both build a flow from a use case and
 * collect it with launchIn inside the coroutine started by catchLaunch.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.mymodule.bean.response.SoftwareInfoBean
import com.valrovex.mymodule.usecase.UpdateServerVersionUseCase
import com.valrovex.mymodule.usecase.UploadUpdateFailedLogUseCase
import com.valrovex.mymodule.utils.UpdateLogUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Returns a closure instead of doing the work now, so each call with a version name starts its own
 * report, reading the selected device at that moment.
 */
fun ServerVersionUpdater(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (DeviceScannedEvent) -> Unit,
    updateServerVersionUseCase: UpdateServerVersionUseCase,
    getSelectedDevice: () -> WrapUpdateBean,
): (String) -> Unit {
    return { versionName ->
        coroutineScope.catchLaunch {
            // The raw devType is mapped through LbDeviceProperty before it is sent; the MAC and
            // generation are passed on unchanged.
            val deviceType = LbDeviceProperty.getFirmwareVersionType(getSelectedDevice().scanDeviceInfo.devType)
            val mac = getSelectedDevice().scanDeviceInfo.mac
            val generation = getSelectedDevice().scanDeviceInfo.deviceIterationNumber

            updateServerVersionUseCase(deviceType, mac, generation, versionName)
                .onStart {
                    LogUtil.d("ServerVersionUpdater deviceType=$deviceType mac=$mac generation=$generation versionName=$versionName")
                }
                .onEach {
                    it?.result(
                        onSuccess = {
                            LogUtil.d("ServerVersionUpdater onSuccess")
                        },
                        onFailure = { msg ->
                            LogUtil.d("ServerVersionUpdater onFailure error message=$msg")
                            launch {
                                // launch starts a child coroutine, so emitting the toast does not
                                // suspend the onEach collector; a null message falls back to a
                                // fixed text.
                                emitEvent(DeviceScannedEvent.ShowToast(msg ?: "上报服务器更新失败"))
                            }
                        }
                    )
                }
                .defineCatch {
                    LogUtil.d("ServerVersionUpdater catch error message")
                }
                .launchIn(this)
        }
    }
}

fun FailedLogUploader(
    coroutineScope: CoroutineScope,
    emitEvent: suspend (DeviceScannedEvent) -> Unit,
    uploadUpdateFailedLogUseCase: UploadUpdateFailedLogUseCase,
    getSelectedDevice: () -> WrapUpdateBean,
    getSoftwareInfo: () -> SoftwareInfoBean,
    updateLogUtil: UpdateLogUtil,
): () -> Unit {
    // Keyed by MAC address, this map is created once per FailedLogUploader call and shared by
    // every run of the returned lambda. For one MAC, the first call stores 1, the second stores 2
    // and the third reaches 3 and starts an upload.
    val updateFailedMap = hashMapOf<String, Int>()
    return {
        coroutineScope.catchLaunch {
            val deviceCategory = getSelectedDevice().scanDeviceInfo.devType
            val mac = getSelectedDevice().scanDeviceInfo.mac
            val currentVersion = getSelectedDevice().scanDeviceInfo.version
            // A null versionCode is sent as an empty string.
            val upgradeVersion = getSoftwareInfo().versionCode ?: ""
            if (updateFailedMap.containsKey(mac)) {
                val count = updateFailedMap[mac]!! + 1
                updateFailedMap[mac] = count
                LogUtil.d("FailedLogUploader updateFailedMap has mac=$mac failed count=$count")
                // the log is uploaded once the same device has failed three times
                if (count >= 3) {
                    // If there is no log file, the exists check below takes the branch that only
                    // logs.
                    var targetPath = updateLogUtil.logFile?.absolutePath ?: ""

                    val sourceFile = File(targetPath)
                    if (sourceFile.exists()) {
                        // The upload reads a separate copy rather than the live log. An old copy
                        // is deleted first because copyTo, with its default of no overwrite,
                        // throws if the target already exists.
                        val targetFile = File(targetPath + "copy")
                        if (targetFile.exists()) {
                            targetFile.delete()
                        }
                        sourceFile.copyTo(targetFile)
                        // From here on, targetPath names the copy and is used only in the log
                        // line.
                        targetPath += "copy"
                        if (sourceFile.exists()) {
                            // The constant 1 and the two identical fixed strings are sent for
                            // every upload.
                            uploadUpdateFailedLogUseCase(
                                targetFile,
                                deviceCategory,
                                mac,
                                currentVersion,
                                1,
                                upgradeVersion,
                                "图片升级超时",
                                "图片升级超时",
                            ).onStart {
                                LogUtil.d("FailedLogUploader file=$targetPath deviceCategory=$deviceCategory mac=$mac currentVersion=$currentVersion upgradeVersion=$upgradeVersion")
                            }.onEach {
                                it?.result(
                                    onSuccess = {
                                        if (targetFile.exists()) {
                                            targetFile.delete()
                                        }
                                        updateFailedMap.remove(mac)
                                        LogUtil.d("FailedLogUploader onSuccess")
                                        launch {
                                            emitEvent(DeviceScannedEvent.ShowToast("升级失败日志上传成功"))
                                        }
                                    },
                                    onFailure = { msg ->
                                        LogUtil.d("FailedLogUploader onFailure error message=$msg")
                                        launch {
                                            // On failure the entry keeps its count of at least 3,
                                            // so every later call for this MAC tries the upload
                                            // again.
                                            emitEvent(DeviceScannedEvent.ShowToast(msg ?: "升级失败日志上传失败"))
                                        }
                                    }
                                )
                            }.defineCatch {
                                LogUtil.d("FailedLogUploader catch error message")
                                // Unlike the onEach handlers, this block emits directly instead of
                                // starting a child coroutine.
                                emitEvent(DeviceScannedEvent.ShowToast("升级失败日志上传失败"))
                            }.launchIn(this)
                        } else {
                            LogUtil.d("FailedLogUploader target=$targetPath not exists")
                        }
                    } else {
                        LogUtil.d("FailedLogUploader File=$targetPath not exists")
                    }
                }
            } else {
                // The first failure only records the MAC and uploads nothing.
                updateFailedMap[mac] = 1
                LogUtil.d("FailedLogUploader updateFailedMap no mac=$mac failed count=1")
            }
        }
    }
}

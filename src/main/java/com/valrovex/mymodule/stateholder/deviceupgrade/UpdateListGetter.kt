/*
 * Builds a callback that, each time it is invoked, loads firmware-update information for the
 * currently scanned devices and publishes the result through the supplied callbacks. For NB_AC
 * devices it first runs getACVersion, which connects to each device over BLE and writes its
 * firmware version and mode back onto the shared LbDevice objects. Only after that does it query
 * versions through the use case. The response is then matched against each scanned device to build
 * the WrapUpdateBean list, and the network status moves from LOADING_VIEW to SUCCESS, VIEW_203 or
 * FAIL.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.normal.UpdateStatus
import com.valrovex.mymodule.bean.normal.WrapUpdateBean
import com.valrovex.mymodule.usecase.GetVersionByInfoUseCase
import com.sleepace.sdk.bm8701_2_ble.BM8701Helper
import com.sleepace.sdk.bm8701_2_ble.domain.DeviceInfo
import com.sleepace.sdk.interfs.IDeviceManager
import com.sleepace.sdk.interfs.IResultCallback
import com.sleepace.sdk.manager.CallbackData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The returned lambda holds no state of its own, so every call starts an independent load using
 * the parameters captured here.
 */
fun UpdateListGetter(
    context: Context,
    coroutineScope: CoroutineScope,
    emitEvent: suspend (DeviceScannedEvent) -> Unit,
    getVersionByInfoUseCase: GetVersionByInfoUseCase,
    getScannedDevicesList: () -> List<LbDevice>,
    updateNetWorkStatus: (NetWorkStatusEnum) -> Unit,
    updateWrapUpdateList: (List<WrapUpdateBean>) -> Unit
): () -> Unit {
    // Each invocation launches a fresh coroutine in coroutineScope, so calling it twice runs two
    // loads that may finish in either order.
    return {
        coroutineScope.catchLaunch {
            // The list is read once per call so every later step sees the same devices, but the
            // LbDevice objects inside it are shared, and getACVersion mutates them in place.
            val tempScannedDevicesList=getScannedDevicesList()
            // The version type comes from the first device only, so the whole list is treated as
            // one device type; first() also requires the list to be non-empty.
            val versionType: Int = LbDeviceProperty.getFirmwareVersionType(tempScannedDevicesList.first().devType)
            // One map per device is built. For NB_AC every map is the same "/" and "1" pair, so
            // three AC devices send three identical entries; other types send their own deviceName
            // and iteration number.
            val deviceInfoList = tempScannedDevicesList.map { item ->
                if (tempScannedDevicesList.first().devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                    mapOf(
                        "versionName" to "/",
                        "deviceIterationNumber" to "1"
                    )
                } else {
                    mapOf(
                        "versionName" to item.deviceName,
                        "deviceIterationNumber" to item.deviceIterationNumber,
                    )
                }
            }
            // For AC lists, loading is shown before the BLE round and the coroutine suspends until
            // every device has finished, so device.version is filled in before the results are
            // mapped below.
            if (tempScannedDevicesList.first().devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                updateNetWorkStatus(NetWorkStatusEnum.LOADING_VIEW)
                getACVersion(tempScannedDevicesList, context)
            }
            // onStart runs when launchIn starts collecting, so the loading status is set again for
            // every device type.
            getVersionByInfoUseCase(versionType.toString(), deviceInfoList)
                .onStart {
                    LogUtil.d("UpdateListGetter onStart versionType=$versionType")
                    updateNetWorkStatus(NetWorkStatusEnum.LOADING_VIEW)
                }
                .onEach { resultListBean ->
                    resultListBean?.resultData(
                        onSuccess = {
                            LogUtil.d("UpdateListGetter onSuccess resultList=$it")
                            if (it.isNullOrEmpty().not()) {
                                val wrapUpdateList: ArrayList<WrapUpdateBean> = arrayListOf()
                                tempScannedDevicesList.forEach { scanDevice ->
                                    val deviceName = LbDeviceProperty.getDeviceName(
                                        scanDevice.devType,
                                        scanDevice.deviceIterationNumber
                                    )
                                    val deviceIcon = LbDeviceProperty.getDeviceSmallIcon(
                                        scanDevice.devType,
                                        scanDevice.deviceIterationNumber
                                    )
                                    // The first response entry whose version matches wins. AC
                                    // devices match the "/" placeholder they sent, and other
                                    // devices match their deviceName, so later duplicates are
                                    // ignored.
                                    val bean = it.firstOrNull {
                                        if (scanDevice.devType == LbDeviceType.DEVICE_TYPE_NB_AC) {
                                            return@firstOrNull it.version == "/"
                                        } else {
                                            return@firstOrNull it.version == scanDevice.deviceName
                                        }
                                    }
                                    if (bean != null) {
                                        // The status follows the size of versionList: null or
                                        // empty gives Unknown, exactly one gives OneToOne, and two
                                        // or more give OneToMany.
                                        val updateStatus: UpdateStatus =
                                            if (bean.versionList.isNullOrEmpty()) {
                                                UpdateStatus.Unknown
                                            } else if (bean.versionList?.size == 1) {
                                                UpdateStatus.OneToOne
                                            } else {
                                                UpdateStatus.OneToMany
                                            }

                                        // The shown current version is the BLE-read firmware for
                                        // AC devices and the deviceName for every other type.
                                        val wrapUpdateBean = WrapUpdateBean(
                                            deviceName,
                                            deviceIcon,
                                            scanDevice.rssi,
                                            scanDevice.mac,
                                            if(scanDevice.devType == LbDeviceType.DEVICE_TYPE_NB_AC) scanDevice.version else  scanDevice.deviceName,
                                            bean.versionList?.any {
                                                it.deviceIterationNumber == scanDevice.deviceIterationNumber
                                                        && it.versionCode != scanDevice.version
                                            } ?: false,
                                            updateStatus,
                                            scanDeviceInfo = scanDevice,
                                            softwareInfoBean = bean.versionList ?: emptyList(),

                                            )
                                        wrapUpdateList.add(wrapUpdateBean)

                                    } else {
                                        // A device with no matching entry is still listed, with
                                        // the flag false and Unknown status, so the list always
                                        // has one entry per scanned device.
                                        val wrapUpdateBean = WrapUpdateBean(
                                            deviceName,
                                            deviceIcon,
                                            scanDevice.rssi,
                                            scanDevice.mac,
                                            if(scanDevice.devType == LbDeviceType.DEVICE_TYPE_NB_AC) scanDevice.version else  scanDevice .deviceName,
                                            false,
                                            UpdateStatus.Unknown,
                                            scanDeviceInfo = scanDevice,
                                            softwareInfoBean = emptyList(),
                                        )
                                        wrapUpdateList.add(wrapUpdateBean)
                                    }
                                }
                                // The list is published before the status switches to SUCCESS, so
                                // observers of the status find the new list already in place.
                                updateWrapUpdateList(wrapUpdateList)
                                updateNetWorkStatus(NetWorkStatusEnum.SUCCESS)
                                LogUtil.d("UpdateListGetter onSuccess wrapUpdateList=${wrapUpdateList}")
                            } else {
                                updateNetWorkStatus(NetWorkStatusEnum.VIEW_203())
                            }
                        },
                        onFailure = {
                            LogUtil.d("UpdateListGetter onFailure error message=$it")
                            updateNetWorkStatus(NetWorkStatusEnum.FAIL)
                            launch {
                                emitEvent(DeviceScannedEvent.ShowToast(it.toString()))
                            }
                        }

                    )


                }.defineCatch {
                    // Errors handled here only log and set FAIL; no toast is emitted on this path.
                    LogUtil.e("UpdateListGetter catch error ")
                    updateNetWorkStatus(NetWorkStatusEnum.FAIL)
                }.launchIn(this)
        }
    }

}

/**
 * 获取AC设备版本号
 */
suspend fun getACVersion(scannedDevicesList: List<LbDevice>, context: Context) =
    suspendCoroutine<Unit> { continuation ->

        val BM = BM8701Helper.getInstance(context)
        // The counter starts at the device count, and each device decrements it exactly once from
        // one terminal branch, so the continuation resumes once. With two devices, the second
        // device to finish resumes it. From UpdateListGetter the list is never empty, because
        // first() is read beforehand.
        val remaining = AtomicInteger(scannedDevicesList.size)
        // Requests go out for every device without waiting, and the coroutine resumes only once
        // every device has reached a terminal branch.
        scannedDevicesList.forEachIndexed { index, device ->
            BM.setMtu(device.mac, 509, IResultCallback<Any?> { _, _ -> })
            // All connections are started back to back without waiting, so devices are handled
            // concurrently and their callbacks can arrive in any order.
            BM.connectDevice(
                device.deviceName,
                device.mac,
                20000,
                object : IResultCallback<Any> {
                    override fun onResultCallback(
                        deviceManager: IDeviceManager?,
                        cd: CallbackData<Any>
                    ) {
                        LogUtil.d("连接设备" + cd.isSuccess)
                        // Callbacks of any other type also end this device's chain: it is
                        // disconnected and counted down.
                        if ("connect_device" == cd!!.callbackType) {
                            if (cd!!.isSuccess) {
                                BM.getDeviceInfo(
                                    device.mac,
                                    object : IResultCallback<Any> {
                                        override fun onResultCallback(
                                            deviceManager: IDeviceManager?,
                                            data: CallbackData<Any>?
                                        ) {

                                            LogUtil.d("getDeviceInfo" + data!!.isSuccess)
                                            if (data!!.isSuccess()) {
                                                // The cast assumes a successful getDeviceInfo result
                                                // is a DeviceInfo. Its firmware version is stored on
                                                // the shared device and later used as the shown
                                                // version and in the update comparison.
                                                val deviceInfo = data!!.getResult() as DeviceInfo
                                                device.version = deviceInfo.firmwareVersion
                                                LogUtil.d("deviceInfo.firmwareVersion" + deviceInfo.firmwareVersion)
                                                // Only callbacks of type ble_wifi_mode_get finish
                                                // this device; any other callback type is ignored
                                                // without counting down.
                                                BM.bleWiFiModeGet(
                                                    device.mac,
                                                    object : IResultCallback<Any> {
                                                        override fun onResultCallback(
                                                            deviceManager: IDeviceManager?,
                                                            data: CallbackData<Any>?
                                                        ) {
                                                            //获取工作模式结果回调
                                                            if (data?.getCallbackType() == "ble_wifi_mode_get") {
                                                                if (data!!.isSuccess()) {
                                                                    LogUtil.d("获取工作模式成功" + data.getResult() + data)
                                                                    // The mode is stored only on success, but the device
                                                                    // is disconnected and counted down either way.
                                                                    device.acBlueMode =
                                                                        (data.getResult() as Number).toInt()
                                                                }
                                                                BM.disconnect(device.mac)
                                                                if (remaining.decrementAndGet() == 0){
                                                                    continuation.resume(Unit)
                                                                }
                                                            }
                                                        }

                                                    })
                                            } else {
                                                // A failed device-info read ends this device's chain
                                                // here, leaving its version unchanged.
                                                BM.disconnect(device.mac)
                                                if (remaining.decrementAndGet() == 0){
                                                    continuation.resume(Unit)
                                                }
                                            }
                                        }
                                    })
                            } else {
                                // A failed connection still counts down, so one unreachable device
                                // does not keep the others waiting.
                                BM.disconnect(device.mac)
                                if (remaining.decrementAndGet() == 0){
                                    continuation.resume(Unit)
                                }
                            }
                        } else {
                            BM.disconnect(device.mac)
                            if (remaining.decrementAndGet() == 0){
                                continuation.resume(Unit)
                            }
                        }
                    }
                })
        }
    }

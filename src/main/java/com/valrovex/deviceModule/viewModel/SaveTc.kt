/*
 * Saves a configuration template and then binds the device. Photos in the template's JSON photo
 * list are rebuilt first: local ones are compressed and uploaded, and remote ones are cut to paths
 * relative to the image base. The template is then posted, and the returned config id is copied
 * onto both the template and deviceBean. The bind then runs in a block started on viewModelScope,
 * and its outcome reaches the UI only through the view model's observable fields and EventBus
 * toasts. Failures before that launch reach the suspend caller as exceptions.
 */
package com.valrovex.deviceModule.viewModel

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.util.LbBleTask
import com.valrovex.setupsettingModule.bean.TemplateInfo

import org.greenrobot.eventbus.EventBus

internal suspend fun BindDeviceViewModel.saveTC(
    saveTcBean: TemplateInfo
) {
    // If photo is null or is not a JSON array, the exception is swallowed and the list stays
    // empty, so the saved photo becomes "[]".
    val imagUrlList = arrayListOf<String>()
    try {
        val photoList = Gson().fromJson(saveTcBean.photo, MutableList::class.java) as List<String>?
        imagUrlList.clear()
        imagUrlList.addAll(photoList!!)
    } catch (e: Exception) {
    }
    val tempImgUrlList = arrayListOf<String>()
    imagUrlList.forEach {
        // Every case-insensitive occurrence of baseImageUrl is removed, so a URL under that base
        // keeps only its relative part, and any other URL is kept whole.
        if (it.startsWith("http")) {
            tempImgUrlList.add(it.replace(ConstantUtil.baseImageUrl, "", true))
        } else if (it.startsWith("content://") || it.startsWith("file://") || it.startsWith("/storage/") || it.startsWith(
                "/data/"
            )
        ) {
            // Local images are compressed and uploaded; the server path replaces the local one
            val newFile = compressPic(it)
            // Entries that match neither prefix group are left out of the saved list.
            val upLoadFileResult = fileRepository.updateFile(newFile)
            // A non-200 upload aborts the whole save before anything is posted, while a 200 with a
            // blank body just leaves that image out.
            if (upLoadFileResult?.status == NetWorkConfig.STATUS_200) {
                upLoadFileResult?.body?.takeIf { it.isNotBlank() }?.let {
                    tempImgUrlList.add(it)
                }
            } else {
                throw Exception("图片上传失败")
            }
        }
    }
    // The rebuilt list keeps the original order of the images it kept.
    saveTcBean.photo = Gson().toJson(tempImgUrlList)
    val saveTcResult = deviceSetUpRepository.postFunctionParam(saveTcBean)
    // The template must save successfully before any binding is tried, and the server message, or
    // the fallback text, becomes the exception message.
    if (saveTcResult?.status != NetWorkConfig.STATUS_200) {
        throw Exception(saveTcResult?.msg ?: "请求失败")
    }
    try {
        // The id is copied onto deviceBean before the bind so that the bind request carries it.
        saveTcResult?.body?.configId?.let {
            saveTcBean.configId = it
            deviceBean.toiletConfigId = it
        }
        // The first lambda resets requestStatus to INIT, and the second performs the bind.
        viewModelScope.catchLaunch({
            requestStatus.value = NetWorkStatusEnum.INIT
        }) {
            val bindDeviceResult = deviceRepository.bindDevice(deviceBean)
            // Only "200" continues to the follow-up steps below, and every other status ends the
            // block after updating UI state.
            when (bindDeviceResult.status) {
                "200" -> {
                    refreshSharePreferenceUtil.upUserUpdate(true)
                }

                "204", "205" -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                    registerResult.value = RegisterResult.STATUS_300.ordinal
                    return@catchLaunch
                }

                "302" -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                    // The confirmation shows the server's current position next to the locally
                    // chosen positionDesc for the same device description.
                    singleSureDialogText.value =
                        "确定将 ${bindDeviceResult.body?.positionDesc}  ${deviceBean.deviceDesc}改名为 ${deviceBean.positionDesc} ${deviceBean.deviceDesc} 吗？\n\n如果设备名称与安装位置不符，将造成系统判断混乱，请谨慎操作！"
                    return@catchLaunch
                }

                else -> {
                    requestStatus.value = NetWorkStatusEnum.INIT
                    EventBus.getDefault().post(
                        EventBusDealToast(
                            bindDeviceResult.msg
                        )
                    )
                    return@catchLaunch
                }
            }
            sharePreferencesUtil.updateAppGuardNeedRefresh(true)
            // The NB_WT iterations "100", "101" and "102" and the NB_AN iteration "101" all get
            // the same long-press prompt.
            if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && deviceBean.deviceIterationNumber == "101") {
                showLongPressDevice2.value = true
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && deviceBean.deviceIterationNumber == "100" ||
                deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && deviceBean.deviceIterationNumber == "102"
            ) {
                showLongPressDevice2.value = true
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && deviceBean.deviceIterationNumber == "101") {
                showLongPressDevice2.value = true
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else if (deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_DS_WR) {
                // A null check body gives false and an empty number.
                val getWr5dCheckResult = whiteDeviceRepository.wr5dCheck(deviceBean.imei)
                showWr5dGoToSetting.value =
                    getWr5dCheckResult.body?.isNoCardDevice ?: false
                showWr5dHaveSetPhone.value = getWr5dCheckResult.body?.accNum ?: ""
                EventBus.getDefault().post(EventBusDealToast("绑定成功"))
                requestStatus.value = NetWorkStatusEnum.SUCCESS
            } else {
                msisdn = bindDeviceResult.body?.msisdn
                // msisdn is stored in every case, but a BLE sync is tried only when
                // canDeviceVersionUp is set and no msisdn came back.
                if (canDeviceVersionUp && bindDeviceResult.body?.msisdn.isNullOrBlank()) {
                    if (deviceBean.isValrovexWearDevice()) {
                        // No msisdn yet: let the wear device sync its data over BLE
                        val right = lbBleTask.suspendExecuteTask(
                            LbBleTask.LbBleTaskData.SyncData,
                            3,
                            5000L,
                        )
                        // The sync counts as successful only when it returns a pair whose first
                        // value is 1; otherwise the long-press prompt is also shown, though the
                        // toast and SUCCESS follow either way.
                        if (right != null && right.first == 1) {
                            EventBus.getDefault().post(
                                EventBusDealToast("保存成功")
                            )
                            requestStatus.value = NetWorkStatusEnum.SUCCESS
                        } else {
                            showLongPressDevice.value =
                                true
                            EventBus.getDefault().post(
                                EventBusDealToast("保存成功")
                            )
                            requestStatus.value = NetWorkStatusEnum.SUCCESS
                        }
                    } else {
                        EventBus.getDefault().post(EventBusDealToast("保存成功"))
                        requestStatus.value = NetWorkStatusEnum.SUCCESS
                    }
                } else {
                    EventBus.getDefault().post(EventBusDealToast("绑定成功"))
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                }
            }
        }
    } catch (e: Exception) {
        // This rewraps any exception thrown while copying the config id or starting the bind,
        // keeping its message or using the fallback.
        throw Exception(e.message ?: "请求失败")
    }
}

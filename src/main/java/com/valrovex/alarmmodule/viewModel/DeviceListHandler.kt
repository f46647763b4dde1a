/*
 * Turns a fetched device list for one elder into map-screen state on the owning view model, then
 * starts or resumes a find-elder session for the selected device. Each device is stored in
 * owner.deviceNameMap under its short name. The device the owner asks for (deviceCategory plus
 * deviceIterationNumber) is added as a placeholder if it is missing, and the key list is copied
 * into deviceNameList. A device is then selected, the detail bean is published through
 * _findElderMapState, and saved preferences decide whether a new session starts or a stored one
 * resumes.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.config.LbDeviceProperty

class DeviceListHandler(
    private val owner: FindElderMapViewModel
)  {
    suspend operator fun invoke(list: List<ElderDeviceBean>?) {
        // A null list returns at once, with no location request and no state change, while an
        // empty list still goes through the INIT path below.
        if (list == null) return

        //上来就请求一次定位
        owner.requestLocation()
        if (list.isEmpty()) {
            // For an empty list only the network status is reset, and the map and detail state
            // keep their old values.
            owner.netRequest.value = NetWorkStatusEnum.INIT

        } else {
            list.forEach {
                // Devices with the same category and iteration get the same key, so the last one
                // in the list wins. A null category or iteration counts as 0.
                var key =
                    LbDeviceProperty.getDeviceNameShort(
                        it.deviceCategory ?: 0,
                        (it.deviceIterationNumber ?: 0).toString()
                    )
                owner.deviceNameMap[key] = it
            }

            // Makes sure the requested device shows in the selector even when the server list
            // lacks it. The placeholder holds only category and iteration, with no deviceId. A
            // category that is not numeric builds its key from 0 but stores a null category.
            if (!owner.deviceCategory.isNullOrEmpty() && !owner.deviceNameMap.containsKey(
                    LbDeviceProperty.getDeviceNameShort(
                        owner.deviceCategory.toIntOrNull() ?: 0,
                        owner.deviceIterationNumber.toString()
                    )
                )
            ) {
                owner.deviceNameMap.put(
                    LbDeviceProperty.getDeviceNameShort(
                        owner.deviceCategory.toIntOrNull() ?: 0,
                        owner.deviceIterationNumber.toString()
                    ), ElderDeviceBean(
                        deviceCategory = owner.deviceCategory.toIntOrNull(),
                        deviceIterationNumber = owner.deviceIterationNumber.toIntOrNull(),
                    )
                )
            }

            // This is a snapshot, so later changes to deviceNameMap do not show up here until this
            // runs again.
            owner.deviceNameList = owner.deviceNameMap.keys.toList()
            // The match compares strings. For example, requested "3"/"2" matches a bean with
            // category 3 and iteration 2, while a null iteration becomes "null" and never matches
            // a number. With no requested category, the first device wins. Only the fetched list
            // is searched, so the placeholder is never chosen, and no match gives null.
            val chooseDevice = list.firstOrNull {
                if (!owner.deviceCategory.isNullOrEmpty()) {
                    it.deviceCategory.toString() == owner.deviceCategory && it.deviceIterationNumber.toString() == owner.deviceIterationNumber
                } else {
                    true
                }
            }

            owner.setChooseDevice(chooseDevice)

            // chooseDevice here is built from the owner's requested category and iteration, not
            // from the selected bean. With an empty deviceCategory its key uses 0.
            owner._findElderMapState.value =
                owner._findElderMapState.value.copy(
                    elderDetailBean = ElderDetailBean(
                        elderName = owner.elderBean.value?.name,
                        photo = owner.elderBean.value?.photo,
                        deviceNameList = owner.deviceNameList,
                        chooseDevice = LbDeviceProperty.getDeviceNameShort(
                            owner.deviceCategory.toIntOrNull() ?: 0,
                            owner.deviceIterationNumber.toString()
                        ),
                        deviceCategory = owner.deviceCategory.toIntOrNull(),
                        deviceIterationNumber = owner.deviceIterationNumber,
                        infoWindowShow = true,
                    )
                )
            // If nothing is selected, the status is reset to INIT and no session starts.
            owner.getChooseDevice()?.apply {
                val deviceId = deviceId
                val recordIdFromPreferences =
                    owner.getRecordIdFromPreferences(deviceId)

                // A missing preferences entry, or one without recordId, starts a new session. A
                // null category is sent as 0 and a null deviceId as "".
                if (recordIdFromPreferences?.get("recordId") == null) {
                    owner.startFindElder(
                        caregiverId = owner.careObjectId,
                        deviceCategory = deviceCategory ?: 0,
                        deviceId = deviceId ?: ""
                    )
                } else {
                    // Resume path: the stored trackGroupId is restored first, and a missing delay
                    // becomes 0. A delay that is not numeric makes toLong throw.
                    owner.trackGroupId = recordIdFromPreferences["trackGroupId"]
                    LogUtil.d("init getRecordIdFromPreferences trackGroupId=${owner.trackGroupId}")
                    owner.startFindElderResume(
                        delay = recordIdFromPreferences["delay"]?.toLong() ?: 0,
                        recordId = recordIdFromPreferences["recordId"]!!,
                    )
                }
            } ?: kotlin.run {
                owner.netRequest.value = NetWorkStatusEnum.INIT
            }
        }
    }

}

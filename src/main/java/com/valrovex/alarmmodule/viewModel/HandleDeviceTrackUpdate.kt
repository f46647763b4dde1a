/*
 * Applies a pushed device-track update to the map view model's state. Events whose track group
 * differs from trackGroupId are dropped. An accepted event's track fields, combined with the
 * chosen device, refresh both elderLatestPositionBean and the detail card in _findElderMapState.
 * When the event reports that GPS is no longer being acquired, the request is marked successful,
 * the device's saved status is removed and job is cancelled. Any exception is logged and
 * swallowed, so the caller never sees it.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.message.msg.MsgFindDeviceUpdateBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.library_device.config.LbDeviceProperty

import java.util.concurrent.CancellationException

internal suspend fun FindElderMapViewModel.handleDeviceTrackUpdate(
    event: MsgFindDeviceUpdateBean
) {
    try {
        LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean=$event")
        // Ignore updates that belong to another track group
        if (trackGroupId != event.deviceTrack?.trackGroupId) {
            LogUtil.d("onMessageEvent filter trackGroupId=$trackGroupId but current trackGroupId=${event.deviceTrack?.trackGroupId}")
            return
        }
        // This point is reached only when the group matches, so a null deviceTrack gets here only
        // if trackGroupId is also null, and then every track field is null. Category and iteration
        // come from chooseDevice, and the short name falls back to category 0 and iteration "0"
        // when no device is chosen.
        elderLatestPositionBean.value =
            ElderLatestPositionBean(
                coordsys = event.deviceTrack?.coordsys,
                deviceCategory = chooseDevice?.deviceCategory,
                deviceIterationNumber = chooseDevice?.deviceIterationNumber,
                deviceStatus = event.deviceTrack?.deviceStatus,
                deviceStatusDuration = event.deviceTrack?.deviceStatusDuration,
                deviceStatusIsShow = event.deviceTrack?.deviceStatusIsShow,
                deviceNameShort = LbDeviceProperty.getDeviceNameShort(
                    chooseDevice?.deviceCategory ?: 0,
                    (chooseDevice?.deviceIterationNumber ?: 0).toString()
                ),
                gpsIsDetail = event.deviceTrack?.gpsIsDetail,
                isPositionIntact = event.deviceTrack?.isPositionIntact,
                lat = event.deviceTrack?.lat,
                latPrimitive = event.deviceTrack?.latPrimitive,
                lng = event.deviceTrack?.lng,
                lngPrimitive = event.deviceTrack?.lngPrimitive,
                positionDesc = event.deviceTrack?.positionDesc,
                positionStatus = event.deviceTrack?.positionStatus,
                power = event.deviceTrack?.power,
                recordTime = event.deviceTrack?.recordTime,
                trackId = event.deviceTrack?.trackId,
            )


        // Name and photo come from the loaded elder bean, not the event, so they stay null until
        // elderBean is set.
        val elderName = elderBean.value?.name
        val elderImageUrl = elderBean.value?.photo
        // copy keeps the rest of the map state and replaces only the detail card, which is shown
        // and reset to page 1 on every accepted update.
        _findElderMapState.value = _findElderMapState.value.copy(
            elderDetailBean = ElderDetailBean(
                name = elderName,
                imageUrl = elderImageUrl,
                positionStatus = PositionUtil.getPositionStatusDesc(event.deviceTrack?.positionStatus),
                deviceNameList = deviceNameList,
                currentDeviceName = LbDeviceProperty.getDeviceNameShort(
                    chooseDevice?.deviceCategory ?: 0,
                    (chooseDevice?.deviceIterationNumber ?: 0).toString()
                ),
                power = event.deviceTrack?.power,
                deviceStatus = event.deviceTrack?.deviceStatus,
                deviceCategory = chooseDevice?.deviceCategory ?: 0,
                deviceIterationNumber = (chooseDevice?.deviceIterationNumber ?: 0).toString(),
                address = event.deviceTrack?.positionDesc,
                currentPage = 1,
                lat = event.deviceTrack?.lat,
                lng = event.deviceTrack?.lng,
                gpsIsDetail = event.deviceTrack?.gpsIsDetail,
                isPositionIntact = event.deviceTrack?.isPositionIntact,
                showDetailCard = true,
                outOfTime = event.outOfTime
            )
        )

        // While GPS is still being acquired, the card updates but the request stays pending and
        // job keeps running.
        if (!event.isGettingGPS) {
            netRequest.value = NetWorkStatusEnum.SUCCESS
            removeStatusFromPreferences(chooseDevice?.deviceId)
            LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean isGettingGPS false")
            // Cancels the pending wait for a result once a settled position has arrived; a null
            // job is skipped.
            job?.cancel(CancellationException("onMessageEvent MsgFindDeviceUpdateBean success cancel requestResultWithTimeout"))
        } else {
            LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean isGettingGPS true")
        }
    } catch (e: Exception) {
        LogUtil.e("onMessageEvent MsgFindDeviceUpdateBean error=${e.message}")
    }
}

/*
 * Applies one pushed find-device update to the view model. Updates for another track group are
 * dropped; otherwise the track is copied both into the latest-position value and into the device
 * detail held in the map state. Once the update reports that GPS acquisition has finished, the
 * request is marked successful, the saved record for the device is removed and the pending job is
 * cancelled. Any exception is logged and not rethrown.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.message.msg.MsgFindDeviceUpdateBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.ui.view.ElderDeviceDetailBean

import java.util.concurrent.CancellationException

internal class MessageEventHandler(
    private val event: MsgFindDeviceUpdateBean,
    private val model: FindDevicesMapViewModel
) {
    fun handle() {
        try {
            LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean=${event}")
            //只处理当前trackGroupId的数据
            if (event.deviceTrack?.trackGroupId != model.trackGroupId) {
                LogUtil.d("onMessageEvent filter trackGroupId=${model.trackGroupId} but current trackGroupId=${event.deviceTrack?.trackGroupId}")
                return
            }

            // 更新最新定位数据
            var elderLatestPositionBean = ElderLatestPositionBean(
                event.deviceTrack?.coordsys,
                model.deviceCategory,
                model.deviceIterationNumber.toIntOrNull(),
                event.deviceTrack?.deviceStatus,
                event.deviceTrack?.deviceStatusDuration,
                event.deviceTrack?.deviceStatusIsShow,
                LbDeviceProperty.getDeviceNameShort(
                    model.deviceCategory,
                    model.deviceIterationNumber
                ),
                event.deviceTrack?.gpsIsDetail,
                event.deviceTrack?.isPositionIntact,
                event.deviceTrack?.lat,
                event.deviceTrack?.latPrimitive,
                event.deviceTrack?.lng,
                event.deviceTrack?.lngPrimitive,
                event.deviceTrack?.positionDesc,
                event.deviceTrack?.positionStatus,
                event.deviceTrack?.power,
                event.deviceTrack?.recordTime,
                event.deviceTrack?.trackId,
            )
            // The whole value is replaced on each update, and fields absent from the event become
            // null.
            model.elderLatestPositionBean.value = elderLatestPositionBean

            // 设备详情数据，即设备地址信息等
            model._findDeviceMapState.value = model._findDeviceMapState.value.copy(
                elderDeviceDetailBean = ElderDeviceDetailBean(
                    model.deviceCategory,
                    model.deviceIterationNumber,
                    event.deviceTrack?.power,
                    event.deviceTrack?.isPositionIntact,
                    event.deviceTrack?.positionDesc,
                    event.deviceTrack?.lat,
                    event.deviceTrack?.lng,
                    event.deviceTrack?.gpsIsDetail,
                    positionIsShow = 1,
                )
            )

            // While GPS is still being acquired, the position is shown but the saved record and
            // the job are kept, so a later update can complete the request.
            if(!event.isGettingGPS){
                //定位获取完成，更新请求状态
                model.netRequest.value = NetWorkStatusEnum.SUCCESS
                // 从首选项中删除当前设备的定位信息
                model.removeStatusFromPreferences(model.deviceId)

                // With the record removed, a later ElderBeanHandler run finds nothing saved and
                // starts a fresh search; if job is null the cancel below does nothing.
                LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean isGettingGPS false")

                // 取消超时请求协程
                model.job?.cancel(CancellationException("onMessageEvent MsgFindDeviceUpdateBean success cancel requestResultWithTimeout"))
            }else{
                LogUtil.d("onMessageEvent MsgFindDeviceUpdateBean isGettingGPS true")
            }
        } catch (e: Exception) {
            // Only logged: state already written before the failure stays as set.
            LogUtil.e("onMessageEvent MsgFindDeviceUpdateBean error=${e.message}")
        }
    }
}

/*
 * Decides the next bind step from a device's bind status, after first clearing the request status
 * to INIT. For an already bound device, it records the previous care object and then does one of
 * three things: sets a 301 conflict result, asks the user for confirmation through
 * doubleSureDialogText, or goes on. Going on, whether the device was bound or not, picks one of
 * three paths by device category and iteration number. NB_MC version 1 starts the lock step
 * binding. CAMERA version 2 shows a loading dialog and saves the camera link. Any other device
 * requests Bluetooth device info.
 */
package com.valrovex.deviceModule.viewModel

import android.text.TextUtils
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.deviceModule.bean.LockDeviceBindStatusBean
import com.valrovex.library_device.config.LbDeviceType

class BindStatusHandler(
    private val model: BindDeviceViewModel,
    private val result: ResponseBaseBean<LockDeviceBindStatusBean>
) : (LockDeviceBindStatusBean?) -> Unit {

    override fun invoke(bindStatus: LockDeviceBindStatusBean?) {
        model.requestStatus.value = NetWorkStatusEnum.INIT
        // A null status leaves the request idle and starts no bind path.
        val data = bindStatus ?: return

        if (data.hasDeviceBind()) {
            model.deviceBean.previewBindElderId = data.careObjectId
            // A non-empty care object in the response body that differs from the one being bound
            // sets the 301 result with the existing name and id. A matching one falls through to
            // the category checks.
            if (!result.body?.careObjectId.isNullOrEmpty()) {
                if (result.body?.careObjectId != model.deviceBean.careObjectId) {
                    model.haveBindObjectName.value = result.body?.name ?: ""
                    model.haveBindObjectId.value = result.body?.careObjectId ?: ""
                    model.registerResult.value = RegisterResult.STATUS_301.ordinal
                    return
                }
            } else if (data.orgType != "1") {
                // Device is installed by another organization: ask for confirmation
                model.doubleSureDialogText.value = if (TextUtils.isEmpty(data.address)) {
                    "该${model.deviceBean.deviceDesc}已被其他机构安装，确定要安装到您的家庭吗？"
                } else {
                    // Uses a generic organization label when the name is empty; otherwise it
                    // shortens the name with toNameShort.
                    val orgName = if (data.name.isNullOrEmpty()) "其他机构" else data.name?.toNameShort()
                    // The position description is added after a space, or left out when it is
                    // null.
                    val position = data.positionDesc?.let { " $it" } ?: ""
                    "该${model.deviceBean.deviceDesc}已被${orgName}安装在\"${data.address}$position\"，确定要安装到您的家庭吗？"
                }
                // Stops here so binding waits until the user answers the confirmation text.
                return
            } else if (data.orgId != model.deviceBean.elderOrgId) {
                // Device is installed by another family: ask for confirmation
                model.doubleSureDialogText.value = if (TextUtils.isEmpty(result.body?.address)) {
                    "该${model.deviceBean.deviceDesc}已被其他家庭安装，确定要安装到您的家庭吗？"
                } else {
                    val ownerName = if (result.body?.name.isNullOrEmpty()) "其他人" else result.body?.name?.toNameShort()
                    val position = data.positionDesc?.let { " $it" } ?: ""
                    "该${model.deviceBean.deviceDesc}已被${ownerName}安装在\"${result.body?.address}$position\"，确定要安装到您的家庭吗？"
                }
                return
            }

            if (model.deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && model.deviceBean.deviceIterationNumber == "1") {
                model.lockStepInfo.startBind(model.deviceBean)
                return
            }
            if (model.deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && model.deviceBean.deviceIterationNumber == "2") {
                // Leaves a loading dialog that is already shown as it is, and only sets one when
                // none is shown.
                if (model.requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG) {
                    model.requestStatus.value = NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")
                }
                model.saveTipLinkCamera()
                return
            }

            model.getBlueDeviceInfo()
            return
        }

        // Unbound devices take the same three-way choice as bound devices that passed the checks
        // above.
        if (model.deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_MC && model.deviceBean.deviceIterationNumber == "1") {
            model.lockStepInfo.startBind(model.deviceBean)
            return
        }

        if (model.deviceBean.deviceCategory == LbDeviceType.DEVICE_TYPE_CAMERA && model.deviceBean.deviceIterationNumber == "2") {
            if (model.requestStatus.value !is NetWorkStatusEnum.DEFINE_LOADING_DIALOG) {
                model.requestStatus.value = NetWorkStatusEnum.DEFINE_LOADING_DIALOG("正在绑定中，请稍后...")
            }
            model.saveTipLinkCamera()
            return
        }

        model.getBlueDeviceInfo()
    }
}

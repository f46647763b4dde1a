/*
 * Opens the map screen for a device-failure message. invoke looks up the elder through the view
 * model, combines the elder's name and photo with the message's device and location fields into an
 * ElderDetailBean, serializes it with Gson and hands the JSON to the alarm navigation helper.
 */
package com.valrovex.messagemodule.ui

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.messagemodule.viewmodels.MessageListViewModel

class DeviceFailureMapJumpAction(
    private val viewModel: MessageListViewModel,
    private val careObjectId: String?,
    private val item: MsgDeviceFailure,
    private val nav: NavHostController
) {
    //进行地图跳转动作
    suspend operator fun invoke() {
        // A null careObjectId is looked up as an empty string; if no elder matches, name and photo
        // stay null in the bean.
        val elder = viewModel.findElderByCareObjectId(careObjectId ?: "")
        // A missing category or iteration number becomes 0 only for the short device name; missing
        // latitude or longitude becomes "0.0".
        val elderDetailBean = ElderDetailBean(
            elder?.name,
            elder?.photo,
            "",
            null,
            LbDeviceProperty.getDeviceNameShort(
                item.deviceCategory ?: 0,
                (item.deviceIterationNumber ?: 0).toString()
            ),
            item.power,
            "0",
            item.deviceCategory,
            item.deviceIterationNumber?.toString(),
            item.positionDesc,
            1,
            item.lat ?: "0.0",
            item.lng ?: "0.0",
            2,
            1,
            false,
            false
        )
        val jsonParams = Gson().toJson(elderDetailBean)
        AlarmNavigationJumpManage.gotoLookMapPath(nav, "", jsonParams)
    }
}

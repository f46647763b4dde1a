/*
 * Opens the map screen for a device-status message and is used as a String callback whose argument
 * is ignored. Each call launches work in the given scope through catchLaunch. That work looks up
 * the elder for careObjectId through the view model and builds an ElderDetailBean from the elder's
 * name and photo plus the message's device, power, address and coordinate fields. The bean is then
 * serialized with Gson and passed as JSON to AlarmNavigationJumpManage.gotoLookMapPath with
 * navController.
 */
package com.valrovex.messagemodule.ui.view

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.message.msg.MsgDeviceStatus
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.messagemodule.viewmodels.MessageListViewModel
import kotlinx.coroutines.CoroutineScope

class LowPowerGotoMapAction(
    private val scope: CoroutineScope,
    private val viewModel: MessageListViewModel,
    private val careObjectId: String?,
    private val msg: MsgDeviceStatus,
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(it: String) {
        scope.catchLaunch {
            // A null careObjectId is looked up as an empty string. If no elder is found, name and
            // url stay null.
            val elder = viewModel.findElderByCareObjectId(careObjectId?:"")

            val name = elder?.name
            val url = elder?.photo

            // A null category or iteration number falls back to 0, so this lookup receives 0 and
            // "0".
            val shortName = LbDeviceProperty.getDeviceNameShort(
                msg.deviceCategory ?: 0,
                (msg.deviceIterationNumber ?: 0).toString()
            )

            val power = msg.power

            val category = msg.deviceCategory
            val number = msg.deviceIterationNumber
            val address = msg.orgAddress + msg.positionDesc
            // Missing coordinates are sent as "0.0" rather than null.
            val lat = msg.lat ?: "0.0"
            val lgt = msg.lgt ?: "0.0"

            val bean = ElderDetailBean(
                name,
                url,
                "",
                null,
                shortName,
                power,
                "0",
                category,
                number?.toString(),
                address,
                1,
                lat,
                lgt,
                2,
                1,
                false,
                false
            )
            // The bean travels to the map route only as this JSON string.
            val json = Gson().toJson(bean)
            AlarmNavigationJumpManage.gotoLookMapPath(navController, "", json)
        }
    }

}

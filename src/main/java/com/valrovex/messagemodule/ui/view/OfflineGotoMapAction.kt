/*
 * Builds the same navigation as the low-power action, but from an offline device-status message,
 * and the String it receives is ignored. A coroutine started with catchLaunch finds the elder for
 * careObjectId via the view model and fills an ElderDetailBean with that elder's name and photo
 * and the message's device name, power, category, iteration number, address and coordinates. The
 * bean is then encoded with Gson and handed to AlarmNavigationJumpManage.gotoLookMapPath.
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

class OfflineGotoMapAction(
    private val scope: CoroutineScope,
    private val viewModel: MessageListViewModel,
    private val careObjectId: String?,
    private val msg: MsgDeviceStatus,
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(it: String) {
        scope.catchLaunch {
            // When careObjectId is null, an empty string is used for the lookup. A missing elder
            // leaves name and url null.
            val elder = viewModel.findElderByCareObjectId(careObjectId?:"")

            val name = elder?.name
            val url = elder?.photo

            // Null category or iteration number become 0; for example, a null iteration number is
            // passed as "0".
            val shortName = LbDeviceProperty.getDeviceNameShort(
                msg.deviceCategory ?: 0,
                (msg.deviceIterationNumber ?: 0).toString()
            )

            val power = msg.power

            val category = msg.deviceCategory
            val number = msg.deviceIterationNumber
            val address = msg.orgAddress + msg.positionDesc
            // Absent latitude or longitude is replaced by "0.0".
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
            // The serialized bean is the only data the map route receives.
            val json = Gson().toJson(bean)
            AlarmNavigationJumpManage.gotoLookMapPath(navController, "", json)
        }
    }

}

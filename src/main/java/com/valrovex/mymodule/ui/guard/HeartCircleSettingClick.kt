/*
 * Click action that opens the hour-cycle heart settings, passing the id resolved for the current
 * care object, the current heart cycle value, and the device type and iteration number.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

internal class HeartCircleSettingClick(
    private val navController: NavHostController,
    private val queryBody: MutableState<DeviceParameterPreBean?>,
    private val careObjectId: MutableState<String>,
    private val deviceType:MutableState<Int>,
    private val deviceIterationNumber:MutableState<String>
): () -> Unit {
    override fun invoke() {
        // A missing query body and a missing id both become an empty string.
        var id = queryBody.value?.getHeartCircleId(careObjectId.value)
        if (null == id) {
            id = ""
        }

        MyNavigationJumpManage.gotoTimeHourCycleSetting(
            navController, id, queryBody.value?.getHeartCircle()?.toString() ?: "",
            deviceType.value,deviceIterationNumber.value)

    }

}

/*
 * Click action that opens the long-time-no-move settings, reading the alarm's object id and page
 * type from the query state when invoked and passing the current device type and iteration number.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

internal class LongTimeNoMoveClick(
    private val navController: NavHostController,
    private val queryBody: MutableState<DeviceParameterPreBean?>,
    private val deviceType:MutableState<Int>,
    private val deviceIterationNumber:MutableState<String>
): () -> Unit {
    override fun invoke() {
        // Missing alarm data gives an empty id and page type "0".
        MyNavigationJumpManage.gotoLongTimeSetting(
            navController, queryBody.value?.longTimeNoMoveAlarm?.objectId ?: "",
            (queryBody.value?.longTimeNoMoveAlarm?.pageType ?: 0).toString(),
            deviceType.value,deviceIterationNumber.value
        )
    }

}

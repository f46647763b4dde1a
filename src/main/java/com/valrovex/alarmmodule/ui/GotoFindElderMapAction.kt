/*
 * Opens the find-elder map for the device picked by index. Category and iteration are passed as
 * strings defaulting to "0", and a missing deviceId is passed as "".
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage

internal object GotoFindElderMapAction {
    operator fun invoke(
        navController: NavHostController,
        careObjectId: String,
        elderDeviceBean: State<List<ElderDeviceBean>>,
        selectedOption: Int
    ) {
        // selectedOption must be a valid index into the current list value.
        elderDeviceBean.value[selectedOption].let {
            AlarmNavigationJumpManage.gotoFindElderMapPath(
                navController,
                careObjectId,
                "${it.deviceCategory ?: 0}",
                "${it.deviceIterationNumber ?: 0}",
                it.deviceId ?: "",
                null,
                true
            )
        }
    }
}

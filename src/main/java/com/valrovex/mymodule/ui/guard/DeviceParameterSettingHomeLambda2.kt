/*
 * Calls DeviceParameterSettingHomeContent with network status INIT and a one-element ElderBean
 * list, so the screen renders one entry in that status.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean

@Composable
internal fun DeviceParameterSettingHomeLambda2() {
    // The single ElderBean sets only bedName, so every other field keeps its constructor default.
    // The Int state starts at 0 and the String state starts empty. The trailing lambda is empty.
    DeviceParameterSettingHomeContent(NetWorkStatusEnum.INIT, rememberNavController(),
        listOf(ElderBean(bedName = "fsd")),
        remember { mutableStateOf(0) }, remember { mutableStateOf("") }, remember { emptyList() }
        , remember { emptyList() }) {

    }
}

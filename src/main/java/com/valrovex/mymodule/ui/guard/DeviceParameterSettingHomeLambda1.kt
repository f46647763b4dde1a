/*
 * Calls DeviceParameterSettingHomeContent with network status VIEW_203, a new nav controller, an
 * empty list and empty remembered state, so the screen renders with no entries.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

@Composable
internal fun DeviceParameterSettingHomeLambda1() {
    // Each remember call keeps its value across recompositions: an Int state starting at 0, a
    // String state starting empty, and two empty lists. The final lambda does nothing.
    DeviceParameterSettingHomeContent(NetWorkStatusEnum.VIEW_203(), rememberNavController(),
        emptyList(),
        remember { mutableStateOf(0) }, remember { mutableStateOf("") }, remember { emptyList() }
        , remember { emptyList() }, {})
}

/*
 * Renders CircleCellChooseContent for the IDE preview with a fresh nav controller, the initial
 * network status, a one-item guardian list, an empty string and a no-op callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.NetWorkStatusEnum

@Preview
@Composable
fun CircleCellChoosePreview(){
    CircleCellChooseContent(rememberNavController(),
        NetWorkStatusEnum.INIT,
        mutableStateListOf(
            GuardianInfo()
        )
        ,"",
        { }
    )
}

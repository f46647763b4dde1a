package com.valrovex.guardmodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.TipDialogContent
import com.valrovex.basemodule.bean.DeviceInfo

class DeviceMesDialogContent(private val deviceInfo: MutableState<DeviceInfo?>, private val item:DeviceInfo,private val navController: NavHostController)   {


    @Composable
    fun Content() {
        TipDialogContent("设备信息",
            { DeviceMesDialogBody(item,navController)},
            "我知道了",{deviceInfo.value = null}
        )
    }

}

/*
 * Builds the device information dialog. DeviceMesDialogContent wraps DeviceMesDialogBody in a
 * TipDialogContent whose confirm button clears the shared deviceInfo state. The body shows the
 * device position and, for qualifying devices, a link that runs DeviceCheckPowerClick to navigate
 * away.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.TipDialogContent
import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.util.debouncedClickable

class DeviceMesDialogContent(private val deviceInfo: MutableState<DeviceInfo?>, private val item:DeviceInfo,private val navController: NavHostController)   {


    @Composable
    fun Content() {
        // The deviceInfo holder is only written here, never read: setting it to null is the one
        // dismissal action this class provides, while item supplies everything shown.
        TipDialogContent("设备信息",
            { DeviceMesDialogBody(item,navController)},
            "我知道了",{deviceInfo.value = null}
        )
    }

}

/**
 * 设备信息弹窗内容：设备位置，可检查电量的设备带"去检查"入口
 */
@Composable
internal fun DeviceMesDialogBody(item: DeviceInfo, navController: NavHostController) {
    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // A null positionDesc renders as the label with nothing after it.
        Text(text = "设备位置：${item.positionDesc ?: ""}", color = Color(0xFF333333), fontSize = 14.sp)
        // The check link depends only on haveOfflineDes for this device's category and iteration
        // number.
        if (haveOfflineDes(item.deviceCategory, item.deviceIterationNumber)) {
            Text(
                text = "去检查 >>",
                modifier = Modifier.padding(top = 10.dp).debouncedClickable(onClick = DeviceCheckPowerClick(navController, item)),
                color = color_Text_Yellow,
                fontSize = 14.sp
            )
        }
    }
}

package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestViewError
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.bean.devices.getDeviceIcon
import com.valrovex.guardmodule.viewModel.CallElderViewModel

/**
 * 呼叫长者页的列表：长者手机、可呼叫的设备（先查白名单再呼叫），以及可设置白名单的设备。
 * 请求失败时显示错误页，重试即刷新。
 */
@Composable
internal fun callElderContent(
    model: CallElderViewModel,
    onGotoCall: (String, String?) -> Unit,
    navHostController: NavHostController,
    context: Context,
    onGotoWhiteList: (BaseDevice, String) -> Unit
) {
    val elderDevice = model.elderDevice
    if (elderDevice?.isFailure == true) {
        NetRequestViewError(navHostController, retryAction = CallElderRefreshSuspend(model))
        return
    }
    val devices = elderDevice?.getOrNull() ?: emptyList()
    val whiteDevices = model.whiteDevice?.getOrNull() ?: emptyList()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            itemElderDeviceCall(
                R.mipmap.icon_call_elder_phone,
                model.phoneBean,
                onCall = CallElderDeviceCall(model, onGotoCall)
            )
        }
        items(devices) { device ->
            Spacer(modifier = Modifier.height(1.dp))
            itemElderDeviceCall(
                getDeviceIcon(device),
                device,
                onCall = CallElderCanCall(model, navHostController, context)
            )
        }
        if (whiteDevices.isNotEmpty()) {
            item {
                Text(
                    text = "设备白名单设置",
                    color = Color(0xFF8B8B8B),
                    fontSize = 13.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp, vertical = 10.dp)
                )
            }
            items(whiteDevices) { device ->
                Spacer(modifier = Modifier.height(1.dp))
                itemElderDeviceEnter(
                    getDeviceIcon(device),
                    device,
                    onEnter = CallElderWhiteList(model, onGotoWhiteList, device)
                )
            }
        }
    }
}

// 可进入的行右侧的箭头
internal fun enterArrowIcon(): @Composable (() -> Unit) = {
    Image(
        painter = painterResource(id = R.mipmap.img_enter),
        contentDescription = "进入",
        modifier = Modifier.size(16.dp)
    )
}

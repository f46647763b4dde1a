package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.deviceModule.util.LbPositionConstant

// The TP-Link camera set-up's step pages that its screen names: the step header, the Wi-Fi step,
// the position step, the BLE search page and the found-device page.

@Composable
internal fun ConstraintLayoutScope.BindTpLinkCameraDeviceConstraints(pagerState: PagerState) {
    Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        listOf("1.连接WiFi", "2.安装位置").forEachIndexed { index, title ->
            Text(title, fontSize = 15.sp, color = if (pagerState.currentPage == index) Color(0xFFFF8F2D) else Color(0xFF8B8B8B))
        }
    }
}

@Composable
internal fun BindCameraStepOne(
    connectWifi: () -> Unit,
    changeWifi: () -> Unit,
    wifiName: String?,
    wifiPwd: String?,
    onWiFiPwd: (String) -> Unit,
    agreeProtocol: (Boolean) -> Unit,
    next: () -> Unit
) {
    val agree = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("WiFi名称", Modifier.weight(1f))
            Text(if (wifiName.isNullOrBlank()) "连接WiFi" else wifiName, Modifier.clickable { if (wifiName.isNullOrBlank()) connectWifi() else changeWifi() })
        }
        Row(Modifier.padding(top = 16.dp)) {
            Text("密码")
            BasicTextField(wifiPwd ?: "", onWiFiPwd, Modifier.weight(1f).padding(start = 15.dp), singleLine = true, visualTransformation = PasswordVisualTransformation())
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(agree.value, { agree.value = it; agreeProtocol(it) })
            Text("我已阅读并同意用户协议", fontSize = 13.sp)
        }
        DebounceButton(onClick = next, modifier = Modifier.fillMaxWidth().padding(top = 15.dp), enabled = agree.value) { Text("下一步") }
    }
}

@Composable
internal fun BindCameraStepTwo(changePosition: (String) -> Unit, next: () -> Unit, controller: NavHostController) {
    val chosen = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        listOf(LbPositionConstant.BED_POSTION, LbPositionConstant.SITTING_POSITION).forEach { position ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable {
                chosen.value = position
                changePosition(position)
            }) {
                Checkbox(chosen.value == position, null)
                Text(LbPositionConstant.getPositionName(position, false) ?: position)
            }
        }
        DebounceButton(onClick = next, modifier = Modifier.fillMaxWidth().padding(top = 15.dp), enabled = chosen.value != null) { Text("下一步") }
    }
}

@Composable
internal fun SearchBluetoothPage() {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text("正在搜索附近的摄像机", Modifier.padding(top = 20.dp))
    }
}

@Composable
internal fun PageFindNewDeviceInput(
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    canSeePassword: MutableState<Boolean>,
    effectiveStockId: MutableState<String>,
    opcodeText: MutableState<String>,
    ignoreWarranty: MutableState<Boolean>,
    onWifiConnectSuccess: () -> Unit,
    opcodeCopy: () -> Unit
) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(30.dp)) {
        Text("发现新设备", fontSize = 16.sp)
        Text("WiFi：${wifiName.value}", Modifier.padding(top = 20.dp))
        Row(Modifier.padding(top = 15.dp)) {
            Text("密码")
            BasicTextField(wifiPassword.value, { wifiPassword.value = it }, Modifier.weight(1f).padding(start = 15.dp), singleLine = true,
                visualTransformation = if (canSeePassword.value) VisualTransformation.None else PasswordVisualTransformation())
            Text(if (canSeePassword.value) "隐藏" else "显示", Modifier.clickable { canSeePassword.value = !canSeePassword.value })
        }
        Text("库存编号：${effectiveStockId.value}", Modifier.padding(top = 15.dp))
        Row(Modifier.padding(top = 15.dp)) {
            Text("操作码：${opcodeText.value}", Modifier.weight(1f))
            Text("复制", Modifier.clickable { opcodeCopy() }, color = Color(0xFFFF8F2D))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(ignoreWarranty.value, { ignoreWarranty.value = it })
            Text("忽略保修", fontSize = 13.sp)
        }
        DebounceButton(onClick = onWifiConnectSuccess, modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) { Text("下一步") }
    }
}

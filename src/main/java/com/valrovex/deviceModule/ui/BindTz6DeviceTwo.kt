package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.deviceModule.viewModel.BindTz6TwoViewModel

/*
页面2 ，配网 页面。
 */

@Composable
fun BindTZ6DeviceTwo(navHostController: NavHostController, currentPage: Int = 0, model: BindTz6TwoViewModel = hiltViewModel()) {
    // Load the URL once when the screen enters composition
    LaunchedEffect(Unit) {
        model.url
    }
    // remember has no keys, so these hold what the model returned on first composition;
    // reassigning these properties later in the model won't reach this screen.
    val findDeviceWifi = remember { model.findDeviceWifi }
    val pairDevice = remember { model.pairDevice }
    val deviceHaveNet = remember { model.deviceHaveNet }
    // Pairing receives the NavHostController so the model can move to the next page itself.
    BindTz6DeviceTwoContent(
        navHostController,
        currentPage, findDeviceWifi, pairDevice, deviceHaveNet,
        onPair = { ssid, psw, deviceId ->
            model.startPair(navHostController, ssid, psw, deviceId)
        },
        onConnect = { ssid, psw ->
            model.connectWifiFunction(ssid, psw)
        }
    )
}

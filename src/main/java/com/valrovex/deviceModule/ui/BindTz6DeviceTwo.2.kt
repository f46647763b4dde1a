package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BindTz6DeviceTwoContent(
    navHostController: NavHostController,
    currentPage: Int,
    findDeviceWifi: MutableState<Int>,
    pairDevice: MutableState<Int>,
    deviceHaveNet: MutableState<Int>,
    pairCodeAction: (String, String, String) -> Unit,
    connectWifi: suspend (ssid: String, passWord: String) -> Boolean) {
        ScaffoldWithTopBar(
            title = "设备绑定",
            onButtonClick =
                { navHostController.popBackStack() },
        ) {
            // currentPage only sets the starting page. Later changes to it do not move the pager,
            // and the page count is fixed at two.
            val deviceTz6Pager = rememberPagerState(
                initialPage = currentPage,
                pageCount = { 2 }
            )
            val scrollState = rememberScrollState()
            // imePadding keeps the content scrollable above the soft keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .imePadding(),
                Arrangement.Top,
                Alignment.Start) {
                ConstraintLayout(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 15.dp),
                ) {


                }
                // Saveable so the id survives activity recreation. It is "" until the effect below
                // runs, so pages may first compose with an empty id.
                var deviceId = rememberSaveable { mutableStateOf("") }
                // Runs once when this screen enters composition. If the back stack entry has no
                // "deviceId" argument, the saved value is kept, so a restored screen does not lose
                // its id.
                LaunchedEffect(key1 = Unit) {
                    //获取设备id
                    deviceId.value = navHostController.currentBackStackEntry?.arguments?.getString("deviceId")
                        ?: deviceId.value
                }
                // Pages are switched by the flow itself, not by swiping
                HorizontalPager(
                    state = deviceTz6Pager,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false
                    ) {
                        // The same deviceId state object is passed, so pages see the id as soon as
                        // the effect fills it in.
                        deviceTz6PageContent(
                            controller = navHostController,
                            pagerCurrent = deviceTz6Pager,
                            findDeviceWifi = findDeviceWifi,
                            pairDevice = pairDevice,
                            deviceHaveNet = deviceHaveNet,
                            deviceId = deviceId,
                            pairCodeAction = pairCodeAction,
                            connectWifi = connectWifi
                    )
                }

            }
        }
    }

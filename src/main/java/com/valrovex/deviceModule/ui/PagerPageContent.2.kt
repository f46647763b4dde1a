/*
 * Renders each pager page by its index. Page 0 shows PageOne, page 1 shows PageTwo, and any other
 * index renders nothing. The MutableState holders are passed on as the same objects, so PageTwo
 * works on the state this class was given.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import kotlin.jvm.internal.Ref

/**
 * 页面内容工厂
 * 负责根据页码创建对应的页面内容
 */
@OptIn(ExperimentalFoundationApi::class)
internal class PagerPageContent(
    private val navHostController: NavHostController,
    private val pagerState: PagerState,
    private val findDeviceWifi: MutableState<Int>,
    private val pairDevice: MutableState<Int>,
    private val deviceHaveNet: MutableState<Int>,
    private val deviceId: Ref.ObjectRef<MutableState<String>>,
    private val pairCodeAction: (String, String, String) -> Unit,
    private val connectWifi: suspend (String, String) -> Boolean,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        when (page) {
            0 -> PageOne(navHostController = navHostController)

            // The device ID is read from the Ref during composition. Because this is a
            // MutableState read, a later assignment, such as the one in DeviceIdScanCheck,
            // recomposes this page with the new string. connectWifi is wrapped in
            // ConnectWifiInvoker, which forwards calls unchanged.
            1 -> PageTwo(
                navHostController,
                pagerState,
                findDeviceWifi,
                pairDevice,
                deviceHaveNet,
                0,
                deviceId.element.value,
                false,
                pairCodeAction,
                ConnectWifiInvoker(connectWifi)
            )
        }
    }
}

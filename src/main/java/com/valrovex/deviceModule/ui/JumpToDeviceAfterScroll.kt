/*
 * Suspends while the pager moves to page zero. It then finds the chosen device in the gateway list
 * and passes its gateway id to the device-management navigation helper, along with a name and
 * small icon resolved from the device type.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.library_device.config.LbDeviceProperty

// Returns the pager to the first page, then opens the device page of the gateway device matching the chosen MAC.
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun jumpToDeviceAfterScroll(
    pagerState: PagerState,
    navHostController: NavHostController,
    t6List: MutableState<List<T6ListBean.ListBean>>,
    deviceType: MutableState<Int>,
    pairBackString: MutableState<String>,
    chooseMac: MutableState<String>
) {
    pagerState.scrollToPage(0)
    // first throws NoSuchElementException if no entry has the chosen MAC, so chooseMac must match
    // an entry in t6List before this runs.
    val element = t6List.value.first { it.mac == chooseMac.value }
    // The pair-back string fills three argument slots, and a null gatewayId is sent as an empty
    // string.
    DeviceManageJumpManager.gotoDeviceWithElder(
        navHostController,
        LbDeviceProperty.getDeviceName(
            deviceType.value, "3"
        ),
        deviceType.value,
        "3",
        pairBackString.value,
        pairBackString.value,
        pairBackString.value,
        0,
        LbDeviceProperty.getDeviceSmallIcon(
            deviceType.value, "3"
        ),
        "",
        "",
        "",
        "9",
        false,
        false,
        false,
        gatewayId = element.gatewayId ?: ""
    )
}

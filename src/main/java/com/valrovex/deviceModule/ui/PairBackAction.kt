/*
 * Handles a back action during pairing by starting two coroutines, one after the other. The first
 * resets the pager to page 0 on the main dispatcher. The second, through catchLaunch, opens the
 * device page via DeviceManageJumpManager. The navigation launch does not wait for the scroll to
 * finish. Device name and small icon are both looked up from deviceType with device version "3".
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.config.LbDeviceProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Scrolls the pager back to the first page and opens the device page for the matched device
private class PairBackAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val navHostController: NavHostController,
    private val viewModel: BindT8ViewModel,
    private val deviceType: MutableIntState,
    private val pairBackString: MutableState<String>,
    private val devicePosition: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // scrollToPage is a suspend call, so it runs in its own main-thread coroutine.
        scope.launch(Dispatchers.Main) {
            pagerState.scrollToPage(0)
        }
        scope.catchLaunch {
            DeviceManageJumpManager.gotoDeviceWithElder(
                navHostController,
                LbDeviceProperty.getDeviceName(
                    deviceType.intValue,
                    deviceVersion = "3"
                ),
                deviceType.intValue,
                "3", pairBackString.value, pairBackString.value, pairBackString.value,
                0,
                LbDeviceProperty.getDeviceSmallIcon(
                    productId = deviceType.intValue,
                    deviceVersion = "3"
                ),
                "", "", "",
                devicePosition.value?:"",
                false, false, false,
                deviceId =  viewModel.curMatchingDevice?.deviceId?:""
            )
        }
    }
}

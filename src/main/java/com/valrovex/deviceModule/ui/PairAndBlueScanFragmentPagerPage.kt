/*
 * Renders a horizontal pager that has two pages, 0 and 1, and any other index renders nothing.
 * Only pagerState changes the visible page. Page 0 receives the current device list and the
 * gateway-ID state. Page 1 receives a callback that, given a selected item, navigates through
 * DeviceManageJumpManager using that item's fields and the chosen gateway ID. The gateway ID is
 * read through the Ref holder each time it is used, so assigning a new element affects later
 * compositions and clicks.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import kotlin.jvm.internal.Ref

class PairAndBlueScanFragmentPagerPage(
    private val pagerState: PagerState,
    private val navHostController: NavHostController,
    private val chooseGateWayId: Ref.ObjectRef<MutableState<String>>,
    private val deviceList: MutableState<List<BindGetawayDeviceBean>>
) {
    /**
     * The operator invoke lets callers render an instance as if it were a composable function
     * call.
     */
    @Composable
    operator fun invoke() {
        HorizontalPager(
            state = pagerState,
            // Pages are switched programmatically only, not by swiping
            userScrollEnabled = false,
            pageContent = { index ->
                when (index) {
                    // Reading deviceList.value here ties this page to recomposition when the list
                    // state changes. The gateway holder passes its MutableState rather than a
                    // plain string.
                    0 -> PagePairOne(navHostController, pagerState, deviceList.value, chooseGateWayId.element)
                    1 -> PagePairTwo(navHostController, pagerState,
                        {
                            // The display name and small icon are looked up for DEVICE_TYPE_NB_AC
                            // with "5". The devType, mac, deviceName and version come from the
                            // clicked item, with name and version each passed twice. The gateway
                            // ID value is read when the callback runs.
                            DeviceManageJumpManager.gotoDeviceWithElder(
                                navHostController,
                                LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_AC, "5"),
                                it.devType,
                                "5",
                                it.mac,
                                it.deviceName,
                                it.deviceName,
                                0,
                                LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_AC, "5"),
                                it.version,
                                it.version,
                                "",
                                "1",
                                true,
                                false,
                                false,
                                false,
                                "",
                                chooseGateWayId.element.value,
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        }
                    )
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

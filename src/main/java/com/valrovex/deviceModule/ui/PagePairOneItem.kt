/*
 * Renders one gateway row. The bean at index becomes a name, small icon, status text, version
 * label and position, with fallbacks for null fields, and is shown through DeviceUi inside a
 * padded white card. A click launches a coroutine via catchLaunch that stores the gateway's
 * deviceId in chooseGateWayId and then moves pageState to page 1, so the selection is written
 * before the page changes.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valrovex.basemodule.baseui.DeviceUi
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.library_device.config.LbDeviceProperty

import kotlinx.coroutines.CoroutineScope

/** 网关列表中的一项，点击后选中该网关并翻到第二页 */
@Composable
fun LazyItemScope.PagePairOneItem(
    index: Int,
    deviceList: List<BindGetawayDeviceBean>,
    scope: CoroutineScope,
    chooseGateWayId: MutableState<String>,
    pageState: PagerState
) {
            Card(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // index must lie within deviceList, otherwise this lookup throws.
                val item = deviceList[index]
                // A null category falls back to 0 and a null iteration number to 3, passed as
                // text; with both null this calls getDeviceName(0, "3").
                val deviceName =
                    LbDeviceProperty.getDeviceName(
                        item.deviceCategory?.toInt() ?: 0,
                        (item.deviceIterationNumber ?: 3).toString(),
                    )
                // Uses the same fallbacks as the name, so the icon and name describe the same
                // model.
                val deviceSmallIcon =
                    LbDeviceProperty.getDeviceSmallIcon(
                        item?.deviceCategory?.toInt() ?: 0,
                        (item.deviceIterationNumber ?: 3).toString(),
                    )
                // A null mac or imei becomes an empty string before it reaches
                // getDeviceDescWithPre.
                val mac = item.mac ?: ""
                val imei = item.imei ?: ""

                val printStatus =
                    getDeviceDescWithPre(
                        item?.deviceCategory?.toInt() ?: 0,
                        mac,
                        imei,
                        (item?.deviceIterationNumber ?: 3).toString()
                    )
                val positionDesc = item?.positionDesc ?: ""
                // The label appears only when hardwareVersion has non-blank text, e.g. "2.1" gives
                // "版本号：2.1"; null or blank gives an empty string.
                val hdVersion =
                    if (item?.hardwareVersion.isNullOrBlank()) "" else "版本号：${item?.hardwareVersion}"

                DeviceUi(
                    deviceSmallIcon,
                    deviceName,
                    printStatus,
                    hdVersion,
                    positionDesc,
                    click = {
                        scope.catchLaunch {
                            chooseGateWayId.value = item.deviceId ?: ""
                            // scrollToPage suspends and jumps without animation, which is why it
                            // runs inside the launched coroutine.
                            pageState.scrollToPage(1)
                        }
                    }
                )
            }
}

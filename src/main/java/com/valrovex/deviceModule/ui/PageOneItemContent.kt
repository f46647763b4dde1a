/*
 * Draws one white card for the device at a given index. It implements the LazyItemScope
 * item-content function type, so an instance can be handed straight to an indexed items call.
 * Nullable bean fields are turned into display strings, and a missing value becomes an empty
 * string.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valrovex.basemodule.baseui.DeviceUi
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.bean.deviceImage
import com.valrovex.deviceModule.bean.deviceNameOrNull

internal class PageOneItemContent(
    private val items: List<BindGetawayDeviceBean>,
    private val chooseDeviceAction: ((BindGetawayDeviceBean) -> Unit)?
) :
    @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, otherwise the list access throws.
        val each = items[index]
        Card(
            modifier = Modifier.padding(top = 10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // A null or non-numeric category becomes 0. A missing iteration number becomes 3, so a
            // null value yields "3". The tap callback passes this row's bean on, and does nothing
            // when chooseDeviceAction is null.
            DeviceUi(
                deviceImage = each.deviceImage(),
                deviceName = each.deviceNameOrNull() ?: "",
                version = getDeviceDescWithPre(
                    deviceCategory = each.deviceCategory?.toIntOrNull() ?: 0,
                    mac = each.mac ?: "",
                    imei = each.imei ?: "",
                    version = (each.deviceIterationNumber ?: 3).toString()
                ),
                firmwareVersion = if (each.hardwareVersion.isNullOrBlank()) "" else "版本号：${each.hardwareVersion}",
                devicePosition = each.positionDesc ?: "",
                false,
                lastWarn = { },
                other = {
                    chooseDeviceAction?.invoke(each)
                }
            )
        }
    }
}

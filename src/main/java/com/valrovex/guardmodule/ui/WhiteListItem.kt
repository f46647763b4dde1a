/*
 * Draws one whitelist row in a lazy list: a device summary built from a relabelled copy of the
 * device, an action label at the end that reads delete or edit depending on the shared editing
 * flag, and a thin divider below. Taps on the label are handed to WhiteListItemClick together with
 * the chosen whitelist entry, the view, the editing state and the change callback.
 */
package com.valrovex.guardmodule.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.bean.devices.getDeviceIcon

class WhiteListItem(
    private val device: BaseDevice,
    private val chooseWhiteDevice: WhiteDeviceQueryBean.DataBean?,
    private val view: View,
    private val editing: MutableState<Boolean>,
    private val changeWhitelist: () -> Unit,
) {
    /**
     * Being an extension on LazyItemScope, this can only run inside a lazy list item block;
     * because it reads editing.value, changing that state elsewhere recomposes the row and swaps
     * the label.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(modifier = Modifier.fillMaxWidth()) {
            val deviceIcon = getDeviceIcon(device)
            // Copy of the device shown as its call whitelist entry
            val whitelistDevice = BaseDevice().apply {
                deviceTypeDesc = device.deviceTypeDesc + "通话白名单"
                // Only the fields set here are carried over; any other field keeps its
                // BaseDevice() default.
                iotDeviceId = device.iotDeviceId
                deviceId = device.deviceId
                sign = device.sign
                deviceCategory = device.deviceCategory
                positionType = device.positionType
                deviceDesc = device.deviceDesc
                positionDesc = device.positionDesc
                serialNum = device.serialNum
                deviceIterationNumber = device.deviceIterationNumber
                isAdmin = device.isAdmin
                isShow = device.isShow
            }
            // weight(1f) gives the summary all the width the action label leaves, and heightIn
            // keeps every row at least 60dp tall.
            itemElderDeviceCommon(
                Modifier
                    .heightIn(min = 60.dp)
                    .padding(vertical = 5.dp)
                    .weight(1f),
                deviceIcon,
                whitelistDevice
            )
            // The whole label row is the tap target, and its click handler is rebuilt with the
            // current values on each recomposition.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(
                        onClick = WhiteListItemClick(
                            chooseWhiteDevice,
                            view,
                            editing,
                            changeWhitelist
                        )
                    )
            ) {
                // Both branches share padding and font size; only the icon, the text and the
                // colour (red for delete, orange for edit) change.
                if (editing.value) {
                    StartIconText(
                        icon = R.mipmap.delet_icon,
                        text = "删除",
                        modifier = Modifier.padding(start = 5.dp),
                        textColor = Color(0xFFEE0505),
                        fontSize = 14.sp
                    )
                } else {
                    StartIconText(
                        icon = R.mipmap.img_edit_orange,
                        text = "编辑",
                        modifier = Modifier.padding(start = 5.dp),
                        textColor = Color(0xFFFF8F2D),
                        fontSize = 14.sp
                    )
                }
            }
        }
        // The divider sits outside the Row but inside the same item, so every entry, the last one
        // included, ends with a 0.5dp grey line.
        Spacer(modifier = Modifier
            .background(Color(0xFFE2E2E2))
            .height(0.5.dp)
            .fillMaxWidth())
    }
}

/*
 * Renders the body of one fixed-equipment card: the device's small icon at the top-left, its name
 * beneath it, and, for some devices, an online or offline label beneath the name. The icon and the
 * name both come from LbDeviceProperty lookups keyed by the item's category and its iteration
 * number as a string. The constraint chain runs from icon to name to status, so each row is placed
 * relative to the one above it.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.library_device.config.LbDeviceProperty

@Composable
internal fun ColumnScope.FixedEquipmentCardContent(item: DeviceInfo) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 创建引用（等同于 XML 中的 id）
        val (icon, valueText, statusText) = createRefs()

        // 图标
        Image(
            painter = painterResource(
                id = LbDeviceProperty.getDeviceSmallIcon(
                    item.deviceCategory,
                    item.deviceIterationNumber.toString()
                )
            ),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )
        Text(
            text = LbDeviceProperty.getDeviceName(
                item.deviceCategory,
                item.deviceIterationNumber.toString()
            ),
            color = Color(0xFF333333),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .constrainAs(valueText) {
                    // The name lines up with the icon's left edge rather than the parent's and
                    // stops 50dp short of the parent's end. With fillToConstraints and a single
                    // line, a longer name is cut with an ellipsis inside that span.
                    start.linkTo(icon.start)
                    top.linkTo(icon.bottom, margin = 10.dp)
                    end.linkTo(parent.end, margin = 50.dp)
                    width = Dimension.fillToConstraints
                }
        )
        // The status row needs both a known status and a true result from haveLeaveTime for this
        // category and iteration. A null status hides the row even when haveLeaveTime returns
        // true.
        if (item.onlineStatus != null && haveLeaveTime(item.deviceCategory, item.deviceIterationNumber)) {
            // 在线/离线状态
            Text(
                text = when (item.onlineStatus) {
                    // Only 0 counts as offline and shows 离线 in red. Every other non-null value,
                    // not just 1, shows 在线 in green.
                    0 -> "离线"
                    else -> "在线"
                },
                fontSize = 13.sp,
                color = when (item.onlineStatus) {
                    0 -> Color(0xFFEE0505)
                    else -> Color(0xFF07C76D)
                },
                modifier = Modifier
                    .constrainAs(statusText) {
                        start.linkTo(valueText.start)
                        top.linkTo(valueText.bottom, 5.dp)
                        width = Dimension.fillToConstraints
                    }
            )
        }
    }
}

/*
 * Holds ready-made composable lambdas grouped in one nested object per UI area. Each is a fixed
 * piece of UI that can be passed wherever a composable is expected. There is a wrapper that
 * applies XkAppTheme to given content, a sample DeviceMapCard with hardcoded data, and a
 * guard-setting line whose switch follows remembered local state. The last group holds black 14 sp
 * text labels with a RowScope receiver.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

internal object ComposableSingletons {

    internal object DeviceMapCardKt {
        /**
         * Draws a fixed 20 by 20 dp location image, whatever String it is called with.
         */
        var lambda_1: @Composable ((String) -> Unit) = {
            Image(
                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_alarm_positon),
                contentDescription = "location",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
            )
        }

        /**
         * Runs the given content inside XkAppTheme, so the content renders under that theme.
         */
        var lambda_2: @Composable ((@Composable () -> Unit) -> Unit) = { content ->
            XkAppTheme {
                content()
            }
        }

        /**
         * Renders DeviceMapCard with a hardcoded ElderDeviceDetailBean, so the card can be shown
         * without live device data.
         */
        var lambda_3: @Composable () -> Unit = {
            DeviceMapCard(
                modifier = Modifier,
                elderDetailInfo = ElderDeviceDetailBean(0, "0", 30, 1, "深圳市福田区", "", "", 1, onlineStatus = 1),
            )
        }
    }

    internal object GuardSettingLineUiKt {
        var lambda_1: @Composable ((@Composable () -> Unit) -> Unit) = { content ->
            XkAppTheme {
                content()
            }
        }

        /**
         * isOpen is written only by onClick, because onSwChange is empty, so the switch flips only
         * when the line is clicked.
         */
        var lambda_2: @Composable () -> Unit = {
            var isOpen by remember {
                mutableStateOf(true)
            }
            GuardSettingLineUiStatues(
                imageResId = com.valrovex.mymodule.R.mipmap.img_sos_hand,
                title = "手动SOS报警",
                status = 0,
                sw = isOpen,
                onSwChange = {},
                // clicking the line toggles the switch state
                onClick = remember { { isOpen = !isOpen } },
            )
        }
    }

    internal object NoDevicesDialogKt {
        /**
         * The RowScope receiver lets this label be passed where row-scoped content is expected.
         */
        var lambda_1: @Composable (RowScope.() -> Unit) = {
            Text(
                text = "重新检测",
                color = Color.Black,
                fontSize = 14.sp
            )
        }

        /**
         * Same style as lambda_1, a black 14 sp label, but with a different text.
         */
        var lambda_2: @Composable (RowScope.() -> Unit) = {
            Text(
                text = "取消升级",
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    }
}

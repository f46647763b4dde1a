package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * Full-charge card: a centred bold heading, two grey detail lines aligned to the start, then a
 * full-width acknowledge button.
 */
@Composable
fun MsgWatchPowerFulledNotification(bean: MsgWatchPowerFulled, clickAction: () -> Unit) {
    Column(modifier = Modifier.padding(15.dp)) {

        Text(
            text = bean.deviceTypeDesc + "满电提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        Text(
            text = "满电时间：" + TimeUtils.formatTimeWithNow(bean.recordTime ?: 0L),
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp),
        )
        Text(
            text = "${bean.careObjectName?.toNameShort()}长者${bean.deviceTypeDesc}已充电完成，请通知长者佩戴",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp),
        )

        // The card holds no dismissed state of its own, so closing it is left entirely to
        // clickAction.
        DebounceButton(
            onClick = { clickAction() },
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
        ) {
            Text(text = "知道了")
        }

    }
}

@Composable
@Preview
private fun MsgLongTimeStayNotificationPre() {
    // The preview builds the bean with its no-arg constructor, so it shows whatever defaults
    // MsgLongTimeStay declares.
    MsgLongTimeStayNotification(
        bean = MsgLongTimeStay(),
        clickAction = {},
    )
}

@Composable
fun MsgLongTimeStayNotification(bean: MsgLongTimeStay, clickAction: () -> Unit) {
    Column(modifier = Modifier.padding(15.dp)) {

        // A null title becomes an empty string, so the heading row and its top padding still take
        // up space.
        Text(
            text = bean.title ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        Text(
            text = bean.fixedlyTime.toString(),
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp),
        )
        Text(
            text = "${bean.careObjectName?.toNameShort()}长者佩戴${
                LbDeviceProperty.getDeviceNameShort(
                    bean.deviceCategory ?: 0, ""
                )
            }已长时间未动，请守护" +
                    "人及时关注",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp),
        )

        DebounceButton(
            onClick = { clickAction() },
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
        ) {
            Text(text = "知道了")
        }

    }
}

/*
 * Builds Compose content for notification messages and turns raw message content into display
 * text. Each composable reads fields from a message bean and lays them out top to bottom in a
 * padded Column. Null fields fall back to empty text or zero before formatting. Button taps go
 * back to the caller only through the lambdas passed in, and no state is kept between
 * recompositions. getShowContent is a plain function that picks how to read a message body from
 * its numeric type.
 */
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.tooling.preview.Preview
import com.google.gson.Gson
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.SystemNotification
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.mymodule.bean.response.NotifcationBean

/**
 * Shows a heart-rate alert with a centred bold title, the name, the time, the red-highlighted
 * rate, the configured range and one confirm button that calls clickAction.
 */
@Composable
fun HeartAbnormalNotification(
    bean: MsgHeartAbnormal,
    clickAction: () -> Unit
) {
    Column(modifier = Modifier.padding(15.dp)) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            text = "${bean.heartRateTypeDesc ?: ""}提醒",
            fontSize = 16.sp,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B),
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "时间：${TimeUtils.formatTimeWithNow(bean.heartRateAbnormalTime ?: 0)}",
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B),
        )

        // The annotated string keeps the label in the Text's grey 14sp style, and the inner span
        // colours only the rate and its unit red at 15sp.
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = buildAnnotatedString {
                append("心率：")
                withStyle(SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                    append("${bean.heartRate}次/分钟")
                }

            },
            fontSize = 14.sp, color = Color(0xFF8B8B8B),
        )

        Text(
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally),
            text = "心率超过设置范围（${bean.lowestHeartRate}-${bean.highestHeartRate}次/分钟）\n" +
                    "若常出现心率异常，建议去医院检查",
            fontSize = 13.sp,
            color = Color(0xFFF57D3F),
        )

        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            ),
        ) {
            Text(text = "知道了")

        }
    }
}

/**
 * Calls the two-argument BloodNeedPressure with a default-constructed
 * MsgBloodPressureWasNotMeasured and an empty click action.
 */
@Composable
private fun BloodNeedPressure() {
    BloodNeedPressure(MsgBloodPressureWasNotMeasured()) {

    }
}

/**
 * Shows a no-activity alert with a title, name, start time and duration. A filled button calls
 * clickAction and an outlined white button calls cancelAction.
 */
@Composable
fun MsgNotMovementInHouseView(
    bean: MsgNotMovementInHouse,
    clickAction: () -> Unit,
    cancelAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            text = bean.title ?: "", color = Color.Black,
            fontSize = 16.sp, fontWeight = FontWeight.Bold
        )

        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "无活动开始时间：${TimeUtils.formatTimeWithNow(bean.startTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        val text = buildAnnotatedString {
            append("持续时长：")
            withStyle(SpanStyle(color = Color.Red)) {
                // Null times count as 0. The difference is taken in Double because endTime is
                // converted first. For example, startTime 1000 and endTime 4600 pass 3600.0, and a
                // null endTime with startTime 100 passes -100.0.
                val time = DayUtil.swithSecond((bean.endTime?:0L).toDouble() - (bean.startTime?:0L))
                append("$time")
            }
        }
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = text, color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
        ) {
            Text("跳转查看")
        }
        // Without its own padding this button sits directly under the first button's 20dp bottom
        // padding.
        DebounceButton(
            onClick = cancelAction,
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
            ),
            border = BorderStroke(1.dp, purple80)
        ) {
            Text("忽略")
        }
    }

}

/**
 * Renders the system notification view in the IDE preview with a default SystemNotification and a
 * no-op action.
 */
@Preview
@Composable
fun SystemNotificationViewPre() {
    SystemNotificationView(SystemNotification()) {

    }
}

/**
 * Returns the text to display for a message body based on messType.
 */
fun getShowContent(msgContent: String, messType: Int): String {
    when (messType) {
        // For types 45 and 62 the content is shown unchanged.
        45, 62 -> {
            return msgContent
        }

        // Device update messages carry a JSON payload with the version notes
        34 -> {
            // Gson throws if msgContent is not valid JSON for DeviceUpdateContent, and that
            // exception is not caught here.
            val deviceUpdateContent = Gson().fromJson(
                msgContent,
                NotifcationBean.ListBean.DeviceUpdateContent::class.java
            )
            // A null versionUpdate leaves just the label and the line break.
            return "更新内容：\n${deviceUpdateContent.versionUpdate ?: ""}"
        }

        else -> {
            // Any other type shows nothing.
            return ""
        }
    }
}

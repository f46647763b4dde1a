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

/**
 * Dialog body for an abnormal heart-rate message. Each field of bean may be absent, and each one
 * is shown either with a fallback or as it is.
 */
@Composable
fun HeartAbnormalNotification(
    bean: MsgHeartAbnormal,
    clickAction: () -> Unit
) {
    Column(modifier = Modifier.padding(15.dp)) {
        // Without a type description, the title is just "提醒".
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
        // A missing abnormal time is passed on as 0 rather than being left out.
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "时间：${TimeUtils.formatTimeWithNow(bean.heartRateAbnormalTime ?: 0)}",
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B),
        )

        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = buildAnnotatedString {
                append("心率：")
                // This span replaces the Text's grey 14sp style for the count and unit only. The
                // label stays grey, while the reading is red and 1sp larger.
                withStyle(SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                    append("${bean.heartRate}次/分钟")
                }

            },
            fontSize = 14.sp, color = Color(0xFF8B8B8B),
        )

        // The range uses the lowest and highest limits carried in this bean.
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
 * Renders with a default-constructed MsgBloodPressureWasNotMeasured and a click action that does
 * nothing.
 */
@Composable
private fun BloodNeedPressure() {
    BloodNeedPressure(MsgBloodPressureWasNotMeasured()) {

    }
}

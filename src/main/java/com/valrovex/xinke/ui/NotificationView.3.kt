package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort

@Composable
fun NotificationOxygenAbnormal(bean: MsgOxygenAbnormal, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and the range hint override the Column's Start alignment to sit centred; the
        // name, time and reading rows stay left-aligned.
        Text(
            text = "血氧异常提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )

        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )

        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        Text(
            buildAnnotatedString {
                append("血氧：")
                // The span overrides only colour and size for the reading, so the label keeps the
                // outer grey 14sp style.
                withStyle(SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                    append("${bean.bloodOxygen}%")
                }
            },
            color = Color(0xff8b8b8b),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        Text(
            "血氧超过设置范围（${bean.lowestBloodOxygen}%-${bean.highestBloodOxygen}%）\n" +
                "若常出现血氧异常，建议去医院检查",
            color = Color(0xfff57d3f),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )

        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = btnYellow,
            contentColor = textCommon
        )

        // The close button is the only interactive element; each click passes straight to
        // clickAction.
        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = buttonColors
        ) { Text("关闭") }
    }
}

@Preview(showBackground = true)
@Composable
fun TemptureAbnormalPre() {
    TemperatureAbnormalNotification(MsgBodyTemperatureAbnormal(), {})
}

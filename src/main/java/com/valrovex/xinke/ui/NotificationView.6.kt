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
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort

@Preview(
    name = "呼吸异常通知",
    device = "spec:parent=7in WSVGA (Tablet),fold=true,cutout=tl,navigation=false,dpi=213",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun BreathNotificationPre() {
    // Renders with a default-constructed message and a no-op click action.
    BreathNotification(MsgBreatheAbnormalRemind() ) {

    }
}

@Composable
fun BreathNotification(bean: MsgBreatheAbnormalRemind, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            bean.title ?: "",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        Text(
            "时间：${TimeUtils.formatTimeWithNow(bean.abnormalTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        Text(
            buildAnnotatedString {
                append("呼吸：")
                // Only the count and its unit take this red 15sp span. The "呼吸：" label keeps the
                // grey 14sp set on the enclosing Text.
                withStyle(
                    style = SpanStyle(
                        color = Color.Red,
                        fontSize = 15.sp
                    )
                ) {
                    append(bean.breathe.toString() + "次/分钟")
                }
            },
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        Text(
            "呼吸超过设置范围（${bean.lowestBreathe}-${bean.highestBreathe}次/分钟）\n若常出现呼吸异常，建议去医院检查",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )
        DebounceButton(
            onClick = { clickAction.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text("查看设备")
        }
    }
}

@Preview(
    name = "开门超时通知",
    device = "spec:parent=7in WSVGA (Tablet),fold=true,cutout=tl,navigation=false,dpi=213",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun MsgOpenCloseDoorRemindNotificationPre() {
  // Previews with a default-constructed message and an empty click action.
  MsgOpenCloseDoorRemindNotification(MsgOpenCloseDoorRemind(), {})
}

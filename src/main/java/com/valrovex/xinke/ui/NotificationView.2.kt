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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.MsgPressureAbnormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort

@Preview(showBackground = true)
@Composable
fun NotificationOxygenAbnormalPre(){
    // The preview uses a default-constructed bean and a no-op action.
    NotificationOxygenAbnormal(MsgOxygenAbnormal(),{

    })
}

@Preview(showBackground = true)
@Composable
fun NotificationPressureAbnormalPre(){
    NotificationPressureAbnormal(MsgPressureAbnormal(),{

    })
}


/**
 * 血压异常提醒
 */
@Composable
fun NotificationPressureAbnormal(bean: MsgPressureAbnormal,clickAction: ()->Unit){
    Column(modifier = Modifier.padding(15.dp)) {
        // align centres this title horizontally within the Column, while the other rows stay
        // start-aligned.
        Text(
            text = "血压异常提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally).padding(top = 20.dp)
        )
        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )

        // Only the reading is styled red and slightly larger; the "血压：" label takes the grey
        // colour and 14sp size set on the Text that shows this string.
        val countAnnotatedString = buildAnnotatedString {
            append("血压：")
            withStyle(style = SpanStyle(color = Color.Red, fontSize = 15.sp)) {
                append("${bean.systolicPressure}/${bean.diastolicPressure} mmHg")
            }
        }

        Text(
            text = countAnnotatedString,
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        // Each range is shown as lowest-highest, for example 高压90-140mmHg and 低压60-90mmHg when
        // those are the bean's limits.
        Text(
            text = "血压超过设置范围（高压${bean.lowestSystolicPressure.toString()}-${bean.highestSystolicPressure}mmHg，低压${bean.lowestDiastolicPressure.toString()}-${bean.highestDiastolicPressure}mmHg）\n若常出现血压异常，建议去医院检查",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .padding(top = 25.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The card does not close itself; dismissing it is left to the caller's clickAction, which
        // runs only through the debounced button.
        DebounceButton(
            onClick = {
                clickAction.invoke()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            ),
            content = {
                Text(
                    text = "我知道了",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        )
    }
}

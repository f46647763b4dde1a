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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.basemodule.util.TimeUtils

/**
 * Alert card for an abnormal body temperature: title, name, measure time and the reading, then a
 * full-width button whose click runs clickAction. A null measureTime is formatted as 0L.
 */
@Composable
fun TemperatureAbnormalNotification(bean: MsgBodyTemperatureAbnormal, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "身体${bean.abnormalDes}提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            fontSize = 16.sp
        )

        //姓名
        Text(
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            modifier = Modifier.padding(top = 15.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        //警告时间
        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(bean.measureTime ?: 0L)}",
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )
        // The label is appended outside withStyle, so it keeps the Text's 14sp grey. Only the
        // reading inside the block is red at 15sp, e.g. "体温：" in grey then "38.5℃" in red.
        val builder = AnnotatedString.Builder()
        builder.append("体温：")
        // 第一部分：红色
        builder.withStyle(SpanStyle(
            color = Color.Red,
            fontSize = 15.sp
        )) {
            // The style span closes when this block ends, so anything appended after it is
            // unstyled.
            append("${bean.bodyTemperature}℃")
        }
        val annotatedString = builder.toAnnotatedString()
        Text(
            text = annotatedString,
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        //确定按钮
        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {

        }

    }
}

/**
 * Same layout as the temperature card, with darker grey text and the pulse reading shown in 次/分. A
 * null measureTime is formatted as 0L.
 */
@Composable
fun HeartAbnormalNotification(abnormal: MsgHeartAbnormal, clickAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "心率${abnormal.abnormalDes}提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            fontSize = 16.sp
        )

        //姓名
        Text(
            text = "姓名：${abnormal.careObjectName?.toNameShort()}",
            modifier = Modifier.padding(top = 15.dp),
            fontSize = 14.sp,
            color = Color(0xFF545B6B)
        )
        //警告时间
        Text(
            text = "时间：${TimeUtils.formatTimeWithNow(abnormal.measureTime ?: 0L)}",
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF545B6B)
        )
        // Only the pulse value is coloured: abnormalLevel 0x01 draws it red and any other level
        // uses the second colour. The label keeps the Text's grey.
        val builder = AnnotatedString.Builder()
        builder.append("心率：")
        // 第一部分：按异常等级着色
        builder.withStyle(
            SpanStyle(
                color = if(abnormal.abnormalLevel==0x01)Color.Red else Color(4294898453),
                fontSize = 15.sp
            )
        ) {
            append("${abnormal.pulse}次/分")
        }
        val annotatedString = builder.toAnnotatedString()
        Text(
            text = annotatedString,
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 14.sp,
            color = Color(0xFF545B6B)
        )
        //确定按钮
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 25.dp, bottom = 20.dp),
            enabled = false,
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {

        }
    }
}
/**
 * Preview built from a MsgHeartAbnormal with no arguments and a click action that does nothing.
 */
@Preview
@Composable
fun NotificationHeartAbnormal(){
    HeartAbnormalNotification(MsgHeartAbnormal( ), {})
}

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.MsgHeartNormal
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort

/**
 * Card for a blood-pressure-not-measured message: title, content and one full-width action button.
 * The caller supplies clickAction, so this view does no navigation itself.
 */
@Composable
fun BloodNeedPressure(
    bean: MsgBloodPressureWasNotMeasured,
    clickAction: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "${bean.content}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text(text = "立即测量")
        }
    }
}

/**
 * Preview uses a default-built message and a no-op click, so it shows how the card looks with
 * every field at its default.
 */
@Preview(showBackground = true)
@Composable
private fun HeartNormalViewPre() {
    HeartNormalView(MsgHeartNormal()) {}
}

/**
 * Card for a heart-rate message, laid out the same way as BloodNeedPressure.
 */
@Composable
fun HeartNormalView(
    bean: MsgHeartNormal,
    clickAction: () -> Unit,
) {

    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "${bean.heartRateTypeDesc ?: ""}提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "姓名：${bean.careObjectName?.toNameShort()}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "时间：${TimeUtils.formatTimeWithNow(bean.heartRateNormalTime ?: 0L)}",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "心率：${bean.heartRate}次/分钟",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        DebounceButton(
            onClick = clickAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            )
        ) {
            Text(text = "查看档案")
        }
    }
}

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
import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

// Notification card for frequent movement in bed.
@Composable
fun MsgFrequentView(bean: MsgFrequent, clickAction: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title shows as empty text, and this one child is centred even though the column
        // aligns its children to the start.
        Text(
            text = bean.title ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // The time period is inserted exactly as stored on the bean, with no formatting here.
        Text(
            text = "频繁体动时间段：${bean.activityTime}",
            modifier = Modifier
                .padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        Text(
            text = bean.deviceDesc + "监测到" + bean.careObjectName + "长者在床频繁体动，请守护人及时关注！",
            modifier = Modifier
                .padding(top = 5.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
        )
        // The tap only forwards to the caller's clickAction; the button fills the card width.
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
            Text(
                text = "我知道了",
            )
        }
    }
}
/**
 * A preview only, drawn from a default-constructed MsgNotMovementInHouse with two empty callbacks,
 * so it shows no real data.
 */
@Composable
@Preview(showBackground = true)
fun MsgNotMovementInHouseViewPre() {
    MsgNotMovementInHouseView(MsgNotMovementInHouse(), {}, {})
}

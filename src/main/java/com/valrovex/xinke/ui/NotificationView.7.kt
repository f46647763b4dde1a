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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.toNameShort

// ==================== 开合门提醒 ====================
@Composable
fun MsgOpenCloseDoorRemindNotification(
    bean: MsgOpenCloseDoorRemind,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title becomes an empty string, so the title Text still takes up its top padding.
        val titleTxt = bean.title ?: ""
        // The title overrides the Column's Start alignment and is centred on its own. The body
        // text and button stay start-aligned.
        Text(
            text = titleTxt,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // When careObjectName is null, the safe call yields null and the template prints the text
        // "null". Only durationTime falls back to an empty string.
        val txt = "${bean.careObjectName?.toNameShort()}长者 ${bean.openCloseTime}${bean.desTime2},已持续${bean.durationTime ?: ""}${bean.des},请守护人及时关注"
        Text(
            text = txt,
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )

        DebounceButton(
                onClick = { clickAction() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp, bottom = 20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                )
            ) {
            Text("立即查看")
        }
    }
}

@Composable
fun MsgNeedPayOrderRemindNotificationPre() {
    // Builds with a default-constructed MsgNeedPayOder and two no-op callbacks.
    MsgNeedPayOrderRemindNotification(MsgNeedPayOder(), {}, {})
}

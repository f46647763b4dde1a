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
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

// Long-time-no-toilet and service-due notification composables and their previews.
@Composable
private fun MsgLongTimeNoToiletNotificationPre() {
    // A default-constructed bean shows how the card renders with unset fields.
    MsgLongTimeNoToiletNotification(MsgLongTimeNoToilet()) {

    }
}

@Composable
fun MsgLongTimeNoToiletNotification(
    bean: MsgLongTimeNoToilet,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
        Text(
            text = bean.deviceDesc + "监测到" + bean.careObjectName + "长时间未入厕，请守护人及时关注",
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp)
        // Zero start and end padding lets the full-width button span the column's width inside its
        // 15dp padding.
        DebounceButton(
            onClick = {
                clickAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
        ) {
            // The card has no dismiss logic of its own; hiding it is left to clickAction.
            Text(text = "忽略")
        }

    }
}

@Composable
private fun MsgCenterServiceDueNotificationPre() {
    // The first lambda binds to jumpAction and the trailing one to clickAction.
    MsgCenterServiceDueNotification(MsgCenterServiceDue(), {

    }){

    }
}

@Composable
fun MsgCenterServiceDueNotification(
    bean: MsgCenterServiceDue,
    jumpAction: () -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.title ?: "",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)
        Text(
            text = bean.content.toString(),
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp)
        DebounceButton(
            onClick = {
                clickAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon,
            ),
        ) {
            Text(text = "详情")
        }

    }
}

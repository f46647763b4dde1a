package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.xinke.viewModel.ElderDatabaseViewModel

// Notice that a device call white-list has taken effect: its texts, a hint with a
// clickable jump link for admins, and a confirm button.
@Composable
fun MsgWhiteEffectNotification(
    bean: MsgWhiteEffect,
    jumpAction: (elderId: String, device: BaseDevice) -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            "白名单设置生效提醒",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "生效时间：${TimeUtils.formatTimeWithNow(bean.recordTime ?: 0L)}",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier.padding(top = 5.dp),
            text = "${bean.name}已能正常拨打 ${bean.careObjectName}长者的 ${bean.positionDesc ?: ""}${bean.deviceDesc},请知悉！",
            color = Color(0xff8B8B8B),
            fontSize = 14.sp
        )
        val viewModel: ElderDatabaseViewModel = hiltViewModel()
        var isAdmin by remember { mutableStateOf(false) }

        // Runs once when this notification enters composition. Until the lookup returns, isAdmin
        // stays false and the non-admin hint is shown. If the lookup later reports an admin, the
        // hint switches to the clickable one.
        LaunchedEffect(Unit) {
            // A missing careObjectId is looked up as "". If no elder is found, or admin is null,
            // the user is treated as non-admin.
            val elder = viewModel.getElderBean(bean.careObjectId ?: "")
            isAdmin = elder?.admin ?: false
        }
        if (isAdmin) {
            val text = buildAnnotatedString {
                val tag = "CLICK_JUMP"
                append("提示：若需将其他手机号码添加到通话名单中，请在“守护-呼叫长者-设备通话白名单”中设置。")
                // The annotation opens only after the hint text, so just "现在去设置>>" is clickable. A
                // tap on the rest of the hint finds no annotation and does nothing.
                pushStringAnnotation("CLICK_JUMP", tag)  // 标记可点击区域
                withStyle(
                    style = SpanStyle(
                        color = color_Text_Yellow,
                        fontSize = 14.sp
                    )
                ) {
                    append("现在去设置>>")
                }
                pop()
            }

            ClickableText(
                modifier = Modifier.padding(top = 5.dp),
                text = text,
                style = TextStyle(
                    color = Color(0xff8B8B8B),  // 灰色提示文本
                    fontSize = 15.sp
                ),
                onClick = { offset ->
                    text
                        .getStringAnnotations("CLICK_JUMP", offset, offset)
                        .firstOrNull()
                        ?.let {
                            // The device is rebuilt only from fields carried by the notification,
                            // so the jump target needs no extra lookup. A null careObjectId is
                            // passed on as "".
                            jumpAction(bean.careObjectId ?: "", BaseDevice().apply {
                                this.deviceDesc = bean.deviceDesc
                                this.msisdn = bean.msisdn
                                this.positionDesc = bean.positionDesc
                                this.deviceIterationNumber = bean.deviceIterationNumber
                                this.deviceCategory = bean.deviceCategory
                            })
                        }
                }
            )

        } else {
            Text(
                modifier = Modifier.padding(top = 5.dp),
                text = "提示：若需将其他手机号码添加到通话名单中，请联系设备安装人添加。",
                color = Color(0xff8B8B8B),
                fontSize = 14.sp
            )
        }


        val colors = ButtonDefaults.buttonColors(
            containerColor = btnYellow,
            contentColor = textCommon
        )
        // Both hint variants end here, so the confirm button shows for admins and non-admins
        // alike.
        DebounceButton(
            onClick = { clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = colors
        ) {
            Text(text = "知道了")
        }

    }
}

package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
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
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.library_device.config.LbDeviceProperty

@Preview
@Composable
private fun DeviceBreakdownBeanNotificationPre() {

    // Renders with a default MsgDeviceFailure and no-op callbacks.
    DeviceBreakdownBeanNotification(
        bean = MsgDeviceFailure(), jumpAction = { }, {})
}

/**
 * Body of the device failure notice. jumpAction gets an ElderDetailBean built from the failure
 * when the map link is tapped, and clickAction runs from the acknowledge button.
 */
@Composable
fun DeviceBreakdownBeanNotification(
    bean: MsgDeviceFailure,
    jumpAction: (bean: ElderDetailBean?) -> Unit,
    clickAction: () -> Unit
) {
    Column(
        modifier = Modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp), text = "设备故障提醒", fontSize = 16.sp,
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
        // A null deviceCategory counts as 0 when the short device name is looked up.
        val device_name = "设备：" + LbDeviceProperty.getDeviceNameShort(
            bean.deviceCategory ?: 0,
            bean.deviceIterationNumber ?: ""
        )
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = device_name,
            fontSize = 14.sp,
            color = Color(0xFF8B8B8B)
        )

        // A null gpsIsDetail counts as 0 and a null positionDesc as "", so the location line is
        // always built.
        val loc = "位置：" + PositionUtil.getAlarmPosition(
            bean.gpsIsDetail ?: 0,
            bean.positionDesc ?: "",
            true
        )
        // Only the "查看地图>>" span carries the CLICK_JUMP annotation
        val linkText =
            buildAnnotatedString {
                append(loc)
                pushStringAnnotation("CLICK_JUMP", "CLICK_JUMP")
                withStyle(SpanStyle(color = color_Text_Yellow, fontSize = 14.sp)) {
                    append("查看地图>>")
                }
                // pop() closes the annotation right after the link, so any text appended later
                // stays unclickable.
                pop()
            }
        // A tap on the location prefix finds no CLICK_JUMP annotation, so firstOrNull() is null
        // and jumpAction is not called; start and end both equal the tap offset, which selects
        // only annotations that cover the tapped character.
        ClickableText(
            modifier = Modifier.padding(top = 5.dp),
            text = linkText, onClick = { offset ->
                linkText.getStringAnnotations(
                    tag = "CLICK_JUMP",
                    start = offset,
                    end = offset
                )
                    .firstOrNull()
                    ?.run {
                        // A missing lat or lng is sent as "0.0" rather than null, and a null
                        // iteration number becomes "0" in the short device name.
                        jumpAction.invoke(
                            ElderDetailBean(
                                bean.careObjectName,
                                "",
                                PositionUtil.getPositionStatusDesc(bean.positionStatus),
                                null,
                                LbDeviceProperty.getDeviceNameShort(
                                    bean.deviceCategory ?: 0,
                                    (bean.deviceIterationNumber ?: 0).toString()
                                ),
                                bean.power,
                                bean.deviceStatus?.toString(),
                                bean.deviceCategory,
                                bean.deviceIterationNumber?.toString(),
                                bean.positionDesc,
                                1,
                                bean.lat ?: "0.0",
                                bean.lng ?: "0.0",
                                bean.gpsIsDetail,
                                1,
                                false,
                                false
                            )
                        )
                    }
            })
        // A null or blank faultDesc shows no fault line at all.
        bean.faultDesc?.run {
            if (this.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .align(Alignment.CenterHorizontally),
                    text = bean.faultDesc.toString(),
                    fontSize = 13.sp,
                    color = Color(0xFFF57D3F)
                )
            }
        }
        DebounceButton(
            onClick = { clickAction.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = textCommon
            ), content = {
                Text(
                    text = "我知道了", color = Color.White, fontSize = 14.sp
                )
            })
    }

}

@Composable
@Preview
private fun MsgWhiteEffectNotificationPre() {
    MsgWhiteEffectNotification(MsgWhiteEffect(), { _, _ -> }, {})
}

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
import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.library_device.config.LbDeviceProperty

@Composable
private fun MsgWatchNotWornNotificationPre(){
    // Renders the card with a default-constructed bean and a no-op click action.
    MsgWatchNotWornNotification(MsgWatchNotWorn()){

    }
}
// Reminder card shown when the wearer has not worn the device, with a details button.
@Composable
fun MsgWatchNotWornNotification(bean: MsgWatchNotWorn,clickAction:()->Unit){
    Column (modifier = Modifier
        .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){
        // A null deviceCategory falls back to 0, and the body text repeats the same lookup so the
        // title and body name the same device.
        Text (text = LbDeviceProperty.getDeviceNameShort(bean.deviceCategory?:0,"")+"未佩戴提醒",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        // A null notWearTime falls back to 0L before it is formatted against the current time.
        Text (text="未佩戴时间："+ TimeUtils.formatTimeWithNow(bean.notWearTime?:0L),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
        Text (text=bean.careObjectName?.toNameShort()+"长者超过"
                +bean.duration+"未佩戴"
                +LbDeviceProperty.getDeviceNameShort(bean.deviceCategory?:0,"")+"了，请通知长者佩戴",
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        DebounceButton({ clickAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 20.dp),
            colors = ButtonDefaults.buttonColors(btnYellow, textCommon),
            text = {
                Text("查看详情")
            },
        )
    }
}
@Composable
private fun MsgWatchPowerFulledNotificationPre(){
    // Renders the full-charge card with a default-constructed bean and a no-op click action.
    MsgWatchPowerFulledNotification(MsgWatchPowerFulled()){

    }
}

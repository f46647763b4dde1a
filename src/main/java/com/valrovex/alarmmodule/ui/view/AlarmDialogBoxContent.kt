/*
 * Renders the alarm popup as a white card holding the alarm details and actions, with an alarm
 * icon overlapping its top. Every dialog flag, callback and list is taken through the constructor
 * and passed unchanged to AlarmDialogCardContent, so the caller owns that state and sees any
 * changes made inside the card. The instance is drawn by calling it like a composable function.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.JpushAlarmBean

/**
 *功能作用描述:报警的弹窗布局
 */
class AlarmDialogBoxContent(
    private val bean: JpushAlarmBean,
    private val showDialog: MutableState<Boolean>,
    private val iDealIt: () -> Unit,
    private val ignore: () -> Unit,
    private val navController: NavHostController,
    private val getContactList: suspend (Int) -> List<CallItemBean>,
    private val callList: MutableState<List<CallItemBean>>,
    private val view: View,
    private val showCallDialog: MutableState<Boolean>,
    private val callElderOrEmergency: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The 48dp top padding leaves room above the card, so the TopCenter icon declared
            // below sits over the card's upper edge.
            Card(
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                AlarmDialogCardContent(
                    bean,
                    showDialog,
                    iDealIt,
                    ignore,
                    navController,
                    getContactList,
                    callList,
                    view,
                    showCallDialog,
                    callElderOrEmergency
                )
            }
            // The icon is declared after the Card, so it draws on top of it. Both share TopCenter
            // alignment, which keeps the icon horizontally centered over the card.
            Image(
                painter = painterResource(id = R.mipmap.img_alarm_icon),
                contentDescription = "报警弹窗",
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

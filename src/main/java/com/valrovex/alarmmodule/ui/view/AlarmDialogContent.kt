/*
 * Builds the alarm notification dialog body as one ConstraintLayout: a title with a close icon, a
 * message with the alarm's device name and the current contact count, the alarm device's location,
 * then three stacked buttons with decorative lines. The class holds the dialog's inputs and
 * callbacks, and invoke composes the content when it is called from a column. The "handled" button
 * and the close icon run the caller's callbacks directly. The two notify buttons only write
 * callElderOrEmergency and raise showCallDialog.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.room.JpushAlarmBean

/**
 * callList, showCallDialog and callElderOrEmergency are MutableState objects owned by the caller,
 * so values written here by clicks are seen by the caller, and the caller's changes reach this
 * content.
 */
class AlarmDialogContent(private val jpushAlarmBean: JpushAlarmBean,
                         private val showDialog: MutableState<Boolean>,
                         private val iDealIt: () -> Unit,
                         private val ignore:() -> Unit,
                         private val navController: NavHostController,
                         private val getContactList: suspend (Int) -> List<CallItemBean>,
                         private val callList: MutableState<List<CallItemBean>>,
                         private val view: View,
                         private val showCallDialog : MutableState<Boolean>,
                         private val callElderOrEmergency : MutableState<Int>) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
ConstraintLayout(modifier = Modifier.padding(bottom = 25.dp)) {
    // createRefs supports at most sixteen names in one destructuring, so these fourteen leave room
    // for two more before a second call is needed.
    val (close, title, lineBelowTitle, tvEquipmentName, tvEquipmentLocation, tvEquipmentAlarm, btnIKnowIt, btnCallElder, btnCallEmergency, lineRight, lineBottom, btnIgnore, lineLeft, divider) = createRefs()
    Text(text = "报警通知",
        style = DialogTitleStyle,
        modifier = Modifier.constrainAs(title) {
        top.linkTo(parent.top, margin = 12.dp)
        centerHorizontallyTo(parent)
    })
    Icon(painter = painterResource(id = R.drawable.ic_close_tips),
         contentDescription = "关闭",
         modifier = Modifier.constrainAs(close) {
        // Pinned 8dp from the top and end corners; a tap runs ignore and leaves showDialog alone.
        top.linkTo(parent.top, margin = 8.dp)
         end.linkTo(parent.end, margin = 8.dp)
         }
        .clickable { ignore() }
    )
    // TitleBelowConstraints puts this 0.5dp white rule 8dp under the title, stretched between 21dp
    // start and 15dp end margins.
    Divider(modifier = Modifier.constrainAs(lineBelowTitle, TitleBelowConstraints(title)).height(0.5.dp),
        color = Color.White)
    // Reading callList.value during composition subscribes to that state, so the count follows the
    // caller's list; with three contacts the sentence reports 3.
    Text(text = "       发生${jpushAlarmBean.deviceName}报警，紧急联系人共有${callList.value.size}个，你可以退出请求救援。",
         style = DialogContentStyle.copy(textAlign = TextAlign.Center),
         modifier = Modifier.constrainAs(tvEquipmentName) {
        top.linkTo(lineBelowTitle.bottom, margin = 18.dp)
        start.linkTo(parent.start, margin = 9.dp)
        end.linkTo(parent.end, margin = 9.dp)
         // The width is the span between the two 9dp margins, so a long device name wraps instead
         // of widening the dialog.
         width = Dimension.fillToConstraints
    })
    Text(text = "报警设备位置：",
         style = DialogContentStyle.copy(TextColor.TextColorW70),
         modifier = Modifier.constrainAs(tvEquipmentLocation) {
        top.linkTo(tvEquipmentName.bottom, margin = 5.dp)
        centerHorizontallyTo(parent)
    })
    // The area text is centred and capped at two lines, and Text's default overflow clips anything
    // past the second line.
    Text(text = jpushAlarmBean.deviceArea,
        modifier = Modifier
            .mWidth(371.dp)
            .constrainAs(tvEquipmentAlarm) {
                top.linkTo(tvEquipmentLocation.bottom, margin = 4.dp)
                centerHorizontallyTo(parent)
            },
        style = DialogContentStyle,
        textAlign = TextAlign.Center,
        minLines = 1,
        maxLines = 2
        )
     //关联传递宽度
    TextButton(onClick = iDealIt,
        content = {
            Text(
                text = "已处理",
            style = ButtonTextStyle)
                  }, modifier =
        Modifier
            .mWidth(480.dp- (24 * 2 +  24).dp)
            .constrainAs(btnIKnowIt) {
                top.linkTo(tvEquipmentAlarm.bottom, margin = 23.dp)
                start.linkTo(lineLeft.end, margin = 24.dp)
                end.linkTo(parent.end, margin = 24.dp)
                width = Dimension.fillToConstraints
            }
            .mHeight(47.dp)
            .padding(start = 0.dp, end = 0.dp)
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(30.dp)
            ), colors = ButtonDefaults.buttonColors(
            contentColor = BackGroundColor,
            backgroundColor = GradientFF0044FF_FF1F65E9,
            disabledContentColor = BackGroundColor,
            disabledBackgroundColor = GradientFF0044FF_FF1F65E9
        )
    )
    // A click stores 1 in callElderOrEmergency and then sets showCallDialog to true. The left and
    // right edges follow btnIKnowIt, so the three buttons share one width.
    TextButton(modifier = Modifier
        .mWidth(480.dp- (24 * 2 +  24).dp)
        .constrainAs(btnCallElder) {
            top.linkTo(btnIKnowIt.bottom, margin = 8.dp)
            start.linkTo(btnIKnowIt.start)
            end.linkTo(btnIKnowIt.end)
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
            // With the bottom also linked to the parent, a bias of 0 keeps this button 8dp under
            // btnIKnowIt whatever space remains.
            verticalBias = 0f
        }
        .mHeight(47.dp)
        .border(
            BorderStroke(width = 1.dp, color = White),
            shape = RoundedCornerShape(30.dp)
        )
        .background(
            color = Color.Transparent,
            shape = RoundedCornerShape(30.dp)
        ),
        onClick = {
                  callElderOrEmergency.value = 1
                  showCallDialog.value = true
        },
        content = {
                  Text(text = "通知老人", style = ButtonTextStyleLeft)
        },
        colors = ButtonDefaults.buttonColors(contentColor = Transparent, backgroundColor = Transparent)
    )
    // Works like the button above but stores 2 and draws a 0.5dp border. With no verticalBias, the
    // default 0.5 centres it between btnCallElder and the parent's bottom.
    TextButton(onClick = {
        callElderOrEmergency.value = 2
        showCallDialog.value = true },
               modifier = Modifier
                   .mWidth(480.dp- (24 * 2 +  24).dp)
                   .constrainAs(btnCallEmergency) {
                       top.linkTo(btnCallElder.bottom, margin = 8.dp)
                       start.linkTo(btnIKnowIt.start)
                       end.linkTo(btnIKnowIt.end)
                       width = Dimension.fillToConstraints
                       bottom.linkTo(parent.bottom)
                   }
                   .mHeight(47.dp)
                   .border(BorderStroke(width = (0.5).dp, color = White), shape = RoundedCornerShape(30.dp))
                   .background(
                       color = Color.Transparent,
                       shape = RoundedCornerShape(30.dp)
                   ),
               content = {
                   Text(text = "通知紧急联系人", style = ButtonTextStyleLeft)
                         },
               colors = ButtonDefaults.buttonColors(contentColor = Transparent, backgroundColor = Transparent)
    )
    BorderConstraints(
        id = "lineLeft",
        bias = 0.1F,
        targetRef = tvEquipmentLocation,
        color = lineColorLeft,
        startLineTo = 24.dp,
        endLineTo = 24.dp,
        targetPoint = Top,
        constraints = {
            constrainAs(lineLeft){
                top.linkTo(tvEquipmentLocation.top)
                height = Dimension.fillToConstraints
                // lineLeft and lineRight both start at the location label's top, and
                // horizontalBias 0 and 1 push them to the parent's start and end. btnIKnowIt's
                // start hangs on lineLeft's end, so moving lineLeft shifts all three buttons.
                start.linkTo(parent.start,0.dp)
                end.linkTo(parent.end)
                horizontalBias = 0F
                verticalBias = 0.1f
            }.height(0.dp).mWidth(1.dp)
        }
    )
    BorderConstraints(
        id = "lineRight",
        bias = 0.1F,
        targetRef = tvEquipmentLocation,
        color = lineColorRight,
        startLineTo = 24.dp,
        endLineTo = 24.dp,
        targetPoint = Top,
        constraints = {
            constrainAs(lineRight) {
                top.linkTo(tvEquipmentLocation.top)
                height = Dimension.fillToConstraints
                start.linkTo(parent.start)
                end.linkTo(parent.end,0.dp)
                horizontalBias = 1F
                verticalBias = 0.1f
            }.height(0.dp).mWidth(1.dp)
        }
    )
    BorderConstraints(
        targetRef = tvEquipmentLocation,
        color = espDividerColor,
        startLineTo = 24.dp,
        endLineTo = 24.dp,
        targetPoint = Top) {
        constrainAs(divider){
            // A 1dp rule 7dp below the location label, spanning the parent's full width.
            top.linkTo(tvEquipmentLocation.bottom, margin = 7.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }.height(1.dp)
    }
    BorderConstraints(
        targetRef = btnIKnowIt,
        color = espDividerColor,
        startLineTo = 0.dp,
        endLineTo = 0.dp,
        targetPoint = Top) {
        constrainAs(lineBottom){
            // Tying top and bottom to btnCallEmergency's edges with a 0.5dp height centres this
            // line vertically on that button, across btnIKnowIt's width.
            start.linkTo(btnIKnowIt.start, margin = 0.dp)
            end.linkTo(btnIKnowIt.end)
            width = Dimension.fillToConstraints
            top.linkTo(btnCallEmergency.top)
            bottom.linkTo(btnCallEmergency.bottom, margin = 0.dp)
        }.height(0.5.dp)
    }
}
    }

}

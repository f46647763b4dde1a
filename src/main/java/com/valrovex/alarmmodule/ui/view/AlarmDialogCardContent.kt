package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.room.JpushAlarmBean

/**
 * The alarm dialog's card body: [AlarmDialogContent] in the card's column.
 */
@Composable
fun ColumnScope.AlarmDialogCardContent(
    bean: JpushAlarmBean,
    showDialog: MutableState<Boolean>,
    iDealIt: () -> Unit,
    ignore: () -> Unit,
    navController: NavHostController,
    getContactList: suspend (Int) -> List<CallItemBean>,
    callList: MutableState<List<CallItemBean>>,
    view: View,
    showCallDialog: MutableState<Boolean>,
    callElderOrEmergency: MutableState<Int>,
) = AlarmDialogContent(
    bean, showDialog, iDealIt, ignore, navController, getContactList, callList, view, showCallDialog, callElderOrEmergency
)(this)

/** The alarm's device and where it is, as the dialog tells them. */
internal val JpushAlarmBean.deviceName: String get() = deviceTypeDesc ?: ""
internal val JpushAlarmBean.deviceArea: String get() = positionDesc ?: ""

internal val DialogTitleStyle = TextStyle(color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.Bold)
internal val DialogContentStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp)
internal val ButtonTextStyle = TextStyle(color = Color.White, fontSize = 15.sp)
internal val ButtonTextStyleLeft = TextStyle(color = Color(0xFF0044FF), fontSize = 15.sp)

internal object TextColor {
    val TextColorW70 = Color(0xB3333333)
}

internal val BackGroundColor = Color.White
internal val GradientFF0044FF_FF1F65E9 = Color(0xFF0044FF)
internal val lineColorLeft = Color(0xFFE5E5E5)
internal val lineColorRight = Color(0xFFE5E5E5)
internal val espDividerColor = Color(0xFFE5E5E5)

/** The side of the target a border line is drawn from. */
internal const val Top = 0

internal fun Modifier.mWidth(width: Dp) = width(width)
internal fun Modifier.mHeight(height: Dp) = height(height)

/** A border line of [color], vertical or horizontal as [constraints] place it, drawn from [targetRef]'s [targetPoint] side. */
@Composable
internal fun BorderConstraints(
    id: String = "",
    bias: Float = 0F,
    targetRef: ConstrainedLayoutReference,
    color: Color,
    startLineTo: Dp,
    endLineTo: Dp,
    targetPoint: Int,
    constraints: Modifier.() -> Modifier,
) = Box(Modifier.constraints().background(color))

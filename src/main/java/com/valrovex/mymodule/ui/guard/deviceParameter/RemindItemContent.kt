/*
 * Draws one reminder row inside a ConstraintLayout scope: a clock icon, the time, the label, a
 * thin divider, the repeat days and an on/off switch image, each placed by a Remind*Constraint
 * object that links it to sibling references. The time pads each part to two digits, so hour 7 and
 * minute 5 show as "07:05". Each composition resets the scope before creating references. It ends
 * by registering RemindItemConstraintSync as a SideEffect, which clones the built constraints into
 * start and end the first time and sends later clones through the channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.WT1dRemindBean

import kotlinx.coroutines.channels.Channel

/**
 * The start, end and channel fields are handed unchanged to RemindItemConstraintSync, and state
 * supplies every text and the switch image.
 */
class RemindItemContent(
    val contentTracker: MutableState<Unit?>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
    val state: WT1dRemindBean.DataBean,
    val onSwitchChange: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first keeps references and constraints from an earlier composition
        // from being carried into this one.
        scope.reset()
        with(scope) {
            // References are plain identities, so refSwitch and refText3 can be used in
            // constraints before their composables are declared further down.
            val (refImage, refText, refText2, refDivider, refText3, refSwitch, refLine) = scope.createRefs()

            Image(
                painterResource(id = R.mipmap.img_time_clock),
                contentDescription = "钟",
                modifier = Modifier.constrainAs(refImage, RemindClockConstraint)
            )

            //---设置时间
            Text(
                text = "${
                    state.hourNum?.toString()?.padStart(2, '0')
                }:${state.minuteNum?.toString()?.padStart(2, '0')}",
                modifier = Modifier.constrainAs(refText, RemindTimeConstraint(refImage)),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )

            //---设置标签显示
            Text(
                text = state.content ?: "",
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .constrainAs(refText2, RemindContentConstraint(refImage, refSwitch)),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )

            // The spacer is 0.5dp wide, and its height comes from RemindDividerConstraint, which
            // stretches it to the label's height less 4dp at each end.
            Spacer(
                modifier = Modifier
                    .constrainAs(refDivider, RemindDividerConstraint(refText2))
                    .width(0.5.dp)
                    .background(Color(0xFF333333))
            )

            //---循环周期&复现列表
            val xq = state.taskDate?.let {
                // Each code maps to a weekday name and unknown codes map to "", so "1,3,7" gives
                // "周一、周三、周日", while "1,9" gives "周一、" before removeSuffix drops the trailing
                // separator; a null taskDate gives "".
                it.split(",").map { weekXq ->
                    when (weekXq) {
                        "1" -> "周一"
                        "2" -> "周二"
                        "3" -> "周三"
                        "4" -> "周四"
                        "5" -> "周五"
                        "6" -> "周六"
                        "7" -> "周日"
                        else -> ""
                    }
                }.joinToString("、")
                    .removeSuffix("、")
                    .xqToEveryDay()
            } ?: ""
            // RemindRepeatConstraint sets the width to fill the space between the divider and 15dp
            // before the parent's end.
            Text(
                text = xq,
                modifier = Modifier.constrainAs(
                    refText3,
                    RemindRepeatConstraint(refSwitch, refDivider, refText2)
                ),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )

            //---开关
            Image(
                painter = painterResource(
                    id = if (state.isOpen() == 1) R.mipmap.img_switch_open else R.mipmap.img_switch_close
                ),
                contentDescription = "开关",
                modifier = Modifier
                    .constrainAs(refSwitch, RemindSwitchConstraint(refText))
                    .padding(4.dp, 2.dp)
                    .debouncedClickable {
                        // The row does not change the switch itself; the image follows
                        // state.isOpen() when it is composed again.
                        onSwitchChange()
                    }
            )

            // This 22dp spacer below the repeat text adds the row's bottom spacing.
            Spacer(
                modifier = Modifier
                    .constrainAs(refLine, RemindBottomConstraint(refText3))
                    .height(22.dp)
            )
        }

        // Hand the constraints of this composition to the layout after it is applied.
        SideEffect(RemindItemConstraintSync(scope, start, end, channel))

    }

}

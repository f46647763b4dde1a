/*
 * Renders one reminder card in a ConstraintLayout. The clock icon and the zero-padded time sit on
 * the top row, with the switch image centred on the time at the right. The reminder text, a thin
 * vertical divider and the repeat-days label sit below them. The bean's taskDate codes become
 * weekday names, which are then passed through xqToEveryDay. Tapping the switch only calls
 * onSwitchChange, and the image changes only when a new state with a different isOpen is passed
 * in.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.WT1dRemindBean

/** One reminder's card: its time, text, repeat days and on/off switch. */
@Composable
internal fun RemindItemCardContent(
    state: WT1dRemindBean.DataBean,
    onSwitchChange: () -> Unit
) {
        ConstraintLayout(Modifier.fillMaxWidth().padding(15.dp)) {
            val (clockRef, timeRef, contentRef, dividerRef, weekRef, switchRef, bottomRef) = createRefs()
            Image(
                painterResource(R.mipmap.img_time_clock),
                "钟",
                Modifier.constrainAs(clockRef) {
                    // The clock is the anchor for the whole card: the time is centred vertically
                    // on it, and the switch is centred on the time.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
            // Each part is padded to two digits, so hour 7 and minute 5 give "07:05"; the parts
            // are never truncated.
            val time = state.hourNum.toString().padStart(2, '0') + ":" +
                    state.minuteNum.toString().padStart(2, '0')
            Text(
                time,
                Modifier.constrainAs(timeRef) {
                    start.linkTo(clockRef.end, 8.dp)
                    top.linkTo(clockRef.top)
                    bottom.linkTo(clockRef.bottom)
                },
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            // A null content shows as empty text rather than failing.
            val content = state.content ?: ""
            Text(
                content,
                Modifier.widthIn(max = 200.dp).constrainAs(contentRef) {
                    top.linkTo(switchRef.bottom, 12.dp)
                    start.linkTo(clockRef.start)
                },
                color = Color(4281545523L),
                fontSize = 14.sp
            )
            Spacer(
                Modifier.constrainAs(dividerRef) {
                    start.linkTo(contentRef.end, 8.dp)
                    top.linkTo(contentRef.top)
                    bottom.linkTo(contentRef.bottom)
                    // fillToConstraints stretches the 0.5dp line between the content's top and
                    // bottom, so the divider always matches the height of the content text.
                    height = Dimension.fillToConstraints
                }.width(0.5.dp).background(Color(4281545523L))
            )
            // Task days are stored as "1".."7" separated by commas.
            val week = state.taskDate
                ?.split(",")
                ?.map {
                    // A code outside "1".."7" maps to an empty name, so "1,9,3" joins to "周一、、周三".
                    // removeSuffix drops only one trailing separator, so "1,9" gives "周一". A null
                    // taskDate yields an empty label.
                    when (it) {
                        "1" -> "周一"
                        "2" -> "周二"
                        "3" -> "周三"
                        "4" -> "周四"
                        "5" -> "周五"
                        "6" -> "周六"
                        "7" -> "周日"
                        else -> ""
                    }
                }
                ?.joinToString("、")
                ?.removeSuffix("、")
                ?.xqToEveryDay()
                ?: ""
            Text(
                week,
                Modifier.constrainAs(weekRef) {
                    start.linkTo(dividerRef.end, 8.dp)
                    end.linkTo(switchRef.end)
                    top.linkTo(contentRef.top)
                    // Because the end is bound to the switch's end, a bias of 0 keeps the label
                    // left-aligned inside that span instead of centred.
                    horizontalBias = 0f
                },
                color = Color(4281545523L),
                fontSize = 14.sp
            )
            // Only isOpen == 1 shows the open image; 0 or any other value shows the closed one.
            Image(
                painterResource(
                    if (state.isOpen == 1) R.mipmap.img_switch_open else R.mipmap.img_switch_close
                ),
                "开关",
                Modifier.constrainAs(switchRef) {
                    top.linkTo(timeRef.top)
                    bottom.linkTo(timeRef.bottom)
                    end.linkTo(parent.end)
                }
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .debouncedClickable(supportIndication = false) { onSwitchChange() }
            )
            Spacer(
                Modifier.constrainAs(bottomRef) {
                    // The spacer follows only the week label and adds 22dp below it, which sets
                    // the card's bottom edge.
                    top.linkTo(weekRef.bottom)
                }.height(22.dp)
            )
        }
}

/*
 * Draws one timeline row for an attendance entry inside a ConstraintLayout: a start time, a yellow
 * dot, the bold attendance name, a grey connecting line and an optional details card. Each run
 * marks the content tracker, sets the composition source, resets the layout scope and creates
 * fresh references before placing the children. After composition it hands the scope, the two int
 * states and the channel to ServiceMesContentSideEffect.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.messagemodule.bean.NurseDetailBean
import kotlinx.coroutines.channels.Channel

class ServiceMesContentConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val channel: Channel<Unit>,
    private val item: NurseDetailBean.BodyBean.AttendanceDetailVOBean,
    private val index: Int,
    private val list: List<NurseDetailBean.BodyBean.AttendanceDetailVOBean>,
) : @Composable () -> Unit {
    @Composable
override fun invoke() {
        // Assigns the tracker on every run of this content; a measure policy that reads the same
        // state, as ServiceMesContentConstraintLayout2 does, may be invalidated by this write,
        // depending on the state's equality policy.
        contentTracker.value = Unit
        // The source moves from Unknown to Content only once; any other value already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope collected on the previous run, so the references and constraints
        // below are built again from scratch.
        scope.reset()
        with(scope) {
        // Five references are taken, one for each child that may be drawn; verticalLine1 and
        // function go unused when their children are skipped.
        val (time, icon, content, verticalLine1, function) = scope.createRefs()
        // Starts expanded and survives recomposition; it is passed only to the card content.
        val expandState = remember { mutableStateOf(true)}

        Text(
            text = DayUtil.timeStamp2Date(item.attendanceStartTime, "HH:mm"),
            modifier = Modifier.constrainAs(time){
                // Keeps the time left of the dot with a 4dp gap, vertically centred by the top and
                // bottom links.
                linkTo(start = parent.start, end = icon.start, endMargin = 4.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = Color.Black,
            fontSize = 12.sp
        )
        Spacer(
            modifier = Modifier
                .constrainAs(icon) {
                    // A bias of 0 pushes the dot to the start of the space after the time, so it
                    // sits right after the time text.
                    linkTo(start = time.end, end = parent.end, bias = 0f)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clip(CircleShape)
                .background(Color(0xFFF9C700))
                .size(12.dp)
        )
        Text(
            text = item.attendanceName ?: "",
            modifier = Modifier.constrainAs(content){
                // The name starts right after the dot, is left-aligned by bias 0, and is pinned to
                // the top instead of being centred like the time.
                linkTo(start = icon.end, end = parent.end, bias = 0f)
                top.linkTo(parent.top)
            },
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
        // The line is left out only under the last item when it has nothing to show below
        if (index != list.size - 1 ||
            !item.attendanceImage.isNullOrBlank() || !item.attendanceRemark.isNullOrBlank()) {
            Spacer(
                modifier = Modifier.width(1.dp)
                .background(Color(0xFFDBDBDB))
                .constrainAs(verticalLine1){
                // Centres the 1dp line under the dot, 4dp below it, and stretches it to the parent
                // bottom, so it grows with the card.
                linkTo(start = icon.start, end = icon.end)
                top.linkTo(icon.bottom, margin = 4.dp)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
            )
        }

        // Shown only when an image or a remark is present; for a last item with both blank,
        // neither the card nor the line is drawn.
        if (!item.attendanceImage.isNullOrBlank() || !item.attendanceRemark.isNullOrBlank()) {
            Card(
                modifier = Modifier.constrainAs(function) {
                    // Aligns the card with the name's start plus 1dp and places it 1dp below the
                    // name; the padding after constrainAs adds 10dp below the card.
                    linkTo(start = content.start, end = parent.end, startMargin = 1.dp, bias = 0f)
                    top.linkTo(content.bottom, margin = 1.dp)
                }.padding(bottom = 10.dp)
            ) {
                ServiceMesContentCardContent(item, expandState)
            }
        }
        }
        // Runs after each successful composition of this content.
        SideEffect{
            ServiceMesContentSideEffect(scope, start, end, channel)
        }
    }
}

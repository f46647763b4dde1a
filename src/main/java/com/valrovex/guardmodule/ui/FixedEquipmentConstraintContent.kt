/*
 * Draws one device row inside a constraint layout: a small icon and a bold one-line name, both
 * looked up by device category and iteration number, plus an optional colored status label under
 * the name. Each composition writes contentTracker, which FixedEquipmentMeasurePolicy reads, so
 * new content leads to a fresh measure pass. After the row is composed, a side effect takes a
 * snapshot of the scope's constraints. The first snapshot fills both start and end, and later
 * snapshots are sent through the channel.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.library_device.config.LbDeviceProperty

import kotlinx.coroutines.channels.Channel

internal class FixedEquipmentConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val layoutScope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val item: DeviceInfo,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer=p1
        sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
        // Masking p2 with 0b1011 and getting 2 means the inputs are known to be unchanged. For
        // example, p2 = 2 can be skipped if the composer is skipping, while p2 = 3 gives 3 and
        // always recomposes. A skipped pass jumps to the end of the group at skipToGroupEnd below.
        if ((p2 and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    p2,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)"
                )
            }
            // Writing this state invalidates the measure policy that reads it, so the layout is
            // measured again against the rebuilt constraints.
            contentTracker.value = Unit
            // Only the first composition changes Unknown to Content. After that the source keeps
            // its value.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clearing the scope drops the references and constraints from the previous
            // composition, so createRefs and constrainAs start from a fresh state.
            layoutScope.reset()
            layoutScope.apply {
                // This group must be closed by the endReplaceableGroup call after the optional
                // status label, whether or not the label is shown.
                composer.startReplaceableGroup(1509976780)
                val (refImage, refTitle, refStatus) = createRefs()
                Image(
                    painter = painterResource(
                        LbDeviceProperty.getDeviceSmallIcon(
                            item.deviceCategory,
                            item.deviceIterationNumber.toString()
                        )
                    ), "", modifier = Modifier.constrainAs(ref = refImage) {
                        start.linkTo(parent.start, margin = 10.dp)
                        top.linkTo(parent.top, margin = 19.dp)
                        bottom.linkTo(parent.bottom, margin = 19.dp)
                    }
                )
                Text(
                    text = LbDeviceProperty.getDeviceName(
                        item.deviceCategory,
                        item.deviceIterationNumber.toString()
                    ),
                    overflow = TextOverflow.Ellipsis, modifier = Modifier.constrainAs(
                        ref = refTitle
                    ) {
                        start.linkTo(refImage.end, margin = 8.dp)
                        end.linkTo(parent.end, margin = 5.dp)
                        top.linkTo(parent.top, margin = 22.dp)
                        // fillToConstraints stretches the name between the icon's end and the
                        // parent's end. Together with maxLines 1 and ellipsis, this cuts long
                        // names instead of pushing past the row.
                        width = Dimension.fillToConstraints
                    },
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    maxLines = 1,
                    fontWeight = FontWeight.Bold
                )
                // The label is composed only when onlineStatus is non-null and haveLeaveTime
                // returns true for this category and iteration number. Otherwise refStatus is left
                // without a composable attached.
                if (item.onlineStatus != null && haveLeaveTime(
                        item.deviceCategory,
                        item.deviceIterationNumber
                    )
                ) {
                    // Online / offline label below the device name
                    Text(
                        text = if (item.onlineStatus == 0) "离线" else "在线",
                        modifier = Modifier.constrainAs(ref = refStatus) {
                            start.linkTo(refTitle.start)
                            top.linkTo(refTitle.bottom, margin = 8.dp)
                        },
                        color = if (item.onlineStatus == 0) Color(0xFFEE0505) else Color(0xFF07C76D),
                        fontSize = 13.sp
                    )
                }
                composer.endReplaceableGroup()
            }
            // The side effect runs after this composition is applied. Cloning containerObject
            // takes a copy, so the snapshot is not changed by the next reset.
            SideEffect(effect = {
                val set = RawConstraintSet(layoutScope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    // trySend does not suspend, which lets it be called from inside this
                    // non-suspending side effect.
                    channel.trySend(set)
                } else {
                    // On the first pass both states hold the same snapshot.
                    start.value = set
                    end.value = start.value
                }
            })
            // This is paired with traceEventStart above and only runs while a trace is in
            // progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Draws a two-step progress header in a ConstraintLayout scope: two numbered circles on either
 * side of a centered bar, each with a label below. Step two takes the active colors only while the
 * pager shows page 1. On every composition the class resets the shared scope and declares fresh
 * references and constraints. After composition it publishes the scope through start, end and the
 * channel. Writing contentTracker first links each content pass to whatever reads that state
 * during measuring.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any>,
    private val pagerState: PagerState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only upgrades from Unknown, so a source that was already set elsewhere is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints recorded in the previous pass so that createRefs and constrainAs
        // below start from an empty scope.
        scope.reset()
        with(scope) {
            val (dot1, dot2, divider, text1, text2) = createRefs()
            // A 46dp white outer circle with 8dp of padding leaves an inner circle of 30dp (46 -
            // 2×8), filled with the active color behind the number.
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFFD248))
                    .constrainAs(dot1) {
                        // With the 80dp bar centered, dot1's right edge lands 50dp (40 + 10) left
                        // of the parent's center.
                        end.linkTo(divider.start, 10.dp)
                        top.linkTo(parent.top)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "1",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

            }
            Text(
                text = "扫描二维码",
                color = Color(0xFF332D18),
                fontSize = 13.sp,
                modifier = Modifier.constrainAs(text1) {
                    top.linkTo(dot1.bottom, 10.dp)
                    this.centerHorizontallyTo(dot1)
                }
            )

            Spacer(
                modifier = Modifier
                    .height(3.dp)
                    .background(Color(0xFFFFD248))
                    .width(80.dp)
                    .constrainAs(divider) {
                        // Centering vertically on dot1 puts the 3dp bar at the circles'
                        // mid-height, 23dp below the top.
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(dot1)
                    }
            )

            // Same stack as dot1, but the inner fill is the active color only when currentPage is
            // 1; any other page, including 0, gives the grey fill.
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(if (pagerState.currentPage == 1) Color(0xFFFFD248) else Color(0xFFD8D8D8))
                    .constrainAs(dot2) {
                        // Mirrors dot1, with its left edge 50dp right of center, so the header is
                        // symmetric about the bar.
                        start.linkTo(divider.end, 10.dp)
                        top.linkTo(parent.top)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "2",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }

            // The label's text color follows the same page check as dot2.
            Text(
                text = "连接配网",
                color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5),
                fontSize = 13.sp,
                modifier = Modifier.constrainAs(text2) {
                    top.linkTo(dot2.bottom, 10.dp)
                    this.centerHorizontallyTo(dot2)
                }
            )
        }

        // Hands the rebuilt scope to the animation loop after each composition
        SideEffect {
            // start keeps only the first scope ever published, while end is replaced after every
            // composition.
            if (start.value == null) {
                start.value = scope
            }
            end.value = scope
            // trySend never suspends; if the channel cannot take the element, the result is
            // dropped, but the latest scope is still held in end.
            channel.trySend(scope)
        }
    }


}

/*
 * Draws a two-step progress header inside a ConstraintLayout scope: a numbered circle per step, a
 * label under each, and an 80dp bar between them. The bar is centred in the parent, and the
 * circles hang off either end of it. The invoke method snapshots the scope's helper hash, resets
 * the scope, rebuilds every child, then compares the hash again. When the hash has changed, it
 * reports this through onHelpersChanged. Step two's fill and label colour follow pagerState, so
 * they update whenever the current page changes.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke() {
        // Writes the caller's tracker state on every run, before any layout work starts.
        contentTracker.value = Unit
        // Captured before reset so the check at the end can compare this run's helpers with the
        // previous run's.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Five refs, one for each child below.
            val (stepOne, stepTwo, line, stepOneText, stepTwoText) = createRefs()
            // White 46dp circle, 8dp inset, inner accent circle of 46 - 2*8 = 30dp.
            Row(
                Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFFD348))
                    .constrainAs(stepOne) {
                        top.linkTo(parent.top)
                        // Ending at the bar's start keeps step one left of the centred bar.
                        end.linkTo(line.start)
                    },
                Arrangement.Center,
                Alignment.CenterVertically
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
                modifier = Modifier.constrainAs(stepOneText) {
                    top.linkTo(stepOne.bottom)
                    centerHorizontallyTo(stepOne)
                },
                color = Color(0xFF332D18),
                fontSize = 13.sp
            )
            Spacer(
                Modifier
                    .height(3.dp)
                    .background(Color(0xFFFFD348))
                    .width(80.dp)
                    .constrainAs(line) {
                        // The bar is the horizontal anchor for both circles, and it sits at step
                        // one's height.
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(stepOne)
                    }
            )
            // The inner fill is the accent colour only on page 1; on page 0 it is grey.
            Row(
                Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(0xFFD8D8D8))
                    .constrainAs(stepTwo) {
                        // Centring on the bar, which is centred on step one, keeps both circles
                        // level.
                        centerVerticallyTo(line)
                        start.linkTo(line.end)
                    },
                Arrangement.Center,
                Alignment.CenterVertically
            ) {
                Text(
                    text = "2",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Uses the same page-1 test as the circle, so the label and circle change colour
            // together.
            Text(
                text = "连接配网",
                modifier = Modifier.constrainAs(stepTwoText) {
                    top.linkTo(stepTwo.bottom)
                    centerHorizontallyTo(stepTwo)
                },
                color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5),
                fontSize = 13.sp
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // Runs the callback only after this composition is applied.
            SideEffect(onHelpersChanged)
        }
    }

}

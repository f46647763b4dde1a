/*
 * Draws a two-step progress header inside a ConstraintLayout: two 46dp round badges numbered 1 and
 * 2, joined by a yellow line, each with a caption under it. The line is centred in the parent.
 * Badge 1 sits to its left and badge 2 to its right. Step 1 is always drawn highlighted. Step 2
 * and its caption are highlighted only while pagerState.currentPage is 1. Each call writes
 * contentTracker, resets the scope, and calls onHelpersChanged when the scope's helper hash has
 * changed.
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

class Bind433DeviceConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared at the end with the value left by
        // this composition's constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears earlier refs and constraints so createRefs starts fresh on every recomposition.
        scope.reset()
        // pageTwoLabel is attached to the caption under badge 1, and pairDeviceLabel to the
        // caption under badge 2.
        val (tvPageOne, viewPageTwoDot, dividerLine, pageTwoLabel, pairDeviceLabel) = scope.createRefs()
        Row(
            modifier = with(scope) {
                // White 46dp circle, an 8dp inset, then a yellow circle inside it: a 30dp disc (46
                // − 2×8) inside an 8dp white ring.
                Modifier.Companion.size(46.dp).clip(shape = CircleShape).background(
                    color = Color(0xFFFFFFFF)
                ).clip(shape = CircleShape).padding(8.dp).clip(shape = CircleShape).background(
                    color = Color(0xFFFFD348)
                ).constrainAs(tvPageOne) {
                    top.linkTo(parent.top)
                    // Ending at the divider's start puts badge 1 directly left of the line.
                    end.linkTo(dividerLine.start)
                }
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "1",
                fontSize = 18.sp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = "选择活动探测对讲器",
            fontSize = 13.sp,
            color = Color(0xFF332D18),
            modifier = with(scope) {
                Modifier.Companion.constrainAs(pageTwoLabel) {
                    // Linking both start and end to the badge centres the caption 8dp below it.
                    top.linkTo(tvPageOne.bottom, 8.dp)
                    start.linkTo(tvPageOne.start)
                    end.linkTo(tvPageOne.end)
                }
            }
        )
        Spacer(
            modifier = with(scope) {
                Modifier.Companion.height(3.dp).background(
                    color = Color(0xFFFFD348)
                ).width(80.dp).constrainAs(dividerLine) {
                    top.linkTo(tvPageOne.top)
                    bottom.linkTo(tvPageOne.bottom)
                    // With both sides tied to the parent, the 80dp line is centred horizontally,
                    // and its top and bottom links centre it on badge 1's height.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
        )
        Row(
            modifier = with(scope) {
                Modifier.Companion.size(46.dp).clip(shape = CircleShape).background(
                    color = Color(0xFFFFFFFF)
                ).clip(shape = CircleShape).padding(8.dp).clip(shape = CircleShape).background(
                    color = if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(
                        0xFFD8D8D8
                    )
                ).constrainAs(viewPageTwoDot) {
                    top.linkTo(parent.top)
                    // Starting at the divider's end places badge 2 directly right of the line.
                    start.linkTo(dividerLine.end)
                }
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "2",
                fontSize = 18.sp,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = "配对设备",
            fontSize = 13.sp,
            color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5),
            modifier = with(scope) {
                Modifier.Companion.constrainAs(pairDeviceLabel) {
                    top.linkTo(viewPageTwoDot.bottom, 8.dp)
                    start.linkTo(viewPageTwoDot.start)
                    end.linkTo(viewPageTwoDot.end)
                }
            }
        )
        // SideEffect runs onHelpersChanged after the composition is applied, and only when the
        // hash differs from the value read before reset.
        if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
    }
}

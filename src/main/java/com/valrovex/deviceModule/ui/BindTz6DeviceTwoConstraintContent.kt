/*
 * Draws a two-step progress header inside a ConstraintLayout scope. A left circle labelled "1" is
 * always yellow, a thin bar sits between the circles, and a right circle labelled "2" turns yellow
 * only while the pager shows page index 1; each circle has a caption under it. Each call writes
 * the shared content tracker, rebuilds the scope's refs and modifiers, and finally hands the
 * scope, the two temporary ids and the channel to ConstraintSideEffect after composition.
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
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state shared with the enclosing ConstraintLayout setup; invoke is the composable
 * content body and runs again on every recomposition.
 */
class BindTz6DeviceTwoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val tmpConstraintId1: MutableState<Any>,
    private val tmpConstraintId2: MutableState<Any>,
    private val channel: Channel<Any>,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke() {
        // Measure policy reads this same state in measure, so writing it here ties content
        // composition to measurement.
        contentTracker.value = Unit

        // Only an Unknown source is replaced; a source already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset must come before createRefs so the refs and constraints from the previous pass are
        // cleared; skipping it would leave stale constraints behind.
        scope.reset()
        // The five refs are bound by position, so reordering the names reassigns which child each
        // constrains.
        val (leftIconRef, rightIconRef, seletorRef, centerTxtRef, seletorTxtRef) = scope.createRefs()
        val firstIconMod = with(scope) {
            // The 46dp white circle minus 8dp padding on each side leaves a 30dp yellow inner
            // circle, which shows as an 8dp white ring around it.
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(color = Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(
                    color = Color(0xFFFFD348)
                )
                .constrainAs(leftIconRef) {
                    // Ending at the bar's start places circle 1 directly left of the centred bar,
                    // with its top at the parent's top.
                    end.linkTo(seletorRef.start)
                    top.linkTo(parent.top)
                }
        }
        Row(
            modifier = firstIconMod,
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

        val centerTxtMod = with(scope) {
            Modifier.constrainAs(centerTxtRef) {
                // The caption is centred under circle 1, so its position follows the circle's.
                centerHorizontallyTo(leftIconRef)
                top.linkTo(leftIconRef.bottom)
            }
        }
        val centerTxt = "扫描二维码"
        val centerTxtColor = Color(0xFF332D18)
        val centerTxtFontSize = 13.sp
        Text(
            text = centerTxt,
            modifier = centerTxtMod,
            color = centerTxtColor,
            fontSize = centerTxtFontSize
        )

        val seletorMod = with(scope) {
            Modifier
                .height(3.dp)
                .background(
                    Color(0xFFFFD348)
                )
                .width(80.dp)
                .constrainAs(seletorRef) {

                    // Linking top and bottom to circle 1 centres the 3dp bar on the 46dp circle,
                    // with an offset of (46 - 3) / 2 = 21.5dp from the top.
                    top.linkTo(leftIconRef.top)
                    bottom.linkTo(leftIconRef.bottom)
                    centerHorizontallyTo(parent)
                    // Fixes the solver width at 80dp, the same as the modifier width.
                    width = Dimension.value(80.dp)

                }
        }
        // The Spacer has no content; only its yellow background is drawn as the bar.
        Spacer(modifier = seletorMod)
        //第2步
        val secondIconMod = with(scope) {
            // Same ring as circle 1. The fill is yellow only when currentPage is 1 and grey on
            // every other page, including page 0.
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(color = Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background( if(pagerState.currentPage == 1) Color(0xFFFFD348) else Color(0xFFD8D8D8))
                .constrainAs(rightIconRef) {
                    // Starting at the bar's end mirrors circle 1 on the right side of the bar.
                    start.linkTo(seletorRef.end)
                    top.linkTo(parent.top)
                }
        }
        Row(
            modifier = secondIconMod,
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
        val rightTxtMod = with(scope) {
            Modifier.constrainAs(seletorTxtRef) {

                top.linkTo(rightIconRef.bottom)
                centerHorizontallyTo(rightIconRef)
            }
        }
        val rightTxt = "连接配网"
        // The caption is dark only on page 1 and light grey otherwise, matching the fill of circle
        // 2.
        val rightTxtColor = if(pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5)
        val rightTxtFontSize = 13.sp
        Text(
            text = rightTxt,
            modifier = rightTxtMod,
            color = rightTxtColor,
            fontSize = rightTxtFontSize
        )
        // SideEffect runs after each successful composition, so ConstraintSideEffect sees the refs
        // built during this pass.
        SideEffect(ConstraintSideEffect(scope, tmpConstraintId1, tmpConstraintId2, channel))
    }
}

/*
 * Draws a two-step progress header inside a ConstraintLayoutScope that the caller supplies: a
 * numbered circle for step one, a short yellow bar, and a numbered circle for step two, each with
 * a caption centred beneath it. Step one is always yellow, while step two and its caption switch
 * between active and grey colours based on the pager's current page. The scope's helper hash is
 * read before the scope is reset and compared at the end, so onHelpersChanged is scheduled only
 * when this pass changed the constraints.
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

@Composable
fun PairAndBlueScanContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    pagerState: PagerState
) {
    // Written at the start of every composition, before any references are created, so the
    // caller's tracker is touched on each pass.
    contentTracker.value = Unit
    // Captured before reset() so it reflects the previous pass's helpers, for the comparison at
    // the end.
    val scopeChange = scope.helpersHashCode
    // Clearing the scope first makes createRefs hand out fresh references each pass instead of
    // piling them up.
    scope.reset()
    with(scope) {
        // One reference per drawn element; the constraints below point at each other through
        // these.
        val (topIndicator, bottomIndicator, topRect, bottomText, secondText) = scope.createRefs()
        // The outer 46dp circle is filled white, then 8dp padding with another clip and fill gives
        // a 30dp coloured disc inside a white ring (46 - 2 × 8 = 30).
        Row(
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color(0xffffffff))
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(Color(0xffffd348))
                .constrainAs(topIndicator) {
                    // Linking both start and end to the bar's start centres the circle on the
                    // bar's left end.
                    start.linkTo(
                        anchor = topRect.start
                    )
                    top.linkTo(
                        anchor = topRect.top
                    )
                    end.linkTo(
                        anchor = topRect.start
                    )
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "1",
                fontSize = 18.sp,
                color = Color(0xffffffff),
                textAlign = TextAlign.Center
            )
        }
        val textColor1 = Color(0xff332d18)
        Text(
            modifier = Modifier.constrainAs(bottomText) {
                start.linkTo(
                    anchor = topIndicator.start
                )
                top.linkTo(
                    anchor = topIndicator.bottom
                )
                end.linkTo(
                    anchor = topIndicator.end
                )
            },
            text = "选择网关设备",
            fontSize = 13.sp,
            color = textColor1
        )
        // The 80dp bar's start follows the first circle's end, and its top and bottom match that
        // circle, so it is vertically centred on it.
        Spacer(
            Modifier
                .height(3.dp)
                .background(Color(0xffffd348))
                .width(80.dp)
                .constrainAs(topRect) {
                    start.linkTo(
                        anchor = topIndicator.end
                    )
                    top.linkTo(
                        anchor = topIndicator.top
                    )
                    bottom.linkTo(
                        anchor = topIndicator.bottom
                    )
                }
        )
        // Page index 1 is the second page, where this circle turns yellow; on page 0 it stays
        // grey.
        val color =
            if (pagerState.currentPage == 1) Color(0xffffd348) else Color(0xffd8d8d8)
        Row(
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color(0xffffffff))
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(color)
                .constrainAs(bottomIndicator) {
                    // Start and end both go to the bar's end, centring this circle on the bar's
                    // right end.
                    end.linkTo(
                        anchor = topRect.end
                    )
                    top.linkTo(
                        anchor = topRect.top
                    )
                    start.linkTo(
                        anchor = topRect.end
                    )
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "2",
                fontSize = 18.sp,
                color = Color(0xffffffff),
                textAlign = TextAlign.Center
            )
        }
        // Uses the same page test: dark on page 1, light grey otherwise.
        val textColor2 =
            if (pagerState.currentPage == 1) Color(0xff332d18) else Color(0xffb5b5b5)
        Text(
            modifier = Modifier.constrainAs(secondText) {
                start.linkTo(
                    anchor = bottomIndicator.start
                )
                top.linkTo(
                    anchor = bottomIndicator.bottom
                )
                end.linkTo(
                    anchor = bottomIndicator.end
                )
            },
            text = "绑定心率监护床垫",
            fontSize = 13.sp,
            color = textColor2
        )
    }
    // Notify the layout when the helpers created during this composition differ from before
    if (scope.helpersHashCode != scopeChange) {
        // SideEffect runs the callback only after this composition is applied, and only when the
        // hash changed.
        SideEffect(onHelpersChanged)
    }
}

/*
 * Draws a two-step progress header in a ConstraintLayout: a numbered circle for each step, an 80dp
 * bar joining them, and a caption under each circle. Step one is always yellow. Step two and its
 * caption are highlighted only while the pager is on page index 1. Each call resets the scope,
 * creates five references and constrains the children to them. It then schedules onHelpersChanged
 * if the helper hash taken before the reset has changed.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Its composable invoke must run inside the owning ConstraintLayout's composition, which holds the
 * scope it is given.
 */
private class BindTz6ConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke() {
        // Written on every pass so that any reader of this state sees that the content was emitted
        // again.
        this.contentTracker.value = Unit
        val constraintLayoutScope = this.scope
        // Captured before reset so the check at the end can tell whether this pass altered the
        // helpers.
        val constraintSetId = constraintLayoutScope.helpersHashCode
        constraintLayoutScope.reset()
        // In order, the references are: first circle, second circle, bar, first caption, second
        // caption.
        val (createRef, createRef2, createRef3, createRef4, createRef5) = constraintLayoutScope.createRefs()
        // The 46dp circle shows a white ring 8dp thick around a 30dp filled disc (46 − 2×8).
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(Color(0xFFFFD348))
                .then(
                    with(constraintLayoutScope) {
                        // Linked to both the parent start and the bar start, so it sits between
                        // them. The remember key keeps this lambda until the bar reference
                        // changes.
                        Modifier.constrainAs(createRef, remember<ConstrainScope.() -> Unit>(createRef3) {
                            {
                                start.linkTo(parent.start, 0.dp)
                                end.linkTo(createRef3.start, 0.dp)
                            }
                        })
                    }
                )
        ) {
            Text(
                text = "1",
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
        Text(
            text = "扫描设备二维码",
            modifier = Modifier.then(
                with(constraintLayoutScope) {
                    // Only a top link, 10dp under the first circle. No horizontal link is given.
                    Modifier.constrainAs(createRef4, remember<ConstrainScope.() -> Unit>(createRef) {
                        {
                            top.linkTo(createRef.bottom, 10.dp)
                        }
                    })
                }
            ),
            fontSize = 13.sp,
            color = Color(0xFF332D18),
        )
        Spacer(
            modifier = Modifier
                .height(3.dp)
                .background(Color(0xFFFFD348))
                .width(80.dp)
                .then(
                    with(constraintLayoutScope) {
                        // Begins at the first circle's end, and is centred on that circle
                        // vertically by linking both top and bottom to it.
                        Modifier.constrainAs(createRef3, remember<ConstrainScope.() -> Unit>(createRef) {
                            {
                                start.linkTo(createRef.end, 0.dp)
                                top.linkTo(createRef.top, 0.dp)
                                bottom.linkTo(createRef.bottom, 0.dp)
                            }
                        })
                    }
                )
        )
        // Same ring-and-disc shape as step one. Only the fill depends on the current page.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(
                    if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(
                        0xFFD8D8D8
                    )
                )  // 当前页高亮，非当前页灰色
                .then(
                    with(constraintLayoutScope) {
                        // Runs from the bar's end to the parent's end, completing the circle, bar,
                        // circle row.
                        Modifier.constrainAs(createRef2, remember<ConstrainScope.() -> Unit>(createRef3) {
                            {
                                start.linkTo(createRef3.end, 0.dp)
                                end.linkTo(parent.end, 0.dp)
                            }
                        })
                    }
                )
        ) {
            Text(
                text = "2",
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
        // Uses the same page test as the second circle: dark text on index 1 and grey on any other
        // page.
        Text(
            text = "配置WiFi网络",
            modifier = Modifier.then(
                with(constraintLayoutScope) {
                    Modifier.constrainAs(createRef5, remember<ConstrainScope.() -> Unit>(createRef2) {
                        {
                            top.linkTo(createRef2.bottom, 10.dp)
                        }
                    })
                }
            ),
            fontSize = 13.sp,
            color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5)
        )
        // Through SideEffect, the callback fires after this composition is applied, not while it
        // is running.
        if (constraintLayoutScope.helpersHashCode != constraintSetId) {
            SideEffect(onHelpersChanged)
        }
    }
}

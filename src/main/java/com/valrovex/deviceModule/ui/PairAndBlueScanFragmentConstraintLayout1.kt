/*
 * Builds the content of a ConstraintLayout that draws a two-step indicator: two numbered circular
 * badges, a caption under each and a 3dp bar between them. Each invocation marks the content
 * tracker, resets the shared ConstraintLayoutScope and creates five references. It then attaches
 * each child to one reference, using constraints built from another reference. The second badge
 * and its caption read the pager's current page, so a page change recomposes them with active or
 * grey colours. A side effect scheduled last passes the scope, the start and end states and the
 * channel to pairAndBlueScanSideEffect.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences

import kotlinx.coroutines.channels.Channel

/**
 * Content of the two-step indicator: step 1 (gateway selection) and step 2
 * (mattress binding), highlighted by the pager's current page.
 */
class PairAndBlueScanFragmentConstraintLayout1(
    private val `$contentTracker`: MutableState<Unit>,
    private val `$compositionSource`: Ref<CompositionSource>,
    private val `$scope`: ConstraintLayoutScope,
    `$changed`: Int,
    private val `$start`: MutableState<Any?>,
    private val `$end`: MutableState<Any?>,
    private val `$channel`: Channel<Any?>,
    private val `$pagerState`: PagerState
) {
    /**
     * Runs as the ConstraintLayout's content, and the order of steps matters: the scope is reset
     * before any reference is created or any child is constrained.
     */
    @Composable
    operator fun invoke() {
        // Writing this state notifies any measure pass that read it, so recomposing this content
        // leads to a new measurement.
        `$contentTracker`.value = Unit
        // Only a source still marked Unknown is switched to Content; a value set earlier is left
        // as it is.
        if ((`$compositionSource`.value === CompositionSource.Unknown)) {
            `$compositionSource`.value = CompositionSource.Content
        }
        // Resetting before createRefs discards the constraint state of the previous pass, so each
        // recomposition rebuilds it from scratch.
        `$scope`.reset()
        // The five references are destructured by position: 1 is the first badge, 2 the second
        // badge, 3 the bar, and 4 and 5 the captions.
        val createRefs: ConstrainedLayoutReferences = `$scope`.createRefs()
        val constrainedLayoutReference1: ConstrainedLayoutReference =
            createRefs.component1()
        val constrainedLayoutReference2: ConstrainedLayoutReference =
            createRefs.component2()
        val constrainedLayoutReference3: ConstrainedLayoutReference =
            createRefs.component3()
        val constrainedLayoutReference4: ConstrainedLayoutReference =
            createRefs.component4()
        val constrainedLayoutReference5: ConstrainedLayoutReference =
            createRefs.component5()
        // A 46dp white circle with 8dp padding leaves a 30dp yellow disc inside (46 − 2 × 8),
        // which shows as a white ring; this badge is yellow on every page.
        Row(
            modifier = Modifier
                .then(
                    other = Modifier
                        .size(
                            46.dp
                        )
                        .clip(shape = CircleShape)
                        .background(
                            color = Color.White
                        ))
                .clip(
                    shape = CircleShape
                )
                .padding(8.dp)
                .clip(shape = CircleShape)
                .background(
                    color = Color(0xFFFFD348)
                )
                .then(
                    other = with(`$scope`) {
                        // Its constraints come from the bar's reference, and remember keyed on
                        // that reference rebuilds the constraint lambda only when the reference
                        // changes.
                        Modifier.constrainAs(
                            constrainedLayoutReference1,
                            remember(constrainedLayoutReference3) { firstDotConstraint(constrainedLayoutReference3) }
                        )
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "1",
                color = Color.White,
                fontSize = 18.sp, textAlign = TextAlign.Center
            )
        }
        // The step 1 caption is anchored to the first badge and keeps its dark colour on every
        // page.
        Text(
            "选择网关设备", color = Color(0xFF332D18), fontSize = 13.sp,
            modifier = with(`$scope`) {
                Modifier.constrainAs(
                    constrainedLayoutReference4,
                    remember(constrainedLayoutReference1) { titleConstraint(constrainedLayoutReference1) }
                )
            }
        )
        // An 80dp by 3dp yellow bar; its constraints are built from the first badge, and both
        // badges take theirs from this bar's reference.
        Spacer(
            modifier = Modifier
                .then(
                    other = Modifier
                        .height(
                            3
                                .dp
                        )
                        .background(
                            color = Color(0xFFFFD348)
                        )
                        .width(
                            80.dp
                        )
                )
                .then(
                    other = with(`$scope`) {
                        Modifier.constrainAs(
                            constrainedLayoutReference3,
                            remember(constrainedLayoutReference1) { dividerConstraint(constrainedLayoutReference1) }
                        )
                    }
                )
        )
        // Same ring layout as the first badge, but it is yellow only when currentPage is 1 and
        // grey otherwise; for example, page 0 shows it grey.
        Row(
            modifier = Modifier
                .then(
                    other = Modifier
                        .size(
                            46.dp
                        )
                        .clip(shape = CircleShape)
                        .background(
                            color = Color.White
                        ))
                .clip(
                    shape = CircleShape
                )
                .padding(8.dp)
                .clip(shape = CircleShape)
                .background(
                    color = if ((`$pagerState`.currentPage == 1))
                        Color(0xFFFFD348) else Color(0xFFD8D8D8)
                )
                .then(
                    other = with(`$scope`) {
                        Modifier.constrainAs(
                            constrainedLayoutReference2,
                            remember(constrainedLayoutReference3) { secondDotConstraint(constrainedLayoutReference3) }
                        )
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "2",
                color = Color.White,
                fontSize = 18.sp, textAlign = TextAlign.Center
            )
        }
        // Switches from light grey to the dark caption colour when currentPage equals 1, in step
        // with the second badge's colour.
        Text(
            "绑定心率监护床垫",
            color = if ((`$pagerState`.currentPage == 1))
                Color(0xFF332D18) else Color(0xFFB5B5B5), fontSize = 13.sp,
            modifier = with(`$scope`) {
                Modifier.constrainAs(
                    constrainedLayoutReference5,
                    remember(constrainedLayoutReference2) { captionConstraint(constrainedLayoutReference2) }
                )
            }
        )
        // SideEffect runs the callback returned by the helper after each successful composition of
        // this content, once the constraints above have been registered.
        SideEffect(pairAndBlueScanSideEffect(`$scope`, `$start`, `$end`, `$channel`))
    }
}

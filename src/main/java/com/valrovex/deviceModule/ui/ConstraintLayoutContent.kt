/*
 * Draws a two-step progress header inside a ConstraintLayout: a first numbered circle, a title, a
 * divider bar, a second numbered circle and its label. Each child is placed by a constraint lambda
 * that refers to a sibling reference. The class is the content lambda the layout invokes. It
 * touches the tracker state that the measure policy reads, records the composition source and
 * resets the scope before creating references. Last, it hands the scope, the density states and
 * the channel to a side effect. Step two is highlighted only when the pager is on page 1.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

private data class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Density>,
    private val end: MutableState<Density>,
    private val channel: Channel<Density>,
    private val pagerState: PagerState,
) : @androidx.compose.runtime.Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The measure policy reads this same state before measuring, and this write is how the
        // content reaches that state during composition.
        this.contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that is already set is kept.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each composition hand out the same five references
        // again rather than new ones.
        this.scope.reset()
        // child1 is circle one, child2 is circle two, child3 is the divider, child4 is the title
        // and child5 is the pair label. The circles are constrained against the divider, and the
        // texts against the circles.
        val (child1, child2, child3, child4, child5) = this.scope.createRefs()
        // A 46dp white disc with 8dp padding leaves a 30dp inner disc in the accent color, which
        // reads as a ring. Each clip keeps its layer round.
        val modifier: Modifier =
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(Color(0xFFFFD348))
        // Keyed on the reference it uses, so the constraint lambda keeps the same identity across
        // recompositions while child3 is unchanged.
        val p1: ConstrainScope.() -> Unit =
            remember(child3) { ConstrainCircleOne(child3) }
        androidx.compose.foundation.layout.Row(
            modifier = with(this.scope) { modifier.constrainAs(child1, p1) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "1",
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )
        }
        val modifier2: Modifier = Modifier
        val color: Color = Color(0xFF332D18)
        val sp: TextUnit = 13.sp
        // The title is constrained against circle one through child1.
        val p2: ConstrainScope.() -> Unit =
            remember(child1) { ConstrainTitle(child1) }
        Text(
            text = "选择活动探测对讲器",
            modifier = with(this.scope) { modifier2.constrainAs(child4, p2) },
            color = color,
            fontSize = sp,
        )
        val modifier3: Modifier =
            Modifier
                .height(3.dp)
                .background(Color(0xFFFFD348))
                .width(80.dp)
        // The divider is also constrained from circle one, and both circles then hang off this
        // divider.
        val p3: ConstrainScope.() -> Unit =
            remember(child1) { ConstrainDivider(child1) }
        Spacer(modifier = with(this.scope) { modifier3.constrainAs(child3, p3) })
        // This is the same 46dp ring as circle one, but its inner fill is the accent only when
        // currentPage is 1. Reading currentPage here recomposes this content when the page
        // changes.
        val modifier4: Modifier =
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clip(CircleShape)
                .padding(8.dp)
                .clip(CircleShape)
                .background(
                    if (this.pagerState.currentPage == 1) Color(0xFFFFD348) else Color(
                        0xFFD8D8D8,
                    ),
                )
        val p4: ConstrainScope.() -> Unit =
            remember(child3) { ConstrainCircleTwo(child3) }
        androidx.compose.foundation.layout.Row(
            modifier = with(this.scope) { modifier4.constrainAs(child2, p4) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "2",
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )
        }
        val modifier5: Modifier = Modifier
        // The label uses the same page-1 test as circle two, so on any other page, page 0
        // included, it is drawn dimmed.
        val color2: Color =
            if (this.pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5)
        val sp2: TextUnit = 13.sp
        val p5: ConstrainScope.() -> Unit =
            remember(child2) { ConstrainPairLabel(child2) }
        Text(
            text = "配对设备",
            modifier = with(this.scope) { modifier5.constrainAs(child5, p5) },
            color = color2,
            fontSize = sp2,
        )
        // Registered after all five children are constrained, this runs after each successful
        // composition with the scope, both density states and the channel.
        SideEffect(ConstraintLayoutSideEffect(this.scope, this.start, this.end, this.channel))
    }
}

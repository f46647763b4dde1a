/*
 * Composes the children of an inline ConstraintLayout that draws a two-step indicator, and
 * publishes the constraints those children declare. Each invoke writes contentTracker, sets
 * compositionSource if still Unknown, resets the shared scope and declares five children through
 * it. After the composition is applied, a SideEffect turns the scope into a
 * ConstraintSetForInlineDsl. It either seeds the start and end states or forwards the set over the
 * channel. The second step's disc and title colours follow pagerState.currentPage, so a page
 * change recomposes and re-emits the constraints.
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
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.compose.runtime.SideEffect
import kotlinx.coroutines.channels.Channel

// 绑定T8设备的步骤指示栏：两个圆形序号、中间分隔线和各自的标题
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val pagerState: PagerState,
) {

    /**
     * Writing contentTracker on every recomposition invalidates any measure pass that read it, so
     * a new measure follows each recomposition of this content.
     */
    @Composable
    operator fun invoke() {
        // 在composition中写入contentTracker
        contentTracker.value = Unit

        // 若compositionSource为Unknown，设为Content
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the scope collected on the previous pass, so the createRefs call and
        // constrainAs blocks below start from an empty scope instead of adding to old constraints.
        scope.reset()

        with(scope) {
            // Five references: two step discs, the divider and two titles. A constraint may point
            // at a reference whose child is declared later, as stepOne does with divider.
            val (stepOne, stepTwo, divider, stepOneTitle, stepTwoTitle) = createRefs()

            // 第一步的圆形序号
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFFD348))
                    .constrainAs(stepOne) {
                        // The horizontal position comes from the divider rather than the parent,
                        // because stepOne's end meets the divider's start. The 46dp box minus 8dp
                        // padding on each side leaves a 30dp coloured disc inside a white ring.
                        top.linkTo(parent.top)
                        end.linkTo(divider.start)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is centred in the 30dp inner area because the Row centres its content
                // both ways.
                Text(
                    text = "1",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }

            // 第一步的标题
            Text(
                text = "\u9009\u62e9\u7f51\u5173\u8bbe\u5907",
                modifier = Modifier.constrainAs(stepOneTitle) {
                    // Each title hangs 8dp below its disc and is centred on it, so a wide title
                    // extends equally left and right of the disc.
                    top.linkTo(stepOne.bottom, margin = 8.dp)
                    centerHorizontallyTo(stepOne)
                },
                color = Color(0xFF332D18),
                fontSize = 13.sp
            )

            // 两个步骤之间的分隔线
            Spacer(
                modifier = Modifier
                    .height(3.dp)
                    .background(Color(0xFFFFD348))
                    .width(80.dp)
                    .constrainAs(divider) {
                        // The divider anchors the whole bar: it is centred in the parent, and its
                        // vertical centre follows stepOne, which sits at the parent's top. With 46
                        // + 80 + 46, the bar spans 172dp centred in the parent.
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(stepOne)
                    }
            )

            // 第二步的圆形序号，仅在第二页时高亮
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(0xFFD8D8D8))
                    .constrainAs(stepTwo) {
                        // Mirrors stepOne about the divider. Its vertical centre comes from the
                        // divider, which already matches stepOne's.
                        start.linkTo(divider.end)
                        centerVerticallyTo(divider)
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

            // 第二步的标题
            Text(
                text = "\u914d\u5bf9\u8bbe\u5907",
                modifier = Modifier.constrainAs(stepTwoTitle) {
                    // This title and the disc above both test currentPage == 1. Page 0 or any
                    // other index shows the non-highlighted colours.
                    top.linkTo(stepTwo.bottom, margin = 8.dp)
                    centerHorizontallyTo(stepTwo)
                },
                color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(0xFFB5B5B5),
                fontSize = 13.sp
            )
        }

        // 内容组合完成后同步约束集
        SideEffect {
            // Runs after the composition is applied, so by then the scope holds every constraint
            // declared above.
            val constraintSet = ConstraintSetForInlineDsl(scope)
            // While either state is null, both get the same set, so start and end do not differ.
            // Once both exist, later sets go to the channel and leave the states unchanged.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = constraintSet
            } else {
                // trySend delivers without suspending, which this non-coroutine SideEffect block
                // requires.
                channel.trySend(constraintSet)
            }
        }
    }
}

/*
 * Draws a two-step progress header inside a ConstraintLayout. It shows a numbered circle and its
 * label, a divider bar, then a second numbered circle and its label, all placed by constraint
 * helpers defined elsewhere in the package. Step two shows as active only while the pager is on
 * page 1. Each composition first flags changed content and resets the scope, then declares the
 * children, then schedules the side effect.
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

/**
 * contentTracker is written here and read by ConstraintLayoutMeasurePolicy; start, end and channel
 * are only passed on to ConstraintLayoutSideEffect.
 */
class ConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val start: MutableState<*>, private val end: MutableState<*>, private val channel: Channel<*>, private val pagerState: PagerState) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        // Writing the tracker on every composition invalidates any measurement that read it, so
        // changed content gets remeasured.
        this.contentTracker.value = Unit
        // Only an unset source is overwritten, so any value recorded earlier is kept.
        if ((this.compositionSource.value == CompositionSource.Unknown)) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before creating refs keeps constraints from an earlier composition
        // from mixing with this one.
        this.scope.reset()
        with(this.scope) {
            // The five refs are taken in a fixed order, and the constraint helpers cross-reference
            // them.
            val refs = this.createRefs()
            val stepOneRef = refs.component1()
            val stepTwoRef = refs.component2()
            val dividerRef = refs.component3()
            val scanTextRef = refs.component4()
            val wifiTextRef = refs.component5()
            // Size 46dp with 8dp padding leaves an inner disc of 46 − 2×8 = 30dp inside an 8dp
            // white ring; step one always uses the highlight color.
            Row(Modifier.size(46.dp).clip(CircleShape).background(Color.White).clip(CircleShape).padding(8.dp).clip(CircleShape).background(Color(0xFFFFD348)).constrainAs(stepOneRef, row1Constraints(dividerRef)), Arrangement.Center, Alignment.CenterVertically) {
                Text("1", color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
            }
            Text("扫描设备二维码", Modifier.constrainAs(scanTextRef, scanTextConstraints(stepOneRef)), Color(0xFF332C18), fontSize = 13.sp)
            // The bar is 3dp by 80dp, always highlighted, and anchored from step one; step two is
            // then placed from this bar.
            Spacer(Modifier.height(3.dp).background(Color(0xFFFFD348)).width(80.dp).constrainAs(dividerRef, dividerConstraints(stepOneRef)))
            // Same ring as step one, but the disc is highlighted only when currentPage == 1; page
            // 0 or any other page gives grey.
            Row(Modifier.size(46.dp).clip(CircleShape).background(Color.White).clip(CircleShape).padding(8.dp).clip(CircleShape).background(if ((this@ConstraintLayoutContent.pagerState.currentPage == 1)) Color(0xFFFFD348) else Color(0xFFD8D8D8)).constrainAs(stepTwoRef, circleTwoConstraints(dividerRef)), Arrangement.Center, Alignment.CenterVertically) {
                Text("2", color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
            }
            // The label color follows the same page check as the step-two circle.
            Text("配置WiFi网络", Modifier.constrainAs(wifiTextRef, wifiTextConstraints(stepTwoRef)), (if ((this@ConstraintLayoutContent.pagerState.currentPage == 1)) Color(0xFF332C18) else Color(0xFFB5B5B5)), fontSize = 13.sp)
        }
        // Registered after the children are declared, so the effect sees the scope with this
        // pass's constraints once the composition is applied.
        SideEffect(ConstraintLayoutSideEffect(this.scope, this.start, this.end, this.channel))
    }
}

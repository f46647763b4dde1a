/*
 * Lays out a card inside a ConstraintLayout scope and records the constraints that result. Each
 * invocation writes the content tracker, rebuilds references and places a title at top left, a
 * clickable times row at top right with an optional badge to its left, and a highlighted content
 * text below the title. After composition, a SideEffect turns the scope's container into a
 * RawConstraintSet: the first set seeds both start and end, and each later one is sent into the
 * channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.signBackGround
import kotlinx.coroutines.channels.Channel

class DefinedCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title: String,
    private val showDefault: Boolean,
    private val content: String,
    private val times: String,
    val clickAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content; any value already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs() makes each recomposition start from a fresh set of
        // references instead of adding to the previous ones.
        scope.reset()
        // All four references are created on every pass, even when showDefault is false and
        // defaultRef is never constrained.
        val (titleRef, defaultRef, lineRef, contentRef) = scope.createRefs()

        with(scope) {
            Text(text =title,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = Color.Black,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            )
            if (showDefault){
                Text( text = "默认",
                    fontSize = 11.sp,
                    color = Color.Black,
                    style = TextStyle(fontSize = 11.sp),
                    modifier = Modifier
                        .signBackGround()
                        .constrainAs(defaultRef) {
                            // The badge is tied to lineRef, which is declared further down, so it
                            // sits vertically centred on the times row and just to its left.
                            top.linkTo(lineRef.top)
                            bottom.linkTo(lineRef.bottom)
                            end.linkTo(lineRef.start)
                        }
                )
            }

            Row(
                modifier = Modifier
                    .constrainAs(lineRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EndIconText(
                    endTextSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    endDesAlpha = Color(0xFF333333),
                    contentModifier = Modifier.padding(start = 5.dp, end = 5.dp),
                    icon = R.mipmap.img_enter,
                    endDes = times,
                ) {
                    // Any Exception thrown by clickAction is caught and its stack trace printed,
                    // so it does not leave the click handler; Errors still propagate.
                    try {
                        clickAction()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            Text(text = content,
                fontSize = 13.sp,
                color = Color(0xFFF57D3F),
                modifier = Modifier
                    .background(Color(0xFFFFF4DE))
                    .padding(vertical = 5.dp,horizontal = 10.dp)
                    .constrainAs(contentRef) {
                        // With both horizontal sides linked to the parent, the content text is
                        // centred horizontally, 15dp below the bottom of the title.
                        top.linkTo(titleRef.bottom,15.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }

        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, this counts as the first pass, and both states get
            // the same set object.
            if (start.value == null || end.value == null) {
                // first
                start.value = set
                end.value = start.value
            } else {
                // trySend does not suspend, as a SideEffect cannot; its result is ignored, so a
                // set refused by a full or closed channel is dropped.
                channel.trySend(set)
            }
        }
    }
}

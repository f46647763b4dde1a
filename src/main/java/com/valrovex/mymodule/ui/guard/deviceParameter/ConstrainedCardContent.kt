/*
 * Places the card's children inside a ConstraintLayout scope: the title at the top start, the
 * times row with an enter icon at the top end, an optional tag just left of that row, and the
 * highlighted content below the title. The composable writes contentTracker on every run, and
 * ConstraintLayoutMeasurePolicy reads that same state when it measures. The scope's helper hash is
 * saved before the refs are rebuilt and checked again afterwards. If it differs, onHelpersChanged
 * is scheduled as a side effect.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.EndIconText
import com.valrovex.basemodule.util.signBackGround

// Content of the ConstraintLayout inside DefinedCard.
@Composable
fun ConstrainedCardContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    title: String,
    showDefault: Boolean,
    content: String,
    times: String,
    clickAction: () -> Unit,
) {
    // ConstraintLayoutMeasurePolicy reads this state at the start of measure, and this write on
    // each recomposition pairs with that read.
    contentTracker.value = Unit
    // The hash is captured before reset so that it can be compared once the block below has
    // rebuilt the constraints.
    val helpersHashCode = scope.helpersHashCode
    // Reset clears the refs and helpers from the previous run, so createRefs starts over and hands
    // out references in the same order each time.
    scope.reset()
    with(scope) {
        // All four refs are created on every run, whether or not the tag is shown, so the
        // destructuring order stays the same.
        val (titleRef, textTip, tmpTxt, textRef) = createRefs()
        Text(
            text = title,
            fontSize = 15.sp,
            color = Color(0xFF000000),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(ref = titleRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        // The tag is positioned against tmpTxt rather than against the title, so it follows the
        // times row wherever that row ends up.
        if (showDefault) {
            Text(
                text = "默认",
                fontSize = 11.sp,
                modifier = Modifier
                    .signBackGround()
                    .constrainAs(ref = textTip) {
                        // Linking both top and bottom to tmpTxt centres the tag vertically on the
                        // times row, 5dp before the row's start.
                        top.linkTo(tmpTxt.top)
                        end.linkTo(
                            tmpTxt.start,
                            margin = 5.dp
                        )
                        bottom.linkTo(tmpTxt.bottom)
                    },
                color = Color.Black,
                style = TextStyle(fontSize = 11.sp)
            )
        }

        // The row is pinned to the parent's top end and gives the tag its anchor.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .constrainAs(
                    ref = tmpTxt,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // The start padding adds to the tag's 5dp margin, so the visible gap between the tag
            // and the times text is 5 + 5 = 10dp.
            EndIconText(
                R.mipmap.img_enter,
                times,
                { clickAction.invoke() },
                modifier = Modifier.padding(
                    start = 5.dp,
                    top = 0.dp,
                    end = 5.dp,
                    bottom = 0.dp
                ),
                endDesAlpha = Color(0xFF333333),
                endTextSize = FontWeight.Medium,
                textSize = 15.sp
            )
        }
        // Background comes before padding in the chain, so the pale fill covers the text plus 10dp
        // of horizontal and 5dp of vertical padding.
        Text(
            text = content,
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
            modifier = Modifier
                .background(
                    color = Color(0xFFFFF4DE),
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 5.dp
                )
                .constrainAs(ref = textRef) {
                    // The content sits 10dp below the title and shares the title's start edge.
                    top.linkTo(titleRef.bottom, margin = 10.dp)
                    // Linking the bottom to the parent ties the layout's lower edge to this block.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(titleRef.start)
                }
        )
    }

    // The hash differs only when this run changed the set of helpers.
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback after the composition is applied, not while it is being
        // composed.
        SideEffect(onHelpersChanged)
    }
}

/*
 * Composes one wheel picker row inside a ConstraintLayout scope. Each composition writes
 * contentTracker, which WheelPickerMeasurePolicy reads during measure, then resets the scope. It
 * then declares children against two remembered references: the item text on the first and, when
 * the item equals defaultShow, a badge on the second. Once the composition is applied,
 * ConstraintSideEffect receives the scope along with start, end and channel.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

class WheelPickerItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val channel: Channel<Int>,
    private val item: Any?,
    private val index: Int,
    private val selectedItem: Int,
    private val showText: (Any?) -> String,
    private val defaultShow: Any?
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates the measure pass whenever the content recomposes
        contentTracker.value = Unit
        // Only a composition that finds the source still Unknown marks it as Content, and any
        // value already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before any constrainAs call, so the scope gathers only the constraints declared in
        // this composition.
        scope.reset()
        // The references are remembered, so every recomposition constrains its children against
        // the same reference objects. Only the badge uses the second one.
        val (defaultTag, defaultWrapperRef) = remember { scope.createRefs() }
        // A null item still emits an empty full-width text constrained by EmptyItemConstraint, so
        // the row keeps a child.
        if (item == null) {
            Text(
                text = "",
                modifier = with(scope) {
                    Modifier.fillMaxWidth().constrainAs(
                        defaultTag,
                        EmptyItemConstraint
                    )
                }, color = Color.Black,
                fontSize = 16.sp
            )
        } else {
            if (index == selectedItem) {
                Text(
                    text = showText(item),
                    modifier = with(scope) {
                        Modifier.constrainAs(
                            defaultTag,
                            SelectedItemConstraint
                        )
                    }, color = Color.Black,
                    fontSize = 16.sp
                )
                // This uses ==, so equality and not identity decides the badge. A null defaultShow
                // never shows one, because null items take the other branch.
                if (defaultShow == item) {
                    // Keyed on the remembered defaultTag, so the constraint is built once and
                    // anchors the badge to the item text.
                    val badgeConstraint = remember(defaultTag) { DefaultBadgeConstraint(defaultTag) }
                    Text(
                        text = "\u9ed8\u8ba4", modifier = with(scope) {
                        // Clip comes before background so the fill takes the rounded shape, which
                        // rounds every corner except the top end. Padding after background keeps
                        // the fill under the padded area.
                        Modifier
                            .clip(RoundedCornerShape(50, 0, 50, 50))
                            .background(Color(0xFFFFD348))
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .constrainAs(
                                defaultWrapperRef,
                                badgeConstraint
                            )
                    },
                        color = Color.Black,
                        fontSize = 12.sp, lineHeight = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Text(
                    text = showText(item),
                    modifier = with(scope) {
                        Modifier.constrainAs(
                            defaultTag,
                            UnselectedItemConstraint
                        )
                    },
                    color = Color(0xFF333333).copy(alpha = 0.5f),
                    fontSize = 15.sp
                )
                if (defaultShow == item) {
                    // This is a separate remember slot from the selected-row badge, so each branch
                    // keeps its own constraint object.
                    val badgeConstraint = remember(defaultTag) { UnselectedDefaultBadgeConstraint(defaultTag) }
                    Text(
                        text = "\u9ed8\u8ba4", modifier = with(scope) {
                        // Alpha comes first, so the whole badge, fill included, fades to match the
                        // unselected text.
                        Modifier
                            .alpha(0.5f)
                            .clip(RoundedCornerShape(50, 0, 50, 50))
                            .background(Color(0xFFFFD348))
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .constrainAs(
                                defaultWrapperRef,
                                badgeConstraint
                            )
                    },
                        color = Color.Black,
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Runs after each applied composition, so ConstraintSideEffect sees the constraints just
        // declared.
        SideEffect(
            effect = ConstraintSideEffect(
                scope,
                start,
                end,
                channel
            )
        )
    }
}

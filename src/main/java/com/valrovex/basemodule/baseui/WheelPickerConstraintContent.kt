/*
 * Draws one wheel-picker row inside a ConstraintLayout scope: a centred label and, when the item
 * equals defaultShow, a rounded tag pinned after the label. When index equals selectedItem, the
 * row uses black 16sp text and a fully opaque tag; any other row uses faded 15sp text and a
 * half-transparent tag. A null item draws an empty full-width text instead. invoke must run its
 * steps in order: it writes contentTracker, resets the scope, creates the refs and draws the
 * content, then compares helpersHashCode and reports any change through onHelpersChanged.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

private class WheelPickerConstraintContent<T>(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: T,
    private val index: Int,
    private val selectedItem: Int,
    private val showText: (T) -> String,
    private val defaultShow: T?
) {
    @Composable
    operator fun invoke() {
        // Writing the shared contentTracker state on every composition lets whatever reads that
        // state see that this content has run again.
        contentTracker.value = Unit
        // The hash is read before reset() so the check at the end can tell whether rebuilding the
        // constraints changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // remember keeps the same two references across recompositions, so the constraints keep
        // referring to the same IDs after each reset().
        val createRefs = remember { scope.createRefs() }
        val centerText = createRefs.component1()
        val tipText = createRefs.component2()
        // A null item still takes one line of 16sp text, vertically centred, so an empty row keeps
        // roughly the height of a filled one.
        if (item == null) {
            Text(
                modifier = with(scope) {
                    Modifier.fillMaxWidth().constrainAs(centerText) {
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                },
                text = "",
                color = Color.Black,
                fontSize = 16.sp
            )
        } else {
            // Only the row whose index equals selectedItem gets the dark, larger style; a faded
            // label marks every other row.
            if (index == selectedItem) {
                Text(
                    modifier = with(scope) {
                        Modifier.constrainAs(centerText) {
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                    },
                    text = showText.invoke(item),
                    color = Color.Black,
                    fontSize = 16.sp
                )
                // The tag appears only when a default is given and equals this item by equals(),
                // so a null defaultShow never shows a tag.
                if (defaultShow != null && item == defaultShow) {
                    Text(
                        modifier = with(scope) {
                            // Clipping before background makes the fill follow the shape, with
                            // three rounded corners and the top-end corner left square; padding
                            // after background adds 8dp of fill on each side of the text.
                            Modifier.clip(RoundedCornerShape(
                                bottomEndPercent = 50,
                                bottomStartPercent = 50,
                                topStartPercent = 50
                            )).background(Color(0xFFFFD348)).padding(8.dp, 0.dp).constrainAs(tipText) {
                                width = Dimension.wrapContent
                                height = Dimension.wrapContent
                                // Linking between the label's end and the parent's end centres the
                                // tag in the space left over, and the -1dp margin pulls it 1dp
                                // over the label.
                                linkTo(start = centerText.end, end = parent.end, startMargin = (-1).dp)
                                top.linkTo(centerText.top)
                                bottom.linkTo(centerText.bottom)
                            }
                        }, text = "默认",
                        color = Color(0xFF000000),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
            }
            else {
                Text(
                    modifier = with(scope) {
                        Modifier.constrainAs(centerText) {
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                    },
                    text = showText.invoke(item),
                    color = Color(0xFF333333).copy(0.5f),
                    fontSize = 15.sp
                )
                if (defaultShow != null && item == defaultShow) {
                    Text(
                        modifier = with(scope) {
                            // Applying alpha first fades the whole tag, fill included, to match
                            // the faded label of a row that is not selected.
                            Modifier.alpha(0.5f).clip(RoundedCornerShape(
                                bottomEndPercent = 50,
                                bottomStartPercent = 50,
                                topStartPercent = 50
                            )).background(Color(0xFFFFD348)).padding(8.dp, 0.dp).constrainAs(tipText) {
                                width = Dimension.wrapContent
                                height = Dimension.wrapContent
                                linkTo(start = centerText.end, end = parent.end, startMargin = (-1).dp)
                                top.linkTo(centerText.top)
                                bottom.linkTo(centerText.bottom)
                            }
                        }, text = "默认",
                        color = Color(0xFF000000),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
            }
        }
        // A change in the helper hash means the constraint helpers differ, so onHelpersChanged
        // runs through SideEffect after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

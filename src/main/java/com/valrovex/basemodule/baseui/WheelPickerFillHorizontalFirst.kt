/*
 * Constrains an element to all four parent edges, start and end first, then top and bottom, so it
 * is centred in the parent on both axes.
 */
package com.valrovex.basemodule.baseui

import androidx.constraintlayout.compose.ConstrainScope

internal object WheelPickerFillHorizontalFirst  : (ConstrainScope) -> Unit {
    override fun invoke(centerBox: ConstrainScope) {
        centerBox.start.linkTo(centerBox.parent.start)
        centerBox.end.linkTo(centerBox.parent.end)
        centerBox.top.linkTo(centerBox.parent.top)
        centerBox.bottom.linkTo(centerBox.parent.bottom)
    }
}

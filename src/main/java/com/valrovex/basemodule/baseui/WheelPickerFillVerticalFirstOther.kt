/*
 * Constrains an element to all four parent edges in the order start, top, end, bottom, so it is
 * centred in the parent on both axes.
 */
package com.valrovex.basemodule.baseui

import androidx.constraintlayout.compose.ConstrainScope

 internal object WheelPickerFillVerticalFirstOther  : (ConstrainScope) -> Unit {
    override fun invoke(centerBox: ConstrainScope) {
        centerBox.start.linkTo(centerBox.parent.start)
        centerBox.top.linkTo(centerBox.parent.top)
        centerBox.end.linkTo(centerBox.parent.end)
        centerBox.bottom.linkTo(centerBox.parent.bottom)
    }
}

/*
 * Constraint block that puts an element 25dp below text1 and stretches it across the parent with a
 * 16dp inset on each side.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShareElderCardDialogText1Constraints(
    private val text1: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = this.text1.bottom, margin = 25.dp)
        p1.end.linkTo(anchor = p1.parent.end, margin = 16f.dp)
        p1.start.linkTo(anchor = p1.parent.start, margin = 16f.dp)
        // fillToConstraints spans the width between the linked edges; for example, a 360dp parent
        // gives 360 - 16 - 16 = 328dp.
        p1.width = Dimension.fillToConstraints
    }
}

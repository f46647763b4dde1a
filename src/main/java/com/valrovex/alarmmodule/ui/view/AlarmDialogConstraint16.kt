/*
 * Puts a composable 8 dp under the title reference. It stretches across the parent between a 21 dp
 * start inset and a 15 dp end inset.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AlarmDialogConstraint16(
    private val refTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(refTitle.bottom, margin = 8.dp)
        ref.start.linkTo(ref.parent.start, margin = 21.dp)
        ref.end.linkTo(ref.parent.end, margin = 15.dp)
        // The width follows the links rather than the content, so a 360 dp parent gives 324 dp.
        ref.width = Dimension.fillToConstraints
    }
}

/*
 * Places a composable flush under the title reference and pins its start edge to the parent's
 * start, with no end link.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlarmDialogConstraint12(
    private val refTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(refTitle.bottom)
        ref.start.linkTo(ref.parent.start)
    }
}

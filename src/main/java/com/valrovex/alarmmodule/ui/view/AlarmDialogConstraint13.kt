/*
 * Puts a composable 8 dp under the title reference with its start 21 dp in from the parent's
 * start. No end link is set, so its width is not stretched.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlarmDialogConstraint13(
    private val refTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(refTitle.bottom, margin = 8.dp)
        ref.start.linkTo(ref.parent.start, margin = 21.dp)
    }
}

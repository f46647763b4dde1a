/*
 * Supplies the constraint block that centers a label horizontally under a given reference, 8dp
 * below its bottom edge; invoke runs inside ConstrainScope.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class QrLabelConstraint(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(reference.start)
            end.linkTo(reference.end)
            top.linkTo(reference.bottom, margin = 8.dp)
        }
    }
}

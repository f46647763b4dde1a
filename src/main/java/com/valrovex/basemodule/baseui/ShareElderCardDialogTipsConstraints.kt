/*
 * Constraint block that places an element 32dp below tips and centers it horizontally by linking
 * its start and end to the parent's edges.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShareElderCardDialogTipsConstraints(
    private val tips: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = tips.bottom, margin = 32.dp)
        p1.start.linkTo(anchor = p1.parent.start)
        p1.end.linkTo(anchor = p1.parent.end)
    }
}

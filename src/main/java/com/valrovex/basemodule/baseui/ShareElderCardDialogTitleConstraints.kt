/*
 * Constraint block that links an element's top and bottom to the title's, which centers it
 * vertically on the title, and sets it 20dp in from the parent's end.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShareElderCardDialogTitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = title.top)
        p1.bottom.linkTo(anchor = title.bottom)
        p1.end.linkTo(anchor = p1.parent.end, margin = 20.dp)
    }
}

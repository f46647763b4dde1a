/*
 * Stateless single-object constraint block that centers an element horizontally in its parent and
 * pins its top 15dp below the parent's top.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ShareElderCardDialogRootConstraints :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor = p1.parent.start)
        p1.end.linkTo(anchor = p1.parent.end)
        p1.top.linkTo(anchor = p1.parent.top, margin = 15.dp)
    }
}

/*
 * Constraint block that sets only a vertical link, 46dp below the title's bottom, and leaves
 * horizontal placement to other constraints.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShareElderCardDialogTitleBelowConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = title.bottom, margin = 46.dp)
    }
}

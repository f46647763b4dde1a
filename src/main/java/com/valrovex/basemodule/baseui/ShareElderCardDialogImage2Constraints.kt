/*
 * Constraint block that puts an element 8dp below image2 and links its start and end to image2's
 * edges, which centers it horizontally under that image.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShareElderCardDialogImage2Constraints(
    private val image2: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(anchor = image2.bottom, margin = 8.dp)
        p1.start.linkTo(anchor = image2.start)
        p1.end.linkTo(anchor = image2.end)
    }
}

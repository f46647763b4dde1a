/*
 * Pins the arrow 17dp below the divider and 17dp in from the parent's end edge.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ArrowConstraints(private val refLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Linked to the divider, so the arrow shifts with the divider.
            top.linkTo(refLine.bottom, 17.dp)
            end.linkTo(parent.end, margin = 17.dp)
        }
    }
}

/*
 * Puts the contact name 17dp below the divider, aligned to the parent's start edge.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValueConstraints(private val refLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Uses the same 17dp offset as ArrowConstraints, so both items start on one line.
            top.linkTo(refLine.bottom, 17.dp)
            start.linkTo(parent.start)
        }
    }
}

/*
 * Constraint block that centers an element horizontally in its parent and places it directly
 * beneath the referenced input element.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowInputConstraints(
    private val refInput: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // With both start and end linked to the parent, the element sits centered between them.
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(refInput.bottom)
    }
}

/*
 * Builds a constraint block that places a composable's top 15 dp beneath the bottom of the
 * supplied reference.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AddTextBelowConstraintC(private val addText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(addText.bottom, 15.dp)
        }
    }
}

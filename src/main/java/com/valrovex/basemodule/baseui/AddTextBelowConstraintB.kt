/*
 * Builds a constraint block that anchors a composable's top 15 dp under the bottom edge of the
 * given reference.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AddTextBelowConstraintB(private val addText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(addText.bottom, 15.dp)
        }
    }
}

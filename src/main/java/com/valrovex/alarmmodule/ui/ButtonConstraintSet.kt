/*
 * Places an element with its bottom on refButton's top and its start on the parent's start, so it
 * sits just above that button.
 */
package com.valrovex.alarmmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ButtonConstraintSet(private val refButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(refButton.top)
        scope.start.linkTo(scope.parent.start)
    }
}

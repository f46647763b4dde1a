/*
 * Constraint block that ties only the element's top to refHeartUnnormal's bottom, with no margin;
 * its horizontal position is left to ConstraintLayout's default.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AlarmHeartIconConstraints(private val refHeartUnnormal: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(refHeartUnnormal.bottom)
        }
    }
}

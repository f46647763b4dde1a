/*
 * Places the item's top 30 dp below its parent's top and leaves every other edge unconstrained.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TitleTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        // Despite its name, this local holds the parent reference.
        val endGuideline = scope.parent
        scope.run {
            top.linkTo(endGuideline.top, margin = 30.dp)
        }
    }

}

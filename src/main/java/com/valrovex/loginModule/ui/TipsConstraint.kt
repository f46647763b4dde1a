/*
 * Constraint block that places a composable 20dp below the referenced tips element. It aligns with
 * the parent's start edge, with no horizontal margin.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TipsConstraint(private val tips: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(tips.bottom, margin = 20.dp)
            start.linkTo(parent.start)
        }
    }
}

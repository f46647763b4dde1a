/*
 * Constraint block that places a composable 25dp below the referenced register button, against the
 * parent's start edge.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RegisterBtnConstraint(private val registerBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only the start edge is linked horizontally, so the element keeps its own width and
            // hugs the left side.
            top.linkTo(registerBtn.bottom, margin = 25.dp)
            start.linkTo(parent.start)
        }
    }
}

/*
 * Constraint block that places a composable 15dp below the referenced login button and stretches
 * it between the parent's edges, with 30dp margins.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LoginBtnConstraint(private val loginBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // fillToConstraints makes the width span the start and end links, so a 360dp-wide
            // parent gives 360 − 30 − 30 = 300dp.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start, margin = 30.dp)
            end.linkTo(parent.end, margin = 30.dp)
            top.linkTo(loginBtn.bottom, margin = 15.dp)
        }
    }
}

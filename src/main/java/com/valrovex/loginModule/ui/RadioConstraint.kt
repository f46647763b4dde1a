/*
 * Constraint block that centres a composable vertically on the referenced radio element, by
 * linking its top and bottom to the radio's, and pins it to the parent's end.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RadioConstraint(private val radio: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(radio.top)
            bottom.linkTo(radio.bottom)
            end.linkTo(parent.end)
        }
    }
}

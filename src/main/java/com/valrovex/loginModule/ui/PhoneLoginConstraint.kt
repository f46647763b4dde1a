/*
 * Constraint block that lines up a composable's top with the top of the referenced phone login
 * element and pins it to the parent's end edge.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhoneLoginConstraint(private val phoneLogin: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            top.linkTo(phoneLogin.top)
        }
    }
}

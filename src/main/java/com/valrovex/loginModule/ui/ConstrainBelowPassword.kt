/*
 * Constraint block that places an element 12 dp below the referenced password field and 25 dp in
 * from the parent's end edge.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowPassword(
    private val etpassword: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            top.linkTo(etpassword.bottom, 12.dp)
            end.linkTo(parent.end, 25.dp)
        }
    }
}

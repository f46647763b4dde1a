/*
 * Constraint block that places an element 50 dp below the referenced one and spans the parent
 * between 30 dp start and end margins.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ForgetPassConstraints(
    private val forgetPass: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            // Width follows the two links, giving the parent width minus 60 dp.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start, 30.dp)
            end.linkTo(parent.end, 30.dp)
            top.linkTo(forgetPass.bottom, 50.dp)
        }
    }
}

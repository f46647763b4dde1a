/*
 * Singleton constraint block that pins a composable to the parent's top-start corner. It needs no
 * reference, so it is an object.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}

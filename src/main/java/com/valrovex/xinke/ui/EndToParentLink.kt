/*
 * Stateless constraint lambda that pins a composable's end edge to its parent's end.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

private object EndToParentLink : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

}

/*
 * Constraint block that pins a composable to the parent's start edge, directly under the
 * referenced image, with no margins on either link.
 */
package com.valrovex.loginmodule.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageConstraint(private val image: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(image.bottom)
        }
    }
}

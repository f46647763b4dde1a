/*
 * Lambda for a constraint-layout block that aligns the constrained composable's end edge with the
 * end edge of the given image reference.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class EndLinkToImage(private val image1: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(image1.end)
    }

}

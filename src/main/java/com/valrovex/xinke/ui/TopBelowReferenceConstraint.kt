package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element below the given reference, centered horizontally in the parent.
 */
internal class TopBelowReferenceConstraint(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // Top follows the reference's bottom edge. Linking both start and end centres the
            // element horizontally.
            imageRef.also { top.linkTo(it.bottom) }
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }

}

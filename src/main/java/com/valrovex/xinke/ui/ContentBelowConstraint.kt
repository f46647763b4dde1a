package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element below the content reference, centered horizontally in the parent.
 */
internal class ContentBelowConstraint(private val refcontent: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // Keeps a 30dp gap under the content. Linking start and end to the parent centres it
            // horizontally.
            top.linkTo(refcontent.bottom, margin = 30.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

    }

}

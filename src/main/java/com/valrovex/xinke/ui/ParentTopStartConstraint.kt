package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the element at the parent's top start corner with fixed margins.
 */
internal object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // Uses the trumpet's 23dp and 80dp margins, but measured from this element's own
            // parent.
            start.linkTo(parent.start, margin = 23.dp)
            top.linkTo(parent.top, margin = 80.dp)
        }

    }

}

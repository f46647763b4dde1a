package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint set for the spacer placed below the repeat-days text of a
 * reminder row.
 */
internal class RemindBottomConstraint(val refXq: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Only the top is linked, so only its vertical place is fixed by this set.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(refXq.bottom)
        }
    }
}

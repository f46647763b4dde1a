/*
 * Puts the clear action in the top-end corner, 15dp from the end and 19dp from the top.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ClearIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end, margin = 15.dp)
            top.linkTo(parent.top, margin = 19.dp)
        }
    }
}

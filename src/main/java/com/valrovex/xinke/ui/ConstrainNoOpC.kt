/*
 * Does nothing when invoked, so the composable gets no constraints.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainNoOpC : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        return
    }
}

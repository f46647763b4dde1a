/*
 * Constraint block that applies nothing to the given ConstrainScope.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainNoOpA : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        return
    }
}

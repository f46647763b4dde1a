/*
 * A constraint block that applies nothing, for use where a ConstrainScope lambda is required.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope

object EmptyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
    }
}

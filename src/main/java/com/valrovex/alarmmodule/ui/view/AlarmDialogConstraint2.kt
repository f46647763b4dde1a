/*
 * Pins a composable's top edge to the parent's top, with no horizontal link set here.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal object AlarmDialogConstraint2 : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
    }
}

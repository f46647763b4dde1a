/*
 * Constraint lambda for the select button. It pins the button 10 dp from the parent's top and 10
 * dp from its end edge, in the top end corner.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ElderDeviceCardSelectLink : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 10.dp)
            end.linkTo(parent.end, margin = 10.dp)
        }
    }

}

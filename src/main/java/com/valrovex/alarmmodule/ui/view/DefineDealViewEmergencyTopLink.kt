/*
 * Sets the emergency button 9.dp below the parent top, the same offset DefineDealViewTopLink gives
 * the elder button, so the two line up.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DefineDealViewEmergencyTopLink : (ConstrainScope) -> Unit {
    override fun invoke(emergencyTopLink: ConstrainScope) {
        emergencyTopLink.top.linkTo(emergencyTopLink.parent.top, 9.dp)
    }
}

/*
 * Sets the elder button 9.dp below the parent top; only the top edge is set here, and the
 * horizontal chain sets the x position.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DefineDealViewTopLink : (ConstrainScope) -> Unit {
    override fun invoke(topLink: ConstrainScope) {
        topLink.top.linkTo(topLink.parent.top, 9.dp)
    }
}

/*
 * Pins an element to the parent's top-end corner, 15dp in from the end and 20dp down.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val EndTopLink: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, margin = 15.dp)
    top.linkTo(parent.top, margin = 20.dp)
}

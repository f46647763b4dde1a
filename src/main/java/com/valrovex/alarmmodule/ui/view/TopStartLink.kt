/*
 * Pins an element to the parent's top-start corner, 19dp down and 16dp in from the start.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val TopStartLink: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 19.dp)
    start.linkTo(parent.start, margin = 16.dp)
}

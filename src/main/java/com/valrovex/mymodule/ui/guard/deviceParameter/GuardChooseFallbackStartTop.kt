/*
 * Pins an element to the parent's top-start corner with no margins.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.constraintlayout.compose.ConstrainScope

private val GuardChooseFallbackStartTop: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
}

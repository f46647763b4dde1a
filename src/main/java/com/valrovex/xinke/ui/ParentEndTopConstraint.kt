/*
 * Shared constraint that pins an element to the parent's top-end corner.
 */
package com.valrovex.xinke.ui

import androidx.constraintlayout.compose.ConstrainScope

internal val parentEndTopConstraint: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}

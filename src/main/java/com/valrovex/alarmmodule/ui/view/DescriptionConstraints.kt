/*
 * Places an element 8dp after desc's end. Linking both top and bottom to desc centers the element
 * vertically on desc.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DescriptionConstraints(
    private val desc: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(desc.top)
        scope.bottom.linkTo(desc.bottom)
        scope.start.linkTo(desc.end, margin = 8.dp)
    }
}

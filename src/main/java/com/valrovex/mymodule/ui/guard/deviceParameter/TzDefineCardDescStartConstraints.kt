/*
 * Places a description just after the title: its top and bottom link to the title's to centre it
 * vertically, and its start sits 10 dp past the title's end.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TzDefineCardDescStartConstraints(private val refTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(descScope: ConstrainScope) {
        descScope.top.linkTo(refTitle.top)
        descScope.bottom.linkTo(refTitle.bottom)
        descScope.start.linkTo(refTitle.end, 10.dp)
    }
}

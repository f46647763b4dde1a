/*
 * Places a description beside the title reference: linking its top and bottom to the title's edges
 * centres it vertically, and its end sits 10 dp from the parent's end.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TzDefineCardDescEndConstraints(private val refTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(descScope: ConstrainScope) {
        descScope.top.linkTo(refTitle.top)
        descScope.bottom.linkTo(refTitle.bottom)
        descScope.end.linkTo(descScope.parent.end, 10.dp)
    }
}

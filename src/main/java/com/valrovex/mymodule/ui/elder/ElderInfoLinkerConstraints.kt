/*
 * Constraint block for one layout child: centers it horizontally in the parent and places its top
 * 15dp below the bottom of linkerRow.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ElderInfoLinkerConstraints(
    private val linkerRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(linker: ConstrainScope) {
        linker.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(linkerRow.bottom, margin = 15.dp)
        }
    }
}

/*
 * Lays out a text area beside the avatar, top-aligned with it, spanning from 16 dp after the
 * avatar's end to the edit row's start.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class ElderInfoItemTextAreaConstraints(
    private val elderAvatar: ConstrainedLayoutReference,
    private val editRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(elderAvatar.top)
        start.linkTo(elderAvatar.end, 16.dp)
        end.linkTo(editRow.start)
        // fillToConstraints gives exactly the width between those anchors, so a wider edit row
        // narrows this area instead of overlapping it.
        width = Dimension.fillToConstraints
    }
}

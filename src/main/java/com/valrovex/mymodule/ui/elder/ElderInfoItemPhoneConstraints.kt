/*
 * Places a view under either the phone row or the elder name, aligned with the name's start and
 * stretched to 12 dp before the parent's end.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class ElderInfoItemPhoneConstraints(
    private val elderPhoneNum: String,
    private val phoneRow: ConstrainedLayoutReference,
    private val elderName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // Example: an empty elderPhoneNum anchors the top 5 dp below elderName.bottom. Any
        // non-empty string anchors it 5 dp below phoneRow.bottom instead.
        top.linkTo(
            if (elderPhoneNum.isNotEmpty()) phoneRow.bottom else elderName.bottom,
            5.dp
        )
        start.linkTo(elderName.start)
        end.linkTo(parent.end, 12.dp)
        width = Dimension.fillToConstraints
    }
}

/*
 * Places a text below the lowest row present: the device row if haveDevice is set, else the phone
 * row if there is a phone number, else the name.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ElderInfoTextConstraints(
    private val haveDevice: Boolean,
    private val deviceRow: ConstrainedLayoutReference,
    private val elderPhoneNum: String,
    private val phoneRow: ConstrainedLayoutReference,
    private val elderName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(text: ConstrainScope) {
        text.apply {
            // For example, haveDevice false and elderPhoneNum "138" link the top to
            // phoneRow.bottom with a 5dp margin.
            top.linkTo(
                if (haveDevice) deviceRow.bottom
                else if(elderPhoneNum.isNotEmpty()) phoneRow.bottom
                else elderName.bottom,

                margin = 5.dp
            )
            start.linkTo(elderName.start)
            end.linkTo(parent.end, margin = 12.dp)
            // The width stretches from the name's start to 12dp before the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}

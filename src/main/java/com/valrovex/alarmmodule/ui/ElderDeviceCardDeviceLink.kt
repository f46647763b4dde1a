/*
 * Constraint lambda for the device icon. It centres the icon horizontally in the parent and puts
 * its bottom 10 dp above the top of the reference it receives, which the card passes as the name
 * text.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ElderDeviceCardDeviceLink(
    private val refDevice: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(refDevice.top, margin = 10.dp)
        }
    }
}

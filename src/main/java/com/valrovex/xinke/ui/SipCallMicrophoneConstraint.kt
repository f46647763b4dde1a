/*
 * Constraint block that places an element directly under the referenced microphone element,
 * horizontally centred on it.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 麦克风起始顶部约束
private class SipCallMicrophoneConstraint(private val refMicrophone: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both start and end to the reference centres this element on it, even when
            // the two widths differ.
            start.linkTo(refMicrophone.start)
            end.linkTo(refMicrophone.end)
            top.linkTo(refMicrophone.bottom, margin = 10.dp)
        }
    }

}

/*
 * Constraint block that places a composable 10 dp below refVoice, horizontally aligned to it.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SipCallVoiceAnchors17(private val refVoice: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Linking both start and end to refVoice centers this item over refVoice's width.
            start.linkTo(refVoice.start)
            end.linkTo(refVoice.end)
            top.linkTo(refVoice.bottom, margin = 10.dp)
        }
    }
}

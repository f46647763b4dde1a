/*
 * Puts the tip content in a Material3 card with a translucent black background. It passes the drag
 * state, remaining time and level to TipDialogCardContent unchanged.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class TipDialogCard(
    private val moveOut: MutableState<Boolean>,
    private val remainingTime: Int,
    private val videoLevel: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The ARGB value has alpha 0x50, which is about 31% opaque black.
        Card(
            colors = CardDefaults.cardColors(containerColor = Color(0x50000000)),
            content = TipDialogCardContent(moveOut,remainingTime,videoLevel)
        )
    }
}

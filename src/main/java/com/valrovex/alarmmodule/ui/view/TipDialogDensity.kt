/*
 * Entry point of the recording tip. It provides a Density that keeps the screen's pixel density
 * but fixes the font scale at 1, then composes TipDialogCard with the same three values.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

class TipDialogDensity(
    private val moveOut: MutableState<Boolean>,
    private val remainingTime: Int,
    private val videoLevel: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only fontScale changes, so dp sizes stay the same while sp text ignores the system
        // font-size setting and still fits the fixed 160dp box.
        val updatedDensity = Density(LocalDensity.current.density, fontScale = 1f)

        CompositionLocalProvider(
            LocalDensity provides updatedDensity, // 始终保持字体大小不变
            content = TipDialogCard(moveOut,remainingTime,videoLevel)
        )
    }
}

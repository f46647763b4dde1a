/*
 * Calls switchToSpeaker with the stored context, then clears showBox.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SwitchToSpeakerAction(
    private val current: Context,
    private val showBox: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        switchToSpeaker(current)
        // Set only after switchToSpeaker has returned without an exception.
        showBox.value = false
    }
}

/*
 * Routes audio via switchToReceiver with the held context, then sets showBox false.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SwitchToReceiverAction(
    private val current: Context,
    private val showBox: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        switchToReceiver(current)
        // Reached only after switchToReceiver returns without throwing, so a failure keeps the box
        // showing.
        showBox.value = false
    }
}

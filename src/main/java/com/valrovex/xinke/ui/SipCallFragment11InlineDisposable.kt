/*
 * Cleanup for a Compose DisposableEffect that unregisters the given broadcast receiver and then
 * abandons audio focus.
 */
package com.valrovex.xinke.ui

import android.content.Context
import android.media.AudioManager

import androidx.compose.runtime.DisposableEffectResult

private class SipCallFragment11InlineDisposable(
    private val context: Context,
    private val receiver: BlueBroadcastReceiver,
    private val manager: AudioManager
) : DisposableEffectResult {
    override fun dispose() {
        // This throws if the receiver is not registered with this context.
        context.unregisterReceiver(receiver)
        manager.abandonAudioFocus(null)
    }
}

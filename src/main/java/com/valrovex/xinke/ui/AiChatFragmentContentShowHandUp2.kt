/*
 * Declares SoundWaveBlack, which the chat screen places in its status column while middleStatus is
 * 0.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composable

@Composable
internal fun SoundWaveBlack() {
}

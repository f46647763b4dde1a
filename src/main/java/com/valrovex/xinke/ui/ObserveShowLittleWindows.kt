/*
 * Copies the stored little-window flag into a Compose state, so the UI follows the preference.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MainActivity.observeShowLittleWindows(showLittleWindow: MutableState<Boolean>) {
    // Suspends until the calling coroutine is cancelled; distinctUntilChanged skips repeated
    // values.
    sharePreferencesUtil.showLittleWindows.distinctUntilChanged().collectLatest {
        showLittleWindow.value = it
    }
}

/*
 * Compose effect result whose dispose call flips the shared flag to true, and DisposedGetter later
 * reads that flag.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class PersonalInfoDisposable(private val disposeState: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

/*
 * Compose disposable-effect body that ignores its scope and returns a result which sets the
 * caller's shared Boolean state once the effect is disposed.
 */
package com.valrovex.mymodule.ui.setting

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class DisposeEffect(

    private val disposeDelegate: MutableState<Boolean>

) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        return DisposeEffectResult(disposeDelegate)

    }

}

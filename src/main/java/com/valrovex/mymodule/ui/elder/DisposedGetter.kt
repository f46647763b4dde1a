/*
 * Reads the shared flag that PersonalInfoDisposable sets to true once it is disposed.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.MutableState

class DisposedGetter(private val disposeState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return disposeState.value
    }
}

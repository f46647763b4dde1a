/*
 * Flips the shared Compose agree flag on every invocation.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class AgreeToggle(private val isagree: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isagree.value = !isagree.value
    }
}

/*
 * Inverts the shared open flag on each call, so false becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

/**
 * 切换展开状态
 */
internal class LeaveBedOutToggleOpen(
    private val isOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isOpen.value = !isOpen.value
    }
}

/*
 * Flips the agreement checkbox state by reading the current value and writing back its negation
 * through the shared helper.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

internal class GuardCenterPayToggleAgree(
    private val agreeChoice: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val current = _GuardCenterPayContent2.readAgreeChoice(agreeChoice)
        _GuardCenterPayContent2.writeAgreeChoice(agreeChoice, !current)
    }
}

/*
 * Disagree handler: it sets the shared disagress flag to true, and repeated taps leave it true.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

internal class PrivacyDisagreeAction(
    private val disagress: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        disagress.value = true
    }
}

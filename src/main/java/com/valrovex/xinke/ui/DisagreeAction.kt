/*
 * Function object that hides the dialog by setting the shared disagress state to false.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

internal class DisagreeAction(
    private val disagress: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        disagress.value = false
    }
}

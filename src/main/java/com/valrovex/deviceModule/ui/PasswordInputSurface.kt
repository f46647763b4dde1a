/*
 * Places the password dialog body on a Material3 surface with 15dp rounded corners and passes the
 * text state and both callbacks through unchanged.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

internal class PasswordInputSurface(
    private val message: String,
    private val passwordInput: MutableState<String>,
    private val onSure: (String) -> Unit,
    private val onCancel: () -> Unit,
    private val sureText: String
) {

    @Composable
    operator fun invoke() {
        Surface(shape = RoundedCornerShape(15.dp)) {
            // Builds a new content object on each recomposition and draws it at once.
            PasswordInputContent(this.message, this.passwordInput, this.onSure, this.onCancel, this.sureText)()
        }
    }
}

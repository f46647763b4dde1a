/*
 * Singleton dismiss callback whose invoke does nothing, so dismissing triggers no action.
 */
package com.valrovex.deviceModule.ui

internal object PasswordInputDialogOnDismiss : () -> Unit {
    override fun invoke() {}
}

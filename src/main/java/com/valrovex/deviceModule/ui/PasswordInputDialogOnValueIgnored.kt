/*
 * Singleton String callback that discards each value it receives.
 */
package com.valrovex.deviceModule.ui

internal object PasswordInputDialogOnValueIgnored : (String) -> Unit {
    override fun invoke(it: String) {}
}

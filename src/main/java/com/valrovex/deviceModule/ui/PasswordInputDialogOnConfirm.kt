/*
 * Singleton confirm callback whose invoke does nothing when called.
 */
package com.valrovex.deviceModule.ui

internal object PasswordInputDialogOnConfirm : () -> Unit {
    override fun invoke() {}
}

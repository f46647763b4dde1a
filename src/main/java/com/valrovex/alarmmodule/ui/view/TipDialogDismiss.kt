/*
 * A dismiss callback whose invoke does nothing.
 */
package com.valrovex.alarmmodule.ui.view

@Suppress("SpellCheckingInspection")
private object TipDialogDismiss : () -> Unit {
    override fun invoke() {}
}

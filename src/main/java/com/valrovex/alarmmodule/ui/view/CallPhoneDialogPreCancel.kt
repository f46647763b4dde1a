/*
 * A singleton no-argument function that does nothing when invoked.
 */
package com.valrovex.alarmmodule.ui.view

internal object CallPhoneDialogPreCancel : (() -> Unit) {
    override fun invoke() {

    }
}

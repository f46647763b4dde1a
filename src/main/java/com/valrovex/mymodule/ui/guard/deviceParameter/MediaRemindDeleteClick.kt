/*
 * Wraps a delete callback so it can be passed as a plain function.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class MediaRemindDeleteClick(
    private val onDelete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}

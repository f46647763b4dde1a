/*
 * Handles each value of the disposed flow: true dismisses the modal, and false does nothing.
 */
package com.valrovex.messagemodule.ui.view

import cn.qhplus.emo.modal.EmoModal

internal class BloodSugarDismissCollector(private val modal: EmoModal) : suspend (Boolean) -> Unit {

    override suspend fun invoke(disposed: Boolean) {
        if (disposed) {
            modal.dismiss()
        }
    }
}

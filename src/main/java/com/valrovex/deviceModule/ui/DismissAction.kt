/*
 * Wraps an EmoModal as a no-argument callback that dismisses it.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

internal class DismissAction(private val dialog: EmoModal) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/*
 * Flow collector that dismisses the modal whenever true arrives; false values do nothing.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Immutable

import cn.qhplus.emo.modal.EmoModal

@Immutable
internal class DismissOnChange(
    private val modal: EmoModal,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        if (value) {
            modal.dismiss()
        }
    }
}

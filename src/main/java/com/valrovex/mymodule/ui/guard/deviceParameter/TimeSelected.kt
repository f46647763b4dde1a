package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

/**
 * Expects a list starting at "1" in steps of 1; index 5 stores "6".
 */
internal class TimeSelected(
    private val time: MutableState<String>,
    private val emoModal: EmoModal,
) : (Int) -> Unit {
    // Options start at 1, so the chosen index maps to index + 1.
    override fun invoke(index: Int) {
        time.value = (index + 1).toString()
        emoModal.dismiss()
    }
}

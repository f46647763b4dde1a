/*
 * Makes a selection callback that stores the chosen index in state, logs it, then closes the
 * modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.util.LogUtil

@Suppress("NOTHING_TO_INLINE")
internal inline fun duringIndexChoose(emoModal: EmoModal, duringIndex: MutableState<Int>): (Int) -> Unit {
    return {
        duringIndex.value = it
        LogUtil.d("选择的是$it")
        emoModal.dismiss()
    }
}

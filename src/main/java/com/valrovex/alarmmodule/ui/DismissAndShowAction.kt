/*
 * Callback that sets the shared dialog flag to true and then dismisses the modal. The Ref is read
 * at call time.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import kotlin.jvm.internal.Ref

internal class DismissAndShowAction(
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val emo: EmoModal
) : () -> Unit {
    override fun invoke() {
        showDialog.element.value = true
        emo.dismiss()
    }

}

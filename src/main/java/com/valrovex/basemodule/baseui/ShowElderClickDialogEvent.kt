/*
 * Passes each event string together with the bound ElderBean to onEvent, then dismisses the modal,
 * but only after onEvent returns normally.
 */
package com.valrovex.basemodule.baseui

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.room.ElderBean

private class ShowElderClickDialogEvent(
    private val onEvent: (String, ElderBean) -> Unit,
    private val elderInfo: ElderBean,
    private val modal: EmoModal
) : Function1<String, Unit> {
    override operator fun invoke(event: String) {
        onEvent(event, elderInfo)
        modal.dismiss()
    }
}

/*
 * Binds one ElderBean to a share callback, so calling this no-argument action passes that elder to
 * the callback.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

private class ShareElderAction(
        private val onShareClick: (ElderBean) -> Unit,
        private val elder: ElderBean
) : () -> Unit {
    override fun invoke() {
        shareElder()
    }

    fun shareElder() {
        onShareClick(elder)
    }
}

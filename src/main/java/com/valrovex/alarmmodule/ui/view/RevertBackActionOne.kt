/*
 * Click handler that hides the soft keyboard when a controller exists. It then calls
 * RevortBackView with the view, the stored offset, the item's id, the revert state, the context
 * and the suspend callback.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valrovex.alarmmodule.bean.MessageListItemBean

private class RevertBackActionOne(
    private val keyboardController: SoftwareKeyboardController?,
    private val view: View,
    private val bean: MessageListItemBean,
    private val revert: MutableState<Boolean>,
    private val context: Context,
    private val revertBackAction: suspend (String) -> Boolean,
    private val offset: MutableState<Offset>
) :
    () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // offset.value is read at click time, so the latest stored position is passed rather than
        // one captured at construction.
        RevortBackView(
            view,
            offset.value,
            bean.id,
            revert,
            context,
            revertBackAction
        )
    }
}

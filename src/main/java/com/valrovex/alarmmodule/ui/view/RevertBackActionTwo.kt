/*
 * Performs the same steps as RevertBackActionOne: it hides the soft keyboard when a controller is
 * present, then calls RevortBackView with the view, current offset, item id, revert state, context
 * and callback.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valrovex.alarmmodule.bean.MessageListItemBean

private class RevertBackActionTwo(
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
        // The keyboard is hidden before RevortBackView is called, and a null controller skips that
        // step.
        keyboardController?.hide()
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

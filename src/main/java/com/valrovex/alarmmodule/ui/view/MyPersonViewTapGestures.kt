/*
 * Long-press handler for a message: it hides the software keyboard when a controller exists, then
 * calls RevortBackView with the view, the current offset, the bean's id, the revert state, the
 * context and the revert-back action.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context
import android.view.View

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.valrovex.alarmmodule.bean.MessageListItemBean

internal suspend fun PointerInputScope.detectMyPersonTaps(
    keyboardController: SoftwareKeyboardController?,
    view: View,
    bean: MessageListItemBean,
    revert: MutableState<Boolean>,
    context: Context,
    revertBackAction: suspend (String) -> Boolean,
    offset: MutableState<Offset>
) {
    // Only onLongPress is set, so taps do nothing; offset.value is read when the press fires, not
    // when the handler starts.
    detectTapGestures(
        onLongPress = {
            keyboardController?.hide()
            RevortBackView(
                view,
                offset.value,
                bean.id,
                revert,
                context,
                revertBackAction,
            )
        }
    )
}

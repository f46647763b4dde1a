/*
 * Callback that runs revertBackAction for id inside a coroutine started with catchLaunch, stores
 * its Boolean result in revertStatus, then closes the modal.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope

class RevortBackViewRevertAction(
    private val scope: CoroutineScope,
    private val revertStatus: MutableState<Boolean>,
    private val revertBackAction: suspend (String) -> Boolean,
    private val id: String,
    private val model: EmoModal,
) : () -> Unit {

    override fun invoke() {
        scope.catchLaunch {
            revertStatus.value = revertBackAction.invoke(id)
            // Runs only after the suspend action returns, so the modal stays open while it is
            // running.
            model.dismiss()
        }
    }
}

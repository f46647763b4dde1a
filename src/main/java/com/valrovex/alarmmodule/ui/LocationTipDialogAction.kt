/*
 * Opens a dialog explaining coarse and precise positioning, with one button that dismisses it. The
 * dialog also watches disposeDelegate, the flag DisposeEffectResult sets to true, and dismisses
 * itself once the flag turns true. This keeps it from outliving the screen that opened it.
 */
package com.valrovex.alarmmodule.ui

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.TipDialogContent
import kotlinx.coroutines.flow.collectLatest

class LocationTipDialogAction(
    private val view: View,
    private val disposeDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        view.emoDialog(content = { dialog ->
            TipDialogContent("粗定位和精确定位说明", {
                Text(
                    text = LocationTipContent,
                    Modifier.fillMaxWidth(),
                )
            }, "我知道了", {
                dialog.dismiss()
            })
            // Close the dialog once the owning screen has been disposed
            LaunchedEffect(key1 = Unit) {
                // snapshotFlow emits the current value first, so a flag that is already true when
                // the dialog appears closes it straight away.
                snapshotFlow { disposeDelegate.value }.collectLatest {
                    if (it) {
                        dialog.dismiss()
                    }
                }
            }
        }).show()
    }
}

/** The text of the positioning note that the alarm map's note button opens. */
internal const val LocationTipContent =
    "粗定位：由基站（LBS）或WiFi得出的位置，误差可达数百米。\n精确定位：由GPS或室内信标得出的位置，误差在数十米以内。"

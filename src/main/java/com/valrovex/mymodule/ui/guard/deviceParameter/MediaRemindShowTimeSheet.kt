/*
 * Opens a bottom sheet for choosing a reminder time and passes the chosen hour and minute to the
 * add callback as two-digit strings. The sheet closes on cancel, after a confirmed choice, or when
 * the shared dispose flag becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import cn.qhplus.emo.modal.emoBottomSheet
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

internal class MediaRemindShowTimeSheet(
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val add: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(topBar = ComposableSingletons.MediaRemindFragmentKt.lambda_3) { sheet ->
            // Close the sheet once the owning screen reports it has been disposed.
            LaunchedEffect(Unit) {
                // snapshotFlow emits the flag's current value and then each later change, and
                // LaunchedEffect(Unit) starts this collection once per sheet.
                snapshotFlow { disposeState.value }.collectLatest { disposed ->
                    if (disposed) sheet.dismiss()
                }
            }

            // The picker starts at the current time. On confirm, hour 7 and minute 5 are padded to
            // "07" and "05".
            UntilMediaTimeSelectorBottomSheet(
                Modifier,
                "选择提示时间",
                Date(),
                5,
                { sheet.dismiss() },
                { time ->
                    add(
                        time.hours.toString().padStart(2, '0'),
                        time.minutes.toString().padStart(2, '0'),
                    )
                    // The add callback runs while the sheet is still shown, and only then does the
                    // sheet close.
                    sheet.dismiss()
                },
            )
        }.show()
    }
}

/*
 * Draws the blood-pressure range dialog in the modal and closes the modal once the shared disposed
 * flag turns true.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal

internal class BloodPressureDialogContent(private val disposed: MutableState<Boolean>) : @Composable (EmoModal) -> Unit {

    @Composable
    override fun invoke(modal: EmoModal) {
        BloodPressureRangeDialog(
            BloodPressureDismissAction(modal),
        )
        // The Unit key starts this once on entering composition; recomposing does not restart it.
        LaunchedEffect(Unit, BloodPressureDismissEffect(disposed, modal))
    }
}

/*
 * Renders the save text button for the fingerprint add screen. Taps go to the view model's
 * postPsd, and the label colour follows isFingerAddSuccess.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddFingerViewModel

/**
 * LockFingerPasswordAddFragment 中的「保存」按钮。
 */
internal class FingerSaveButton(
    private val viewModel: LockPasswordAddFingerViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click calls postPsd whatever isFingerAddSuccess holds. That flag only changes the
        // colour of the label.
        TextButton(onClick = { viewModel.postPsd() }) {
            // When isFingerAddSuccess.value is true the label is opaque orange (0xFFFF8F2D).
            // Otherwise it uses the theme's color_8b.
            Text(
                text = "保存",
                color = if (viewModel.isFingerAddSuccess.value) Color(0xFFFF8F2D) else color_8b,
                fontSize = 14.sp
            )
        }
    }
}

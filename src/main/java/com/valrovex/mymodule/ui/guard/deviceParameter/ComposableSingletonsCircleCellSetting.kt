/*
 * Holds the save button's label as one shared composable lambda, which CircleCellSettingBody
 * reuses on every composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCircleCellSettingKt {
    // Label of the save button
    val lambda1: @Composable () -> Unit = {
        Text("保存")
    }
}

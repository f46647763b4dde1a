/*
 * Keeps composable content as shared single instances: a fixed text label for a button row, and a
 * parameterless composable.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSavePowerFragment {
    /**
     * Label content of the save button.
     */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(text = "保存")
    }

    /**
     * Holds whatever value savePowerLambda2 has when this object is first initialized.
     */
    internal val lambda2: @Composable (() -> Unit) = savePowerLambda2
}

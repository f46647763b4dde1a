/*
 * Supplies row-scoped content made of a single fixed Chinese text label.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val breathStopLambda3: @Composable RowScope.() -> Unit =
    {
        Text(text = "保存")
    }

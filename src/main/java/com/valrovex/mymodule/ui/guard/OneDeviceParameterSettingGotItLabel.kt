/*
 * Shows one fixed text label as row content, with default Text styling.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.OneDeviceParameterSettingGotItLabel() {
    Text(text = "我知道了")
}

/*
 * Composable row content showing a medium-weight confirmation label built around the given device
 * name.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class ConfirmBindText(
    private val deviceName: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // deviceName is interpolated directly, so it appears in the label exactly as passed.
        Text(
            "确定绑定该${deviceName}",
            fontWeight = FontWeight.Medium
        )
    }
}

/*
 * Shows a plain red badge in a BoxScope when the message count is positive; a null count is
 * treated as zero, so it shows no badge.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ElderMessageBadge(private val messNumber: Int?) {
    @Composable
    fun BoxScope.Content() {
        with(this) {
            if ((messNumber ?: 0) > 0) {
                Badge(
                    containerColor = Color.Red
                )
            }
        }
    }
}

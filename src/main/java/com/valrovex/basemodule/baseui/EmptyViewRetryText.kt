/*
 * Renders the fixed retry label at 14sp, and its RowScope receiver limits it to Row content.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.EmptyViewRetryText() {
    Text(text = "重试", fontSize = 14.sp)

}

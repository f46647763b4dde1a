/*
 * Medium-weight "cancel" label; as a RowScope extension it can only be called inside row content,
 * such as a button's.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.test(){
    Text(
        text = "取消",
        fontWeight = FontWeight.Medium
    )
}

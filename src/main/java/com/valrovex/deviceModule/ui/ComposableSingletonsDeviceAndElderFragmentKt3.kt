/*
 * Shows a caution line warning that this operation may stop devices set up by others from working,
 * padded 20dp at the sides and 15dp above.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun test(){
    Text(
        text = "此操作可能会导致其他人设置的设备无法正常工作，请谨慎操作！",
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 15.dp)
    )
}

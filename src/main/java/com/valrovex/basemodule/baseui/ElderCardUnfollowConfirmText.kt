/*
 * Shows a fixed Chinese confirmation prompt in opaque gray. The two chained paddings add up to
 * 15dp on the left and right and 20dp on top, with none at the bottom.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ElderCardUnfollowConfirmText() {
    Text("是否确认取消关注？", modifier = androidx.compose.ui.Modifier
        .padding(horizontal = 15.dp)
        .padding(top = 20.dp), color = Color(0xFF8B8B8B))

}

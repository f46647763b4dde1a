/*
 * Card text cell with the same style as the full-width label, but sized to its content, so
 * centering only affects lines that wrap.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 卡片内显示 itemList[element] 的文字。 */
internal class GuardCenterItemLabel(
    private val itemList: List<String>,
    private val element: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The first padding gives 12dp top and bottom and the second adds 15dp at the start.
        // element must lie within itemList.
        Text(
            text = itemList[element],
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(start = 15.dp),
            color = Color(0xFF814F00),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/*
 * Card text cell styled like GuardCenterItemLabel that shows the entry after element instead of
 * element itself.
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

/** 卡片内显示 itemList[element + 1] 的文字。 */
internal class GuardCenterItemLabelNext(
    private val itemList: List<String>,
    private val element: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reads index element + 1, so element may be at most itemList.size - 2. For a list of 4
        // strings, element 2 shows the last string and element 3 throws.
        Text(
            text = itemList[element + 1],
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(start = 15.dp),
            color = Color(0xFF814F00),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/*
 * Composable text cell for a card column that shows itemList[element] stretched across the full
 * row width.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 卡片内撑满宽度的文字。 */
internal class GuardCenterFullWidthItemLabel(
    private val itemList: List<String>,
    private val element: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // fillMaxWidth makes TextAlign.Center center the text across the whole row, after the 15dp
        // start padding. Because of that padding, the visual center sits slightly right of the
        // card's middle. element must be a valid index of itemList, or this throws.
        Text(
            text = itemList[element],
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .padding(start = 15.dp),
            color = Color(0xFF814F00),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

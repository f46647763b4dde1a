/*
 * Draws one address-level tab title inside a column. It takes the name of the region chosen for
 * that level from the view model, or placeholder text when none is chosen, and animates its colour
 * when selection changes. Each composition reads the view model's current choices, so
 * recomposition shows updated names.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

internal class TabLabel(
    private val max: Int,
    private val index: Int,
    private val viewModel: AddressChooseViewModel,
    private val isSelected: Boolean
) {

    @Composable
    fun ColumnScope.Label() {
        // Tabs beyond the furthest reachable level show nothing
        if (max < index) return
        // Each level constant maps to that level's chosen Region, and a null choice shows the
        // fixed placeholder text. An index that matches no constant gives an empty label.
        val text: String = when (index) {
            AddressChooseViewModel.CHOOSE_INDEX_PROVINCE -> {
                viewModel.chooseProvince?.regionName ?: "请选择"
            }

            AddressChooseViewModel.CHOOSE_INDEX_CITY -> {
                viewModel.chooseCity?.regionName ?: "请选择"
            }

            AddressChooseViewModel.CHOOSE_INDEX_AREA -> {
                viewModel.chooseArea?.regionName ?: "请选择"
            }

            AddressChooseViewModel.CHOOSE_INDEX_COUNTRY -> {
                viewModel.chooseCounty?.regionName ?: "请选择"
            }

            else -> {
                ""
            }
        }


        // Animates toward btnYellow when selected and toward black otherwise, so switching tabs
        // fades the colour instead of jumping.
        val textColor by animateColorAsState(
            targetValue = if (isSelected) btnYellow else Color.Black,
            label = "text_color"
        )

        val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        // maxLines = 2 lets a long region name wrap once before it is cut off.
        Text(
            text = text, modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 8.dp),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

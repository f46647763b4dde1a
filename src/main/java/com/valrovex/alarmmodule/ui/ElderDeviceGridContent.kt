/*
 * Lays out the device list in a two-column lazy grid, with one card per entry, and marks the card
 * whose index equals selectedOption. Selection is index-based and hoisted: a tap reports the index
 * through onOptionSelected, and the caller must pass it back in.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.valrovex.alarmmodule.bean.ElderDeviceBean

@Composable
fun ElderDeviceGrid(
    elderDeviceBean: State<List<ElderDeviceBean>>,
    selectedOption: Int,
    onOptionSelected: (Int) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2), modifier = Modifier
            .fillMaxSize()
            .selectableGroup(), state = rememberLazyGridState()
    ) {
        // Reads State.value inside the grid content, so a new list recomposes the items.
        items(elderDeviceBean.value.size) { index ->
            val elderChooseDeviceBean = elderDeviceBean.value[index]
            // A selectedOption outside 0 until size, such as -1, leaves every card unselected.
            val child = index == selectedOption
            ElderDeviceCard(elderDeviceBean = elderChooseDeviceBean, selected = child) {
                onOptionSelected(index)
            }
        }
    }
}

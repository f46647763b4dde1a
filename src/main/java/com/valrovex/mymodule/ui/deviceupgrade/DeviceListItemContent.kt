/*
 * Draws one row of a lazy device list. It looks up the bean at the index and marks the row
 * selected when the index equals selectIndex. It also passes a remembered click handler that
 * reports the index to onSelected.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.valrovex.mymodule.bean.normal.WrapUpdateBean

private class DeviceListItemContent(
    private val items: List<WrapUpdateBean>,
    private val selectIndex: Int,
    private val onSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is outside items, so the index must come from this same list.
        val bean = items[index]
        val selected = selectIndex == index
        // Keyed on onSelected and index, so the same lambda is reused across recompositions until
        // either one changes.
        val onClick = remember(onSelected, index) {
            { onSelected(index) }
        }
        DeviceItemView(
            bean = bean,
            selected = selected,
            onSelected = onClick
        )
    }
}

/*
 * Composes one region row by index, marks it chosen when it equals currentChoose, and routes
 * selection through ChooseRegionAction.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

internal class RegionListItem(
    private val list: List<Region>,
    private val currentChoose: Region?,
    private val onChoose: (Int, Region) -> Unit,
    private val viewModel: AddressChooseViewModel

) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie within list bounds, and == uses Region's equals, so a null currentChoose
        // marks no row as chosen.
        itemAddress(
            list[index],
            currentChoose == list[index],
            ChooseRegionAction(onChoose, viewModel)
        )

    }
}

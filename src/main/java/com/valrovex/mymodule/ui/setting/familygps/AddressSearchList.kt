/*
 * Renders the view model's tipsList as a lazy column with 10 dp vertical padding and one
 * AddressItem per tip. Tapping an item sends that tip's latitude, longitude and the current search
 * text to onGotoFamilyGPSSetting.
 */
package com.valrovex.mymodule.ui.setting.familygps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.valrovex.mymodule.viewModel.AddressSearchViewModel

private class AddressSearchList(
    private val mapViewModel: AddressSearchViewModel,
    private val onGotoFamilyGPSSetting: (Double, Double, String) -> Unit
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(vertical = 10.dp),
        ) {
            // contentType returns null for every tip, so all rows share a single content type.
            items(
                items = mapViewModel.tipsList,
                contentType = { null },
            ) { item ->
                AddressItem(
                    item.name,
                    item.address,
                    {
                        // searchStr is read when the item is tapped, not when the row is composed.
                        // A null searchStr is sent as an empty string.
                        onGotoFamilyGPSSetting(
                            item.point.latitude,
                            item.point.longitude,
                            mapViewModel.searchStr ?: ""
                        )
                    }
                )
            }
        }
    }
}

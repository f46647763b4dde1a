/*
 * Builds each row of a lazy list of paged position beans: ItemElderTrack draws the row, and a
 * click sends the row's item to the view model's map navigation.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel
import com.valrovex.basemodule.bean.ElderLatestPositionBean

private class HistoryItemContent(
    private val data: LazyPagingItems<ElderLatestPositionBean>?,
    private val viewModel: ElderHistoryTrackViewModel,
    private val navController: NavHostController,
): @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // If data is null, the row gets a null item. The click handler looks the item up again
        // when clicked and does not reuse the one it drew.
        ItemElderTrack(data?.get(index), click = {
            viewModel.gotoMap(data?.get(index),navController)
        })
    }
}

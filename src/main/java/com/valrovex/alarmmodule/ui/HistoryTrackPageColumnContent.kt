/*
 * Fills the history track LazyColumn with one row per paged item and then a single trailing item.
 * It then maps the pager's refresh load state onto the view model's refreshing flag for this page.
 * Loading sets the flag to true, while NotLoading and Error both clear it.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel
import com.valrovex.basemodule.bean.ElderLatestPositionBean

/**
 * HistoryTrackPage 的 LazyColumn 内容（列表 + 末尾 footer + 加载状态监听）。
 */
internal class HistoryTrackPageColumnContent(
    private val data: LazyPagingItems<ElderLatestPositionBean>?,
    private val viewModel: ElderHistoryTrackViewModel,
    private val navController: NavHostController,
    private val page: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null pager gives zero rows, but the trailing item below is still added.
        lazyColumn.items(data?.itemCount ?: 0, null, null, composableLambdaInstance(-1222401460, true, HistoryTrackItemsContent(data, viewModel, navController)))
        lazyColumn.item(null, null, composableLambdaInstance(-1921871947, true, HistoryTrackItemContent(data, navController)))
        // The refresh state is read each time this content lambda runs, so the view model is
        // updated on every rebuild of the list content.
        data?.let { items ->
            when (items.loadState.refresh) {
                is LoadState.Loading -> viewModel.updateRefreshing(true, page)
                is LoadState.NotLoading -> viewModel.updateRefreshing(false, page)
                is LoadState.Error -> viewModel.updateRefreshing(false, page)
            }
        }
    }
}

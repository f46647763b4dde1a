/*
 * Composable function object that renders the record list as a LazyColumn. It keeps the paging
 * data, selection state, choose-all flag, pager state, page index and nav controller only to hand
 * them to RescueRecordListBuilder.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

private class RescueRecordList(
    private val data: LazyPagingItems<RescureListBean.ListBean>?,
    private val selectedItemsDelegate: MutableState<Set<RescureListBean.ListBean>>,
    private val chooseAllDelegate: MutableState<Int>,
    private val pagerState: PagerState,
    private val page: Int,
    private val navHostController: NavHostController
) : @Composable (
) -> Unit {
    @Composable
    override fun invoke() {
        // Every field goes to the builder unchanged, and the builder emits one row per loaded item
        // followed by one status item.
        LazyColumn(
            content = RescueRecordListBuilder(
                data = data,
                selectedItemsDelegate = selectedItemsDelegate,
                chooseAllDelegate = chooseAllDelegate,
                pagerState = pagerState,
                page = page,
                navHostController = navHostController
            ),
        )
    }
}

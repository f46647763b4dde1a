/*
 * LazyColumn content builder that emits one row per paging item, each built by
 * RescueRecordItemContent with the shared selection and pager state, and then a single trailing
 * status item.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

internal class RescueRecordListBuilder(
    private val data: LazyPagingItems<RescureListBean.ListBean>?,
    private val selectedItemsDelegate: MutableState<Set<RescureListBean.ListBean>>,
    private val chooseAllDelegate: MutableState<Int>,
    private val pagerState: PagerState,
    private val page: Int,
    private val navHostController: NavHostController
) : LazyListScope.() -> Unit {
    override fun invoke(thisLazyColumn: LazyListScope) {
        // Null data gives a count of 0, so no rows are emitted, but the status item below still
        // is.
        thisLazyColumn.items(count = data?.itemCount ?: 0, itemContent = RescueRecordItemContent(
            data,
            selectedItemsDelegate,
            chooseAllDelegate,
            pagerState,
            page,
            navHostController
        ))
        // Added after the rows in every case, so the status item appears on both empty and
        // non-empty lists.
        thisLazyColumn.item(content = RecyclerStatusItem(data, navHostController))
    }
}

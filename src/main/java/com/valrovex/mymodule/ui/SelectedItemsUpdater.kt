/*
 * Collects select-all signals, where 0 clears the selection and 1 selects every item in the
 * current paging snapshot.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean.ListBean
import kotlinx.coroutines.flow.FlowCollector

class SelectedItemsUpdater(
    private val data: LazyPagingItems<ListBean>?,
    private val selectedItems: MutableState<Set<ListBean?>>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any other value leaves the selection unchanged, and with null paging items a 1 yields an
        // empty set.
        when (value) {
            0 -> selectedItems.value = mutableSetOf()
            1 -> selectedItems.value = data?.itemSnapshotList?.toMutableSet() ?: mutableSetOf()
        }
    }
}

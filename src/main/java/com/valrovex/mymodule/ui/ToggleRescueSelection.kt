/*
 * Card click callback that adds or removes one record from the selection set, then updates the
 * choose-all flag to match the new selection.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.valrovex.basemodule.bean.RescureListBean

internal class ToggleRescueSelection(
    private val listBean: RescureListBean.ListBean,
    private val data: LazyPagingItems<RescureListBean.ListBean>?,
    private val selectedItemsDelegate: MutableState<Set<RescureListBean.ListBean>>,
    private val chooseAllDelegate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedItemsDelegate.value =
            selectedItemsDelegate.value.let { selected ->
                if (selected.contains(listBean)) {
                    // Every deselection sets the flag to 2.
                    chooseAllDelegate.value = 2
                    selected - listBean
                } else {
                    selected + listBean
                }
            }
        // The set is compared with the loaded snapshot size. With 3 items loaded, selecting the
        // third gives 3 == 3 and sets the flag to 1. Null data never matches.
        if (selectedItemsDelegate.value.size == data?.itemSnapshotList?.size) {
            chooseAllDelegate.value = 1
        }
    }
}

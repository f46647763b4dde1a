/*
 * Lazy list content that emits one ElderListItemView per elder, giving every row the same
 * selection state and back callback.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.bean.FamilyRequestBean

private class ElderItemsContent(
    private val elderList: MutableState<List<FamilyRequestBean.DataBean>>,
    private val chooseBeanId: MutableState<String?>,
    private val backAction: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The row count comes from the list's current size, and each row looks up its bean by
        // index in that same state.
        lazyColumn.items(elderList.value.size) {
            ElderListItemView(
                elderList.value[it], chooseBeanId,
                backAction
            )
        }
    }
}

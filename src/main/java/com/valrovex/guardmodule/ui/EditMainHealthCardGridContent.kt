/*
 * Fills the reorderable grid: each call filters the view model's allList and passes the result to
 * itemsIndexed, together with the key, span and item-content providers.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel
import org.burnoutcrew.reorderable.ReorderableLazyGridState
import com.valrovex.basemodule.bean.HealthCardInfo

class EditMainHealthCardGridContent(
    private val viewModel: EditMainHealthCardViewModel,
    private val state: ReorderableLazyGridState,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) = with(scope) {
        // Keeps editable cards (isEditable == 1) and both title rows. The same filtered list goes
        // to the item content, so indices there match grid positions.
        val list = viewModel.allList.filter {
            it.isEditable == 1 || it.cardType == HealthCardInfo.TYPE_TITLE_CHOOSE || it.cardType == HealthCardInfo.TYPE_TITLE_UNCHOOSE
        }
        itemsIndexed(
            items = list,
            key = EditMainHealthCardKey,
            span = EditMainHealthCardSpan,
            itemContent = EditMainHealthCardItemContent(list, state, viewModel)
        )
    }
}

/*
 * Reorder callback that passes only the from and to indices of each move to the view model's
 * cardPosChange; the keys are not used.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel
import org.burnoutcrew.reorderable.ItemPosition

class CardMoveListener(
    private val viewModel: EditMainHealthCardViewModel
) : (ItemPosition, ItemPosition) -> Unit {
    override fun invoke(from: ItemPosition, to: ItemPosition) {
        viewModel.cardPosChange(from.index, to.index)
    }
}

package com.valrovex.xinke.ui

import androidx.compose.ui.geometry.Offset

/**
 * Ignores the tap position and passes only this item's index to doubleAction.
 */
internal class BottomNavigationItemDoubleTapAction(
    private val doubleAction: (Int) -> Unit,
    private val item: MenuItemBean
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        doubleAction.invoke(item.index)
    }
}

/*
 * Animates the minute list to an item index and can be passed as a suspending function.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

internal class MinuteScrollAction(private val minuteSelectorState: LazyListState) :
    suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) = minuteSelectorState.animateScrollToItem(index)
}

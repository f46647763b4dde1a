/*
 * Snaps a LazyListState to the nearest item after scrolling stops; emit acts only on false and
 * animates on the Main dispatcher.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class WheelPickerScrollCollector<T>(
    private val state: LazyListState,
    private val itemSizePx: Float
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if(!value){
            // With itemSizePx 100, offset 40 ≤ 50 keeps the first visible item, and offset 70
            // moves to the next one.
            if((state.firstVisibleItemScrollOffset %  itemSizePx)<=((itemSizePx/2))){
                withContext(Dispatchers.Main){
                    state.animateScrollToItem(state.firstVisibleItemIndex)
                }
            }else{
                withContext(Dispatchers.Main){
                    state.animateScrollToItem(state.firstVisibleItemIndex+1)
                }
            }

        }
    }
}

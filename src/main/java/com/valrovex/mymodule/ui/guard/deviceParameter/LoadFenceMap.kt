/*
 * Asks the view model for the selected elder's fence. The call is skipped when the passed list is
 * null or empty, or when the index is beyond the state-held list.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.FenceViewModel

internal suspend fun loadFenceMap(
    list: List<ElderBean>?,
    elderCurrent: MutableState<Int>,
    mapviewModel: FenceViewModel,
    elderListDelegate: MutableState<List<ElderBean>>,
) {
    if (list.isNullOrEmpty()) return
    // This check guards against a stale index. With 2 elders and index 2, the call is skipped
    // instead of throwing.
    if (elderListDelegate.value.size <= elderCurrent.value) return
    mapviewModel.getFenceMap(elderListDelegate.value[elderCurrent.value].careObjectId)
}

/*
 * Applies the current index to the elder list: it copies the indexed elder's care object id into
 * shared state and then reloads that object's alarm settings.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class SelectedElderSync(
    private val viewmodel: DealAlarmSettingFragmentViewModel,
    private val elderList: MutableState<List<ElderBean>?>,
    private val current: MutableIntState,
    private val careObjectId: MutableState<String>,
) {
    suspend fun sync() {
        // A missing list or an index past its end returns without changing the id or requesting
        // settings.
        if (elderList.value.isNullOrEmpty() || elderList.value!!.size <= current.intValue) return
        careObjectId.value = elderList.value!![current.intValue].careObjectId
        viewmodel.getAlarmSetting(careObjectId.value)
    }
}

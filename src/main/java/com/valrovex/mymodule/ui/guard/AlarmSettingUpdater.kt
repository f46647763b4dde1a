/*
 * Collects selected elder indexes and keeps the selection state in step with them. For each index
 * inside the list, it sets the selected care object id and recomputes the membership flag from
 * that elder's service end time. It then asks the view model for that object's alarm settings.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmSettingUpdater(
    private val viewmodel: DealAlarmSettingFragmentViewModel,
    private val elderList: MutableState<List<ElderBean>?>,
    private val careObjectId: MutableState<String>,
    private val haveVip: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // A missing list or an index past its end returns at once, so the id, the membership flag
        // and the settings all stay unchanged.
        if (elderList.value.isNullOrEmpty() || elderList.value!!.size <= value) return
        careObjectId.value = elderList.value!![value].careObjectId
        // 以服务到期日当天零点与当前时间比较，判断是否仍在会员期内
        val time =
            Date(elderList.value!![value].guardianSubscription?.guardianServiceEndTime?.times(1000)
                ?: 0L)
        // The end time is in seconds, so it is scaled by 1000; a missing end time gives epoch 0,
        // which stays in the past. Truncation uses the local time zone.
        time.hours = 0
        time.minutes = 0
        time.seconds = 0
        val serverTime = time.time / 1000
        val currentTime = System.currentTimeMillis() / 1000
        // The difference must be strictly positive. An end time of 15:00 on some day truncates to
        // 00:00 that day, so during that day the membership flag is already false.
        haveVip.value = (serverTime - currentTime) > 0
        viewmodel.getAlarmSetting(careObjectId.value)
    }
}

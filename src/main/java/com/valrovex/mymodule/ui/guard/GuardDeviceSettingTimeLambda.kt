/*
 * Handles choosing a time option for an alarm item: it sends the request from a coroutine in scope
 * and updates the period only when the change action returns true.
 */
package com.valrovex.mymodule.ui.guard

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import kotlinx.coroutines.CoroutineScope

internal class GuardDeviceSettingTimeLambda(
    private val scope: CoroutineScope,
    private val changeAction: suspend (AlarmSettingItemRequestBean) -> Boolean,
    private val item: DealAlarmSettingState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.catchLaunch {
            // Index 2 becomes timeType 3, matching the one-based request value.
            val bean = item.getRequestItem(timeType = index + 1)
            if (changeAction(bean)) {
                item.period.value = index
            }
        }
    }
}

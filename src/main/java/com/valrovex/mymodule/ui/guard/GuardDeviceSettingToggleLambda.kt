/*
 * Flips an alarm item's switch by sending a request with the opposite of the current state, then
 * inverts the local state only after the change action returns true.
 */
package com.valrovex.mymodule.ui.guard

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import kotlinx.coroutines.CoroutineScope

internal class GuardDeviceSettingToggleLambda(
    private val scope: CoroutineScope,
    private val changeAction: suspend (AlarmSettingItemRequestBean) -> Boolean,
    private val item: DealAlarmSettingState
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            val bean =
                item.getRequestItem(isOpenStatus = 1.takeUnless { item.isOpen.value } ?: 0)
            if (changeAction(bean)) {
                item.isOpen.value = !item.isOpen.value
            }
        }
    }
}

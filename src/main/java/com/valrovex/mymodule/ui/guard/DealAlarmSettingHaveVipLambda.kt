/*
 * Each invocation creates a new, separate Compose boolean state that starts as false.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DealAlarmSettingHaveVipLambda : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)

    }
}

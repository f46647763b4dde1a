/*
 * A factory that returns a fresh observable payment-choice state, starting with Weixin selected
 * (true).
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GuardCenterPayWeixinChoiceInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}

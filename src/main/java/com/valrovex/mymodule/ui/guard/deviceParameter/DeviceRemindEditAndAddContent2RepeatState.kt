/*
 * Creates the initial repeat-count state from the edited item. It is null when there is no item,
 * and each invocation returns a separate state object.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal class DeviceRemindEditAndAddContent2RepeatState(private val chooseItem: WT1dRemindBean.DataBean?) : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> {
        return mutableStateOf(chooseItem?.remindRepeatNumber)
    }
}

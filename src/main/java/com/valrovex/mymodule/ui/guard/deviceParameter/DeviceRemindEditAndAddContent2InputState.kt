/*
 * Creates the initial content-text state for the reminder form from the edited item, or an empty
 * string when there is no item or content.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal class DeviceRemindEditAndAddContent2InputState(private val chooseItem: WT1dRemindBean.DataBean?) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(chooseItem?.content ?: "")
    }
}

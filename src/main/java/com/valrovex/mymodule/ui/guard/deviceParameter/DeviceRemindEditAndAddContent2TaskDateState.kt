/*
 * Creates the initial taskDate state from the edited item. A null value makes the choose row show
 * its placeholder until a selection is written.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal class DeviceRemindEditAndAddContent2TaskDateState(private val chooseItem: WT1dRemindBean.DataBean?) : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(chooseItem?.taskDate)
    }
}

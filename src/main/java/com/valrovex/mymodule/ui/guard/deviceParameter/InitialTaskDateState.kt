/*
 * Provides the starting repeat-days state from the chosen reminder's taskDate. Unlike the text
 * state, it stays null when no reminder is chosen.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valrovex.mymodule.bean.response.WT1dRemindBean

private class InitialTaskDateState(
    private val chooseItem: WT1dRemindBean.DataBean?,
) : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(chooseItem?.taskDate)
}

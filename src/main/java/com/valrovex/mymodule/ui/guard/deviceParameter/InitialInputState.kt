/*
 * Provides the starting state for the prompt text: the chosen reminder's content, or an empty
 * string when no reminder is chosen.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valrovex.mymodule.bean.response.WT1dRemindBean

private class InitialInputState(
    private val chooseItem: WT1dRemindBean.DataBean?,
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf(chooseItem?.content ?: "")
}

/*
 * Reads the prompt text and repeat-days state at call time and passes them to saveAction. Null
 * days are sent as an empty string.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

private class SaveRemindAction(
    private val saveAction: (String, String) -> Unit,
    private val input: MutableState<String>,
    private val taskDate: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val taskName = input.value
        val taskDateText = taskDate.value
        saveAction(taskName, taskDateText ?: "")
    }
}

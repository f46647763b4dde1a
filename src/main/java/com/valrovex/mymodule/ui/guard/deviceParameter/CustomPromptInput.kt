/*
 * Holds the custom prompt text field; the shown text and each edit both go through the shared
 * input state, so whoever owns that state sees every change.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.ui.view.ItemInputRow

internal class CustomPromptInput(
    private val input: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        val text = input.value
        // Edits longer than 10 characters, such as pasted text, are cut to their first 10 instead
        // of being rejected.
        ItemInputRow(
            title = "自定义提示语",
            placeholder = "请输入（限10字）",
            input = text,
            onValueChange = {
                input.value = it.take(10)
            },
        )
    }
}

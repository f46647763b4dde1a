/*
 * When invoked, reads the three form states at that moment and passes them to saveAction. A null
 * taskDate becomes "" and a null repeat count becomes 0, so saveAction never receives null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class DeviceRemindEditAndAddContent2SaveAction(
    private val saveAction: (content: String, remindDate: String, remindRepeatFrequency: Int) -> Unit,
    private val input: MutableState<String>,
    private val taskDate: MutableState<String?>,
    private val remindRepeatNumber: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        saveAction(input.value, taskDate.value ?: "", remindRepeatNumber.value ?: 0)
    }
}

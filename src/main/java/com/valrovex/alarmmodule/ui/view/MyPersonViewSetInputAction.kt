/*
 * Click action that replaces the input state's text with the bean's mes, so anything that reads
 * that state shows this message.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState

import com.valrovex.alarmmodule.bean.MessageListItemBean

internal class MyPersonViewSetInputAction(
    private val input: MutableState<String>,
    private val bean: MessageListItemBean
) : () -> Unit {

    override fun invoke() {
        input.value = bean.mes
    }
}

/*
 * Exposes loop-dial on/off as a Boolean, true only when open holds exactly "1".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class CircleCellSettingContentIsOpenLambda(private val open: MutableState<String>) : () -> Boolean {
    override fun invoke(): Boolean = open.value == "1"
}

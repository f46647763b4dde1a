/*
 * Supplies an observable Compose text state that starts with no characters.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// PageTwo 中 wifiPassword 状态的初始值工厂
private object WifiPasswordDefault : () -> MutableState<String> {
    /**
     * Each invoke builds a separate state object, never a shared one.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}

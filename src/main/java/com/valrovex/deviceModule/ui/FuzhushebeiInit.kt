/*
 * Each invocation returns a new state that starts with fixed, non-empty text, unlike the sibling
 * initializers' empty string.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FuzhushebeiInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("请选择")
    }
}

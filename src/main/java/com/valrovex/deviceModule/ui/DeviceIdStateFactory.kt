/*
 * Returns a new, independent MutableState set to an empty string each time it is invoked.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * MutableState 工厂
 * 用于创建状态对象
 */
internal object DeviceIdStateFactory : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}

/*
 * Supplies an observable Compose boolean state that starts as true.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// PageTwo 中 needPermission 状态的初始值工厂
private object NeedPermissionDefault : () -> MutableState<Boolean> {
    /**
     * Each invoke builds a separate state object, never a shared one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}

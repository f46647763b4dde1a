/*
 * Supplies an observable Compose boolean state that starts as false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// PageTwo 中 havePermission 状态的初始值工厂
private object HavePermissionDefault : () -> MutableState<Boolean> {
    /**
     * Each invoke builds a separate state object, never a shared one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

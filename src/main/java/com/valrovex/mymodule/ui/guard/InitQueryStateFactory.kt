/*
 * Each call creates a separate Compose boolean state that starts as true.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 初始化查询标志状态
 */
internal object InitQueryStateFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}

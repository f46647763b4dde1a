/*
 * Function object over the shared selected-index state that reads the state again on every call.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableIntState

/**
 * 返回当前所选长辈的下标。
 */
internal class CurrentIndexProvider(private val current: MutableIntState) : () -> Int {
    override fun invoke(): Int = current.intValue
}

/*
 * Supplies a fresh Boolean state that starts as true, usable as a state factory.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * LockIcCardPasswordAddFragment 的 mutableStateOf(true)（isFirst）。
 */
internal object IcCardIsFirst : () -> MutableState<Boolean> {
    /**
     * Each call builds a new state, so earlier states are not reused.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}

/*
 * Sets a new current index and resets the tab choice to 0.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

class TabIndexSelector(private val current:MutableState<Int>,private val tabChooseIndex:MutableState<Int>):(Int)->Unit{
    override fun invoke(index: Int) {
        current.value = index
        tabChooseIndex.value = 0
    }
}

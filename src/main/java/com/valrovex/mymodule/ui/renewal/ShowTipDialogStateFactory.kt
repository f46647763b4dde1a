/*
 * Creates a new observable Compose boolean state starting false; each invocation returns a
 * separate holder.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowTipDialogStateFactory: Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}

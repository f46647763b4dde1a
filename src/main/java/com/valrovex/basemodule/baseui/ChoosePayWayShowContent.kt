/*
 * Each invocation returns a new nullable Boolean state that starts at null, a third value besides
 * true and false.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ChoosePayWayShowContent : Function0<MutableState<Boolean?>> {
    override operator fun invoke() = mutableStateOf<Boolean?>(null)
}

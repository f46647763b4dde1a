/*
 * Reads the shared flag's current value on every call rather than capturing it once.
 */
package com.valrovex.mymodule.ui.setting

import androidx.compose.runtime.MutableState

class DisposeFlagReader(

    private val disposeDelegate: MutableState<Boolean>

) : () -> Boolean {

    override fun invoke(): Boolean {

        return disposeDelegate.value

    }

}

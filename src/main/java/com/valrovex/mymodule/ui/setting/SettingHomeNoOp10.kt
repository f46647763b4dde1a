/*
 * Shared singleton callback, and invoking it any number of times does nothing.
 */
package com.valrovex.mymodule.ui.setting

object SettingHomeNoOp10 : () -> Unit {

    override fun invoke() {

    }

}

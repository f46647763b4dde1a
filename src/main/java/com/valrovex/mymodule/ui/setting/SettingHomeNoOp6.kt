/*
 * Singleton function object whose invoke body is empty, so calls do nothing.
 */
package com.valrovex.mymodule.ui.setting

object SettingHomeNoOp6 : () -> Unit {

    override fun invoke() {

    }

}

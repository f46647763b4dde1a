/*
 * Function object that adapts the given callback and runs it on each invocation.
 */
package com.valrovex.mymodule.ui.setting

class GotoFamilyWifiSettingAction(

    private val onGotoFamilyWifiSetting: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoFamilyWifiSetting()

    }

}

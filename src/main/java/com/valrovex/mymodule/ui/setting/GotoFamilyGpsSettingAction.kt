/*
 * Function object that passes each invocation straight through to the given callback.
 */
package com.valrovex.mymodule.ui.setting

class GotoFamilyGpsSettingAction(

    private val onGotoFamilyGPSSetting: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoFamilyGPSSetting()

    }

}

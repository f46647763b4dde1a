/*
 * Function object that forwards each invocation straight to the given callback.
 */
package com.valrovex.mymodule.ui.setting

class GotoUnregisterAccountAction(

    private val onGotoUnregisterAccount: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoUnregisterAccount()

    }

}

/*
 * Function object that delegates every invocation directly to the callback passed in.
 */
package com.valrovex.mymodule.ui.setting

class GotoThirdAccountUnbindAction(

    private val onGotoThirdAccountUnbind: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoThirdAccountUnbind()

    }

}

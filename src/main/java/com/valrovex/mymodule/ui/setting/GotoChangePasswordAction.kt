/*
 * Function object that forwards each invocation unchanged to the supplied change-password
 * callback.
 */
package com.valrovex.mymodule.ui.setting

class GotoChangePasswordAction(

    private val onGotoChangePassword: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoChangePassword()

    }

}

/*
 * Function object that forwards each call to the supplied callback unchanged.
 */
package com.valrovex.mymodule.ui.setting

class GotoPrivacyPolicyAction(

    private val onGotoPrivacyPolicy: () -> Unit

) : () -> Unit {

    override fun invoke() {

        onGotoPrivacyPolicy()

    }

}

/*
 * Forwards each invoke to the guard-setting callback given at construction.
 */
package com.valrovex.mymodule.ui

class GuardSettingAction(private val gotoGuardSettingPage: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        gotoGuardSettingPage()
    }
}

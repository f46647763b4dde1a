/*
 * Binds navHostController to sipHandUpAction so the pair runs as a no-argument action.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController

class SipCallHandUpAction14(private val sipHandUpAction: (NavHostController) -> Unit, private val navHostController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        sipHandUpAction(navHostController)
    }

}

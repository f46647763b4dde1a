/*
 * Wraps a NavHostController as a no-argument function that pops the back stack when invoked, so it
 * can be passed wherever a plain callback is expected.
 */
package com.valrovex.mymodule.ui.guard

import androidx.navigation.NavHostController

internal class PopBackStackAction(private val navHostController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }
}

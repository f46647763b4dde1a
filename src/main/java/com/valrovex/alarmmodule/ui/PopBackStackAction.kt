/*
 * Back callback that pops the navigation controller's back stack and ignores the returned Boolean.
 */
package com.valrovex.alarmmodule.ui

import androidx.navigation.NavHostController

private class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

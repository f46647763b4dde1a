/*
 * Navigation action that pops the top destination off the given controller's back stack.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController

private class PopBackStackAction(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }

}

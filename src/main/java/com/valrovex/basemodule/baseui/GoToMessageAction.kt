/*
 * Wraps navigation to one care object's message screen as a no-argument callback for use as a
 * click handler.
 */
package com.valrovex.basemodule.baseui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MainNavigationJumpManage

class GoToMessageAction(
    private val navController: NavHostController,
    private val careObjectId: String
) : () -> Unit {
    override fun invoke() {
        MainNavigationJumpManage.goToMessPath(navController, careObjectId)
    }
}

/*
 * Callback that passes its string argument, with the navigation controller, to gotoImageShowPath.
 */
package com.valrovex.alarmmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage

internal class GotoImageShowAction(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(it: String) {
        AlarmNavigationJumpManage.gotoImageShowPath(navController, it)
    }
}

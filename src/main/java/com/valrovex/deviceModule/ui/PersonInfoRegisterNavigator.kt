/*
 * A suspend callback that navigates the given controller to the person info register route and
 * ignores the Boolean it receives.
 */
package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage

class PersonInfoRegisterNavigator(private val navController: NavHostController) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        MyNavigationJumpManage.gotoPersonInfoRegisterPath(navController)
    }
}

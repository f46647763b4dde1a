/*
 * Click handler that opens the rescue record screen for the view model's current care object.
 */
package com.valrovex.guardmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel

/**
 * 跳转救护记录页
 */
class MainMenuRescueRecordClick(private val navController: NavHostController, private val viewModel: MainMenuGuardViewModel):()->Unit {

    override fun invoke() {
        // A null care object id is passed as an empty string.
        MainNavigationJumpManage.goToRescueRecordPath(navController,viewModel.careObjectId.value ?: "")
    }

}

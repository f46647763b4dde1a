/*
 * Navigates to the media screen for the care object whose id is held in shared state, reading that
 * id each time the action is invoked.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * Intent：打开媒体页面。
 */
internal class MediaAction(
    private val navController: NavHostController,
    private val careObjectIdState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        MyNavigationJumpManage.gotoMediaFragment(navController, careObjectIdState.value)
    }
}

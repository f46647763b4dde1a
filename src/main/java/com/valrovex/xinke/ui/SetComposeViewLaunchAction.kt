/*
 * When invoked, it starts two coroutines in the activity's lifecycle scope through catchLaunch.
 * One runs the init block, which disables the little windows. The other reads the stored
 * isSipCallIn flag and opens the SIP screen with it and fromLittle "1".
 */
package com.valrovex.xinke.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.util.catchLaunch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class SetComposeViewLaunchAction(private val activity: MainActivity, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Neither launch waits for the other, so this code does not order window disabling against
        // navigation.
        activity.lifecycleScope.catchLaunch(block = SetComposeViewInitBlock(activity))
        activity.lifecycleScope.catchLaunch {
            var value = activity.sharePreferencesUtil.isSipCallIn.firstOrNull()
            // An empty flow or a null first value falls back to true before it is passed to
            // gotoSipPath.
            if (value == null) {
                value = true
            }
            MainNavigationJumpManage.gotoSipPath(navController, value, fromLittle = "1")
        }
    }
}

/**
 * Opening the call screen from the floating window hides the floating window.
 */
private class SetComposeViewInitBlock(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.disableLittleWindows()
    }
}

/*
 * Renders the notification dialog body with font scaling pinned to 1 while keeping the screen's
 * pixel density, so dialog text ignores the system font-size setting. Calling the instance inside
 * composition passes the shared dialog state, the activity and the nav controller on to
 * NotificationContent.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import com.valrovex.basemodule.message.msg.NotificationBean

internal class NotificationDialogContent(
    private val showDialog: MutableState<NotificationBean?>,
    private val activity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke() {
        // 对话框内固定字体缩放为 1，不跟随系统字体大小
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1.0f)
        ) {
            NotificationContent(
                showDialog,
                activity,
                navController
            )
        }
    }
}

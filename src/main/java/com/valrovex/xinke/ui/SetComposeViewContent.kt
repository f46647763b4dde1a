/*
 * Builds the activity's root Compose content: status-bar styling, the navigation graph, a
 * notification dialog and the notification-permission prompt. The dialog appears whenever the view
 * model's notification state holds a non-null value. The permission prompt appears only when four
 * conditions hold, among them the integer flag being 1 and an asynchronous settings check having
 * set a local state to true. Both prompt actions set that flag to 0, which removes the prompt on
 * the next recomposition. The companion helpers read and write MutableState values for this file
 * and for the settings check.
 */
package com.valrovex.xinke.ui

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.xinke.XkNavGraph
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalPermissionsApi::class)
internal class SetComposeViewContent(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val permissionState: MultiplePermissionsState,
    private val showRequest: Ref.ObjectRef<MutableState<Boolean>>,
    private val showNotification: MutableState<Int>
) {

    @Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()
        isSystemInDarkTheme()
        // The status-bar action is remembered per controller, so SideEffect reuses one instance
        // and applies it after every successful composition.
        SideEffect(
            remember(systemUiController) { SetComposeViewStatusBarAction(systemUiController) }
        )
        //初始化nav控制器
        activity.navHostController = navController
        XkNavGraph(navController)

        //显示通知消息对话框
        var showDialog = remember {
            activity.viewModel.showNotification
        }
        if (notificationValue(showDialog) != null) {
            // Dismiss requests go to SetComposeViewNoOpAction, and the dialog stays in composition
            // for as long as the state is non-null.
            Dialog(onDismissRequest = SetComposeViewNoOpAction) {
                NotificationDialogContent(showDialog, activity, navController)()
            }
        }

        var showNotificationState = remember{ mutableStateOf(false) }
        // Keyed on Unit, so the settings check runs once when this content enters composition and
        // not on recompositions. Until the check finishes, the prompt stays hidden because the
        // state starts as false.
        LaunchedEffect(Unit) {
            notificationSettingCheck(activity, showNotificationState)
        }
        val scope = rememberCoroutineScope()
        // Example: on API 33 with the permission missing, the settings check returning -1 and the
        // flag at 1, the prompt shows. If any one condition is false, it stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !permissionState.allPermissionsGranted
            && booleanValue(showNotificationState)
            && showNotification.value == 1
        ) {
            activity.RequestNotificationView(
                remember(permissionState) {
                    PermissionRequestAction(permissionState,showNotification)
                },
                RequestNotificationAction(scope,activity,showNotification)
            )
        }
    }
    companion object{
        /**
         * Public so that suspend helpers such as the settings check can write the state from
         * outside composition.
         */
        fun setBooleanValue(
            showNotification: MutableState<Boolean>,
            newState: Boolean
        ) {
            showNotification.value = newState
        }
        private fun booleanValue(showNotification: MutableState<Boolean>) =
            showNotification.value
        fun notificationValue(showNotification: MutableState<NotificationBean?>) =
            showNotification.value
    }
}

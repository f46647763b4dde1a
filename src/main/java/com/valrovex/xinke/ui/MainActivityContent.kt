/*
 * Builds the activity's root screen. It hands freeState to activity.startSipService and the
 * small-window flag to activity.observeShowLittleWindows, each once. While that flag is true it
 * shows a floating call window, and it sets up the notification permission request before filling
 * the screen with MainContent. The MutableStates created here are shared by reference with the
 * activity and MainContent, which read and write them.
 */
package com.valrovex.xinke.ui

import android.Manifest
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainActivityContent(activity:MainActivity) {
    val navController: NavHostController = rememberNavController()
    val freeState = remember{ mutableStateOf(false) }
    // The Unit key runs this once each time the composable enters composition, not on
    // recomposition. The activity gets the freeState object itself, so it can write to it.
    LaunchedEffect(key1 = Unit ){
        activity.startSipService(freeState)
    }
    // rememberSaveable keeps this flag across activity recreation. freeState and count use plain
    // remember, so they start again at false and 1.
    val  showLittleCallWindow:MutableState<Boolean> = rememberSaveable{ mutableStateOf(false) }
    LaunchedEffect(key1 = Unit) {
        activity.observeShowLittleWindows(showLittleCallWindow)
    }
    if (showLittleCallWindow.value) {
        FloatingCallWindow {
            // Builds the launch action for this activity and nav controller, then invokes it right
            // away inside the floating window.
            SetComposeViewLaunchAction(activity,navController)()
        }
    }
    val count = remember { mutableStateOf(1) }
    // Only POST_NOTIFICATIONS is requested. The callback receives the result map and passes it to
    // a handler built for this activity.
    val permissionState = rememberMultiplePermissionsState(listOf(Manifest.permission.POST_NOTIFICATIONS)
    ) {
        PermissionResultHandler(activity)(it)
    }
    Log.d("lisdf","permissionState.allPermissionsGranted"+permissionState.allPermissionsGranted)
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background ) {
        MainContent(activity,navController,permissionState,freeState,count)
    }
}

/**
 * The activity's root below the theme: the nav graph with its notification dialog and the
 * notification-permission prompt. freeState is the prompt's request flag and count the prompt
 * counter that SetComposeViewContent reads.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainContent(
    activity: MainActivity,
    navController: NavHostController,
    permissionState: MultiplePermissionsState,
    freeState: MutableState<Boolean>,
    count: MutableState<Int>
) {
    // Keyed on freeState, so the same ObjectRef survives recompositions. A new one is made only
    // when a different state object is passed in.
    val showRequest = remember(freeState) { Ref.ObjectRef<MutableState<Boolean>>().apply { element = freeState } }
    SetComposeViewContent(activity, navController, permissionState, showRequest, count)()
}

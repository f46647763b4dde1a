/*
 * Builds a device settings screen from the navigation arguments of the current back-stack entry:
 * care object id, IMEI, device type and iteration number. It asks the view model to query once,
 * then shows a top-bar scaffold whose list is built by DeviceParameterSettingLazyColumn from the
 * view model's visibility states and query result. The list and a dialog share the title, content
 * and showDialog states, so list items can fill in the text and open the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel

@Composable
fun OneDeviceParameterSettingFragment(
    navController:NavHostController,
    viewModel: OneDeviceParameterSettingFragmentViewModel = hiltViewModel(),
){

    // The view model's objects are captured once per composition lifetime, so replacing these
    // fields in the view model later would not reach this screen.
    val showHeartLinMin = remember {
        viewModel.showHeartLinMin
    }
    val showHeartError = remember {
        viewModel.showHeartError
    }
    val showTaiWan = remember {
        viewModel.showTaiWan
    }
    val showBaoshi = remember {
        viewModel.showBaoshi
    }
    val showLeaveHome = remember {
        viewModel.showLeaveHome
    }
    val showSleep = remember {
        viewModel.showSleep
    }
    val showLongTimeNotMove = remember {
        viewModel.showLongTimeNotMove
    }
    val showBloodCeliang = remember {
        viewModel.showBloodCeliang
    }

    val showBreathError = remember {
        viewModel.showBreathError
    }

    val queryBean = remember {
        viewModel.queryBean
    }

    // Only the dialog's dismiss handler here sets this back to false; the list builder receives it
    // and can set it to true after filling title and content.
    val showDialog = remember {
         mutableStateOf(false)
    }

    var title = remember {
        mutableStateOf("")
    }
    var content = remember {
        mutableStateOf("")
    }

    val careObjectId = remember {
        // Yields an empty string when there is no current entry, no arguments or no such key.
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectId", "")?:"")
    }

    val imei = remember {
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("imei", "")?:"")
    }

    val deviceType = remember {
        // Bundle.getInt returns 0 for a missing key, and the elvis operator also gives 0 when
        // there is no entry.
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getInt("deviceType")?:0)
    }
    val deviceIterationNumber = remember {
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber", "")?:"")
    }

    // Survives recreation so the initial query only runs once
    val initQuery = rememberSaveable {
        mutableStateOf(true)
    }

    // The Unit key starts the effect only when the composable first enters composition, and the
    // saved flag stops a repeat query after state restoration.
    LaunchedEffect(Unit) {
        if(initQuery.value){
            viewModel.startQuery(deviceType.value,deviceIterationNumber.value,careObjectId.value)
            initQuery.value = false
        }
    }

    val coroutineScope = rememberCoroutineScope()

    if (showDialog.value) {
        Dialog(onDismissRequest = { showDialog.value = false }) {
            // Keeps the screen density but fixes fontScale at 1, so the system font size setting
            // does not enlarge the dialog text.
            CompositionLocalProvider(LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f)) {
                // The function returns a composable lambda, which the trailing parentheses invoke
                // at once.
                OneDeviceParameterSettingSurfaceContent(
                    title,
                    content,
                    showDialog
                )()
            }
        }
    }

    // The device name comes from LbDeviceProperty for the type and iteration number, followed by a
    // fixed suffix.
    ScaffoldWithTopBar(
        title = LbDeviceProperty.getDeviceName(deviceType.value,deviceIterationNumber.value)+"设置",
        startCallBack = {
            navController.popBackStack()
        },
    ) {
        LazyColumn (
            content = {
             DeviceParameterSettingLazyColumn(
                 showHeartLinMin,
                 showHeartError,
                 showBreathError,
                 showTaiWan,
                 showBaoshi,
                 showLeaveHome,
                 showSleep,
                 showLongTimeNotMove,
                 showBloodCeliang,
                 title,
                 content,
                 showDialog,
                 coroutineScope,
                 viewModel,
                 careObjectId,
                 deviceType,
                 deviceIterationNumber,
                 queryBean,
                 navController,
                 imei
             )(this)
            }
        )
    }

}

@Preview(showBackground = true)
@Composable
fun OneDeviceParameterSettingFragmentPre(){
    // The preview shows only the theme with no content.
    XkAppTheme {
    }
}

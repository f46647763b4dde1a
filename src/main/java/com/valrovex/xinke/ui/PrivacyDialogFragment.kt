/*
 * Shows the privacy consent screen. PrivacyDialogFragment reads the view model's isAgree flow and
 * takes one of three paths: a loading animation while the value is unknown, navigation to the
 * version screen once it is true, or the consent UI when it is false. PrivacyDialogFragmentState
 * draws a full-screen background. It then chooses between two dialogs using a disagress boolean,
 * which it passes into both dialog contents. Link clicks go to the web route, and agreement runs
 * in a coroutine scope tied to the composition.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.xinke.viewModel.PrivacyViewModel
import kotlinx.coroutines.launch

/**
 * 隐私政策
 */
val PRIVACY_POLICY = "《隐私政策》"

/**
 * 用户协议
 */
val USER_URL ="《用户协议》"

/**
 * 隐私dialog
 */
@Composable
fun PrivacyDialogFragment(
    navController: NavHostController,
    model: PrivacyViewModel = hiltViewModel()
){
    val coroutineScope = rememberCoroutineScope()
    // The null initial value adds a third state, so "not known yet" is told apart from a real
    // false.
    val isAgree = model.isAgree.collectAsState(initial = null)

    // While the value is unknown, only the loading gif is drawn. The early return skips the
    // dialogs, so no consent prompt flashes before the real value arrives.
    if (isAgree.value == null){
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            GifImage(modifier = Modifier.align(Alignment.Center), resId = com.valrovex.basemodule.R.mipmap.img_loading)
        }
        return
    }
    if (isAgree.value == true){
        // Keying on isAgree.value makes the navigation run once when true is reached, not on every
        // recomposition.
        LaunchedEffect(key1 = isAgree.value) {
            MainNavigationJumpManage.gotoVersionPath(navController)
        }
    }else{
        // remember keeps the flag across recompositions. It starts false, so the privacy dialog is
        // shown first.
        val disagress = remember {
            mutableStateOf(false)
        }

        // The agree callback invokes PrivacyAgreeCoroutine(model)() inside coroutineScope.launch,
        // so the work runs in a coroutine that is cancelled when this composable leaves the
        // composition.
        PrivacyDialogFragmentState(
            navController = navController,
            disagress = disagress,
            jumpToWeb = {
                title, url ->
                MainNavigationJumpManage.gotoWebPath(navController,title = title, url = url)
            },
            agreeAction = {
                coroutineScope.launch { PrivacyAgreeCoroutine(model)() }

            }
        )
    }
}



@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyDialogFragmentState(
    navController: NavHostController,
    disagress : MutableState<Boolean>,
    jumpToWeb :(title: String, url: String) ->Unit,
    agreeAction :()-> Unit
){
    // The context is read outside the dialogs and handed down to both dialog contents.
    val context = LocalContext.current

    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painterResource(id = com.valrovex.loginModule.R.mipmap.background),
            "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
    }
    // When disagress is false the main privacy dialog is shown; when it is true the AlertDialog
    // holding PrivacyDialogFragmentState5Content replaces it.
    if (!disagress.value){
        // The empty onDismissRequest changes no state, so back presses and outside taps leave the
        // dialog open.
        Dialog(
            onDismissRequest = { },

            ) {
            //Dialog 内不缩放
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
            ) {
                // The provider above keeps the screen density but sets fontScale to 1. With a
                // system font scale of 1.3, a 16.sp text still measures 16 dp here.
                PrivacyDialogSurface(
                    context = context,
                    jumpToWeb = jumpToWeb,
                    disagress = disagress,
                    agreeAction = agreeAction,
                )()
            }
        }
    }else{
        // This uses the same density override and the same empty dismiss handler as the first
        // dialog.
        AlertDialog(
            onDismissRequest = { },
        ) {
            //Dialog 内不缩放
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
            ) {
                PrivacyDialogFragmentState5Content(context = context, disagress = disagress)()
            }
        }
    }
}
/**
 * Renders the disagress = true branch, which shows the AlertDialog.
 */
@Preview
@Composable
fun PrivacyDialogFragmentPre1(){
    XkAppTheme {
        PrivacyDialogFragmentState(
            navController = rememberNavController(),
            disagress = remember {
                mutableStateOf(true)
            },
            jumpToWeb = {sring,sring2->},
            agreeAction = {},
        )
    }
}

/**
 * Renders the disagress = false branch, which shows the main privacy dialog.
 */
@Preview
@Composable
fun PrivacyDialogFragmentPre2(){
    XkAppTheme {
        PrivacyDialogFragmentState(
            navController = rememberNavController(),
            disagress = remember {
                mutableStateOf(false)
            },
            jumpToWeb ={sring,sring2->},
            agreeAction = {},
        )
    }
}

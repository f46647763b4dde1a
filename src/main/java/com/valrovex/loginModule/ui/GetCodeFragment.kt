/*
 * Shows a phone-number form that requests a verification code and then moves to the code-entry
 * screen. The first composable reads the "title" and "type" arguments from the current back stack
 * entry and draws a top bar whose back and close actions both pop the back stack. It also wraps
 * the form in NetRequestView, driven by the view model's request status. The second, stateless
 * composable lays out the form, writes digit-only input into the shared liveAccount state and
 * fires getCode from the button. The first composable supplies that getCode, which asks the view
 * model for a code and passes a lambda that navigates with the same account and type.
 */
package com.valrovex.loginmodule.ui

import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.loginmodule.viewModel.PasswordViewModel

@Composable
fun GetCodeFragment(
    navController: NavHostController,
    passwordViewModel: PasswordViewModel = hiltViewModel()
) {
    // Remembered once so the same status holder is kept across recompositions; its value is read
    // where NetRequestView is called.
    val state = remember { passwordViewModel.requestStatus }
    // rememberSaveable keeps the typed number across configuration changes; it starts empty.
    val liveAccount = rememberSaveable { mutableStateOf("") }
    // Captured at first composition only; if there is no back stack entry or bundle, this holds
    // null, and each read below falls back to an empty string.
    val arguments = remember {
        mutableStateOf(navController.currentBackStackEntry?.arguments)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = arguments.value?.getString("title") ?: ""
        TopBar(title = title,
            startCallBack = {
                navController.popBackStack()
            }, endContent = {
                Image(painter = painterResource(R.mipmap.img_close_activity),
                    contentDescription = "返回",
                    modifier =
                    Modifier
                        .debouncedClickable {
                            navController.popBackStack()
                        }
                )
            })
        NetRequestView(
            navController,
            state.value,
            {}
        ) {
            // liveAccount.value and "type" are read when the button fires, not when this lambda is
            // built. Navigation happens only through the lambda handed to requestVerificationCode,
            // so when it runs depends on the view model.
            GetCodeFragment(navController, liveAccount, getCode = {
                passwordViewModel.requestVerificationCode(
                    liveAccount.value,
                    arguments.value?.getString("type") ?: ""
                ) {
                    LoginNavigationJumpManage.gotoInputCodePath(
                        navController,
                        liveAccount.value,
                        arguments.value?.getString("type") ?: ""
                    )
                }
            })
        }
    }
}

/**
 * Holds no state of its own: the caller owns liveAccount and decides what getCode does.
 */
@Composable
fun GetCodeFragment(
    navController: NavHostController,
    liveAccount: MutableState<String>,
    getCode: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(117.dp))
        // 手机号
        TextField(
            value = liveAccount.value,
            onValueChange = {
                if (TextUtils.isDigitsOnly(it)) {
                    liveAccount.value = it
                }
            },
            placeholder = { Text("请输入手机号") },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .background(color = Color.White),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                unfocusedIndicatorColor = Color(0xFFB5B5B5)
            )
        )
        Spacer(modifier = Modifier.height(80.dp))
        // Nothing here checks length or emptiness, so getCode can run with an empty number.
        DebounceButton(
            onClick = {
                getCode()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 33.dp)
        ) {
            Text("获取验证码")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RegisterGetCodePre() {
    XkAppTheme {
        // A fresh nav controller, local state and a no-op getCode let the form render without a
        // view model or network.
        GetCodeFragment(rememberNavController(), remember { mutableStateOf("") }) {}
    }
}

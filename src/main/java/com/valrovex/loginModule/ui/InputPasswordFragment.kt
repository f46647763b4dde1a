/*
 * Builds the Compose screen where the user sets a password after entering a phone number and
 * verification code. The outer composable reads the phone number and code from the navigation
 * arguments and owns both password states. It hands those states to the content composable, which
 * edits them in two masked fields. When the button is pressed, control comes back to the outer
 * lambda, which chooses between register and forgetPassword on the view model based on the "type"
 * argument.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.PasswordCheckView
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.normalClickable
import com.valrovex.loginModule.R
import com.valrovex.loginmodule.viewModel.LoginViewModel

@Composable
fun InputPasswordFragment(
    nav: NavHostController,
    loginViewModel: LoginViewModel = hiltViewModel()
) {
    // remember keeps the first requestStatus reference read from this view model across
    // recompositions, and status.value below is read on every composition.
    val requestStatus = remember {
        loginViewModel.requestStatus
    }


    // phone and code are taken from the current back stack entry and fall back to an empty string
    // when the argument or entry is missing, so the view model calls below never get null.
    val phone = nav.currentBackStackEntry?.arguments?.getString("phoneNumber") ?: ""
    val code = nav.currentBackStackEntry?.arguments?.getString("code") ?: ""
    //输入框
    val password1 = remember { mutableStateOf("") }
    // Both password states are held here, not in the content composable, so the submit lambda
    // reads whatever text the fields hold at click time; with plain remember they reset when the
    // screen is recreated.
    val password2 = remember { mutableStateOf("") }

    Column(
        Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar's start callback and the close image both pop the back stack, so either one
        // leaves this screen.
        TopBar(title = "设置密码", startCallBack = {
            nav.popBackStack()
        }) {
            Image(
                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_close_activity),
                contentDescription = "返回",
                modifier = Modifier.debouncedClickable { nav.popBackStack() }
            )
        }
        // NetRequestView is given the status value and two lambdas: an empty first one and the
        // password form as the last one.
        NetRequestView(
            navHostController = nav,
            status = requestStatus.value,
            { //flick回调

            },
            { //netSuccess回调
                // The trailing lambda becomes registerAction in the content composable, so the
                // button's click runs this branch.
                InputPasswordFragmentContent(password1, password2,) {
                    // "type" is read again when the button is clicked. Only an exact match with
                    // LoginConstance.registerCodeType registers; any other value, including a
                    // missing argument (null), goes to forgetPassword.
                    if (nav.currentBackStackEntry?.arguments?.getString("type") == LoginConstance.registerCodeType) {
                        loginViewModel.register(nav, phone, password1.value, password2.value, code)
                    } else {
                        loginViewModel.forgetPassword(
                            nav, phone, password1.value, password2.value, code
                        )
                    }
                }
            }
        )
    }
}


/**
 * Lays out a hint banner, two password fields that each have their own show/hide toggle, a
 * debounced submit button and a PasswordCheckView. The fields write straight into the MutableState
 * objects they are given, so the caller sees every keystroke.
 */
@Composable
fun InputPasswordFragmentContent(
    password1: MutableState<String>, password2: MutableState<String>,
    registerAction: () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF4DE))
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "密码由8~16位数字、大小写字母或符号组成，至少3种字符",
                color = Color(0xFFF57D3F),
                fontSize = 12.sp
            )
        }

        Spacer(modifier = Modifier.height(117.dp))

        // Each field has its own remembered FocusRequester, attached through its modifier, so a
        // tap can move focus to that exact field.
        val focusRequester = remember { FocusRequester() }
        val focusRequester2 = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // showImage controls only the first field: true shows plain text with the open-eye icon,
        // false masks it with PasswordVisualTransformation.
        var showImage by remember {
            mutableStateOf(false)
        }
        TextField(
            value = password1.value,
            onValueChange = {
                password1.value = it
            },
            modifier = Modifier
                .background(Color.White)
                .align(Alignment.CenterHorizontally)
                .focusRequester(
                    focusRequester
                )
                .clickable {
                    // Focus is cleared first and then requested for this field, so it takes focus
                    // even if the other field held it.
                    focusManager.clearFocus()
                    focusRequester.requestFocus()
                },
            placeholder = {
                Text(stringResource(id = R.string.input_the_password1))
            },
            trailingIcon = {
                Image(painter = painterResource(
                    id = if (showImage) com.valrovex.basemodule.R.mipmap.image_eye_open else com.valrovex.basemodule.R.mipmap.image_eye_close
                ), contentDescription = "",
                    Modifier
                        .normalClickable {
                            // Flipping the flag recomposes the field, which swaps the icon and the
                            // visual transformation together.
                            showImage = !showImage
                        }
                        .padding(10.dp))
            },
            visualTransformation = if (showImage) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent, // 聚焦时背景色
                unfocusedContainerColor = Color.Transparent, // 未聚焦时背景色
                disabledContainerColor = Color.Transparent, // 禁用时背景色
                unfocusedIndicatorColor = Color(0xFFB5B5B5)
            ),
        )


        Spacer(modifier = Modifier.height(30.dp))
        // showImage1 is separate from showImage, so revealing one field leaves the other masked.
        var showImage1 by remember {
            mutableStateOf(false)
        }
        // Only this field sets ImeAction.Done. No keyboardActions are given, so the form is
        // submitted only through the button below.
        TextField(
            value = password2.value,
            onValueChange = {
                password2.value = it
            },
            modifier = Modifier
                .background(Color.White)
                .align(Alignment.CenterHorizontally)
                .focusRequester(
                    focusRequester2
                )
                .clickable {
                    focusManager.clearFocus()
                    focusRequester2.requestFocus()
                },
            placeholder = {
                Text(stringResource(id = R.string.input_the_password2))
            },
            visualTransformation = if (showImage1) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            trailingIcon = {
                Image(painter = painterResource(
                    id = if (showImage1) com.valrovex.basemodule.R.mipmap.image_eye_open else com.valrovex.basemodule.R.mipmap.image_eye_close
                ), contentDescription = "",
                    Modifier
                        .normalClickable {
                            showImage1 = !showImage1
                        }
                        .padding(10.dp))
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent, // 聚焦时背景色
                unfocusedContainerColor = Color.Transparent, // 未聚焦时背景色
                disabledContainerColor = Color.Transparent, // 禁用时背景色
                unfocusedIndicatorColor = Color(0xFFB5B5B5)
            )
        )


        // weight(1f) takes the space left in the full-height Column, which pushes the button and
        // check view to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        //下一步
        DebounceButton(
            onClick = { registerAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)

        ) {
            Text(stringResource(id = com.valrovex.basemodule.R.string.over_register))
        }

        Spacer(modifier = Modifier.height(20.dp))
        // Only password1's state is passed, so the check view follows the first field as the user
        // types; the second field is not given to it.
        PasswordCheckView(passwordMute = password1)
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * The preview draws an empty theme and does not compose InputPasswordFragment, which needs a
 * NavHostController and a Hilt view model.
 */
@Preview
@Composable
fun InputPasswordFragmentPre() {
    XkAppTheme {
    }
}

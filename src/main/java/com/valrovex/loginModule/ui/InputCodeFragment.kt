/*
 * Drives the SMS verification-code screen. The stateful InputCodeFragment reads the type and phone
 * number from the current back stack entry, starts the view model's countdown, and wires the
 * verify and resend actions into the stateless InputCodeFragment. The stateless overload lays out
 * the title bar, the phone hint, the code boxes, the countdown or resend link, and the next
 * button. One MutableState holding the code is shared by the screen and
 * BaseVerificationCodeTextField, which accepts only digits, while VerificationCodeTextField draws
 * each box. When the password view model reports SUCCESS, the screen navigates or logs in and then
 * resets that status.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.loginmodule.viewModel.InputCodeViewModel
import com.valrovex.loginmodule.viewModel.PasswordViewModel

/**
 * Entry composable; both view models default to hiltViewModel(), so the countdown and request
 * states live in view models rather than in this composable.
 */
@Composable
fun InputCodeFragment(
    nav: NavHostController,
    viewModel: InputCodeViewModel = hiltViewModel(),
    passwordViewModel: PasswordViewModel = hiltViewModel()
) {
    // rememberSaveable keeps the typed code across recreation; the same state goes down to the
    // text field and is read again by the verify and navigation steps.
    val inputStr = rememberSaveable { mutableStateOf("") }
    val time = viewModel.time.asIntState()
    // Keyed on Unit, so the countdown starts once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startTimeEnd()
    }
    // Missing arguments fall back to empty strings rather than null.
    val type = nav.currentBackStackEntry?.arguments?.getString("type") ?: ""
    val phone = nav.currentBackStackEntry?.arguments?.getString("phoneNumber") ?: ""
    val view = LocalView.current
    // remember holds the view model's state object itself; reading its value later is what drives
    // recomposition.
    val status = remember {
        viewModel.requestStatus
    }
    val passwordNetWorkStatus = remember {
        passwordViewModel.requestStatus
    }
    // Re-runs each time the verification status changes; only SUCCESS acts, and it uses the code
    // currently held in inputStr.
    LaunchedEffect(key1 = passwordNetWorkStatus.value) {

        if (passwordNetWorkStatus.value == NetWorkStatusEnum.SUCCESS) {
            //请求成功

            if (type == LoginConstance.forgetPasswordType || type == LoginConstance.registerCodeType) {
                //跳转页面

                LoginNavigationJumpManage.gotoSetPasswordPath(nav, phone, inputStr.value, type)
            } else if (type == LoginConstance.loginCodeType) {
                //登录

                viewModel.startMesLogin(nav, phone, inputStr.value)
            }
            // Resetting to INIT changes the effect key again, so a later SUCCESS from another
            // verify call fires this effect instead of looking like no change.
            passwordNetWorkStatus.value = NetWorkStatusEnum.INIT
        }

    }

    // Hands the current countdown value to the stateless overload, which uses it to choose between
    // the countdown text and the resend link.
    InputCodeFragment(
        nav,
        status, time = time.value, inputStr,
        nextOption = {
            if (inputStr.value.length == 6) {
                // Reached only with exactly six characters; shorter input takes the toast branch
                // below.
                passwordViewModel.verifyVerificationCode(phone, inputStr.value, type)
            } else {
                emoToast(view, "请输入验证码")
            }
        },
        reSend = {
            passwordViewModel.requestVerificationCode(
                phone,
                nav.currentBackStackEntry?.arguments?.getString("type") ?: ""
            ) {
                // The lambda given to requestVerificationCode sets the countdown back to 150 and
                // restarts it, which hides the resend link while the value stays above zero.
                viewModel.time.value = 150
                viewModel.startTimeEnd()
            }
        })
}

/**
 * Stateless layout: all state arrives as parameters, so the previews can render it with fixed
 * values.
 */
@Composable
fun InputCodeFragment(
    nav: NavHostController,
    request: MutableState<NetWorkStatusEnum>,
    time: Int,
    inputStr: MutableState<String>,
    nextOption: () -> Unit,
    reSend: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // Both the bar's back callback and the close icon pop the back stack.
        TopBar(title = "填写验证码", {
            nav.popBackStack()
        }, startContent = {
            Image(
                painter = painterResource(R.mipmap.img_close_activity),
                contentDescription = "返回",
                modifier = Modifier.debouncedClickable {
                    nav.popBackStack()
                }
            )
        })
        // NetRequestView receives the request status and wraps all of the form content.
        NetRequestView(
            navHostController = nav,
            status = request.value,
            retryAction = {

            },
        ) {
            Column {
                Spacer(modifier = Modifier.height(60.dp))
                // The phone number is read again from the back stack arguments here rather than
                // passed in as a parameter.
                Text(
                    text = "已发送短信验证码到 ${nav.currentBackStackEntry?.arguments?.getString("phoneNumber") ?: ""}",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 14.sp
                )

                VerificationCodeTextField(
                    modifier = Modifier.padding(top = 60.dp),
                    inputStr = inputStr
                )

                // Any positive time shows the grey countdown; zero or below swaps it for the
                // orange resend link, which runs reSend.
                if (time > 0) {
                    Text(
                        text = "${time}秒后重新发送",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 20.dp),
                        color = Color(0xFFB5B5B5),
                        fontSize = 14.sp
                    )
                } else {
                    Text(
                        text = "重新发送",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 20.dp)
                            .debouncedClickable {
                                reSend()
                            },
                        color = Color(0xFFFF8F2D),
                        fontSize = 14.sp
                    )
                }

                // The button only calls nextOption; in the stateful overload that lambda checks
                // the code length before verifying.
                DebounceButton(
                    onClick = {
                        nextOption()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 58.dp, start = 33.dp, end = 33.dp)
                ) {
                    Text("下一步")
                }
            }
        }

    }
}

/**
 * Preview with INIT status and a time of 0, so the resend link is shown instead of the countdown.
 */
@Preview
@Composable
fun InputCodeFragmentPre() = XkAppTheme {
    InputCodeFragment(nav = rememberNavController(), mutableStateOf(NetWorkStatusEnum.INIT), 0,
        mutableStateOf(""),
        {

        }, {

        }
    )
}

@Preview(showBackground = true)
@Composable
fun InputCodeFragmentPre1() = XkAppTheme {
    // LOADING_Dialog with 150 previews the loading state during a running countdown.
    InputCodeFragment(
        nav = rememberNavController(),
        request = mutableStateOf(NetWorkStatusEnum.LOADING_Dialog)
        , 150,
        mutableStateOf(""), {

        }, {

        })
}

/**
 * Generic code input: one BasicTextField whose decoration draws maxLength boxes through codeBox,
 * and the default inner text field is never placed. codeBox receives the full current text and
 * each box index, so it alone decides what each box shows.
 */
@Composable
fun BaseVerificationCodeTextField(
    modifier: Modifier = Modifier,
    maxLength: Int = 6,
    inputStr: MutableState<String>,
    codeBox: @Composable RowScope.(maxLength: Int, index: Int, inputStr: String) -> Unit,
) {

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Requests focus once on entry; the onFocusChanged handler below then shows the keyboard.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    BasicTextField(
        value = inputStr.value,
        onValueChange = { text: String ->
            if (text.length <= maxLength && text.all { it.isDigit() }) {
                // Edits that are longer than maxLength or contain any non-digit are dropped, so
                // the state keeps its previous value; pasting "12a4", for example, leaves the text
                // unchanged.
                inputStr.value = text
                // Typing the last digit clears focus, and the focus handler then hides the
                // keyboard.
                if (text.length == maxLength) focusManager.clearFocus()
            }
        },
        modifier = modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged(remember(keyboardController) {
                { focusState: FocusState ->
                    if (focusState.isFocused) keyboardController?.show()
                    else keyboardController?.hide()
                }
            })
            .wrapContentHeight(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One codeBox call per position, for example six calls with the default maxLength
                // of 6.
                repeat(maxLength) { index ->
                    codeBox(maxLength, index, inputStr.value)
                }
            }
        }
    )
}

/**
 * Six-box code input that highlights the next empty position and shows each digit entered so far.
 */
@Composable
fun VerificationCodeTextField(
    modifier: Modifier,
    inputStr: MutableState<String>
) {

    // The box whose index equals the text length is the next one to fill. With "123" typed, index
    // 3 gets the pink border; with all six digits typed, no index reaches 6, so no box is
    // highlighted.
    return BaseVerificationCodeTextField(modifier, maxLength = 6, inputStr = inputStr) { maxLength, index, inputStr ->

        val isFocused = inputStr.length == index
        // Positions past the end of the text get null and stay empty.
        val char = when {
            index >= inputStr.length -> null
            else -> inputStr[index].toString()
        }
        val borderColor = if (isFocused) Color(0xFFff5475)
        else Color(0xFFeeeeef)
        // weight(1f) gives every box an equal share of the row width left over after the spacers.
        Box(
            modifier = Modifier
                .border(width = 1.dp, shape = RoundedCornerShape(4.dp), color = borderColor)
                .weight(1f)
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            char?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        }
        // Skips the spacer after the last box, so six boxes get five spacers between them.
        if (index == maxLength - 1) return@BaseVerificationCodeTextField
        Spacer(modifier = Modifier.width(16.dp))
    }
}

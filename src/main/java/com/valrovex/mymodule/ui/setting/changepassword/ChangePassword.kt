/*
 * Lets the user request a verification code for the phone number shown and submit it before moving
 * on to set a new password. Screen state comes from the view model's state holder, user actions go
 * out as intents through its action function, and one-off events either show a toast or drive a
 * single tip dialog whose content is a remembered MutableStateFlow. A LOADING event sets the flow
 * and shows the dialog. FAILED and SUCCESS swap its status, wait one second and dismiss it, and
 * SUCCESS then hands the typed code to onGotoSetNewPassword.
 */
package com.valrovex.mymodule.ui.setting.changepassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.theme.purple40
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.stateholder.setting.changepassword.VerificationCodeEvent
import com.valrovex.mymodule.stateholder.setting.changepassword.VerificationCodeIntent
import com.valrovex.mymodule.stateholder.setting.changepassword.VerificationCodeState
import com.valrovex.mymodule.stateholder.setting.changepassword.VerifyAuthCodeState
import com.valrovex.mymodule.viewModel.setting.changepassword.VerificationCodeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  输入验证页面
 */
@Composable
fun ChangePassword(
    onBack: () -> Unit = {},
    onGotoSetNewPassword: (verifyCode: String) -> Unit = {}
) {
    // hiltViewModel returns the view model from the current ViewModelStoreOwner, so its state
    // holder persists across recompositions instead of being rebuilt on each one.
    val viewModel: VerificationCodeViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle owner is at least STARTED, so
    // the state stops updating while the screen is in the background.
    val screenState by viewModel.verificationCodeStateHolder.screenState.collectAsStateWithLifecycle(
        lifecycleOwner = LocalLifecycleOwner.current
    )
    // action is the single entry point for intents such as requesting or verifying a code.
    val action = viewModel.verificationCodeStateHolder.action
    // event is collected in the LaunchedEffect below for one-off reactions, rather than read as
    // screen state.
    val event = viewModel.verificationCodeStateHolder.event

    // Held with remember rather than rememberSaveable, so it survives recomposition but not
    // recreation of the composition; this is the value submitted and later passed on.
    var verifyCodeText by remember { mutableStateOf("") }

    val view = LocalView.current

    // Starts as Loading so the dialog has content even before the first event, and is remembered
    // so the dialog and the event handlers share one flow.
    val tipStatus = remember {
        MutableStateFlow<XkTipStatus>(XkTipStatus.Loading("校验中..."))
    }
    // The dialog is built once from the host view and given tipStatus, so the handlers change its
    // status through the flow instead of creating a new dialog.
    val modal = remember {
        view.xkTip(status = tipStatus)
    }
    // Keyed on Unit, so the effect is set up once; onDispose dismisses the dialog when the screen
    // leaves composition.
    DisposableEffect(key1 = Unit) {
        onDispose {
            modal.dismiss()
        }
    }

    // Events are handled one at a time, so the one-second delays in FAILED and SUCCESS hold back
    // any later event until the dialog is dismissed.
    LaunchedEffect(event) {
        event.collect { event ->
            when (event) {
                is VerificationCodeEvent.ShowToast -> {
                    view.emoToast(event.msg)
                }

                is VerificationCodeEvent.State -> {
                    when (event.state) {
                        VerifyAuthCodeState.FAILED -> {
                            // The dialog is expected to be open from a prior LOADING event; this
                            // replaces its loading content with the error image and text.
                            tipStatus.value = XkTipStatus.Error("校验失败", R.mipmap.img_warning)
                            //等一秒再关掉窗口
                            delay(1000)
                            // Runs after the 1000 ms pause so the failure message stays visible
                            // for that second.
                            modal.dismiss()
                        }

                        VerifyAuthCodeState.LOADING -> {
                            tipStatus.value = XkTipStatus.Loading("校验中...")
                            // The status is set before show() so the dialog never opens with a
                            // stale Error or Done status from an earlier attempt.
                            modal.show()
                        }

                        VerifyAuthCodeState.SUCCESS -> {
                            tipStatus.value = XkTipStatus.Done("校验成功", R.mipmap.img_green_right)
                            //等一秒再关掉窗口
                            delay(1000)
                            modal.dismiss()
                            // Reads the field's value at the moment the event arrives, after the
                            // dialog has already closed.
                            onGotoSetNewPassword.invoke(verifyCodeText)
                        }
                    }
                }
            }

        }
    }

    ScaffoldWithTopBar(
        title = "修改密码",
        startCallBack = onBack,
        
    ) {
        // Dismiss draws nothing inside the scaffold; Show carries the phone number and the resend
        // countdown used below.
        when (val state = screenState) {
            is VerificationCodeState.Dismiss -> {

            }

            is VerificationCodeState.Show -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "手机号码",
                            color = Color.Black,
                            fontSize = 15.sp,
                        )
                        // The weighted spacer takes the free width, placing the phone number after
                        // the label at the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = state.phone,
                            color = Color(0xFF333333),
                            fontSize = 15.sp
                        )
                    }

                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color(0xFFEFEFEF),
                    )

                    Row(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val focusManager = LocalFocusManager.current
                        // onValueChange rejects the whole edit when it is longer than 6 characters
                        // or contains any non-digit. For example, pasting "12a4" leaves the
                        // previous text unchanged. An empty string passes the all() check, so
                        // clearing the field is allowed. Reaching exactly 6 digits clears focus.
                        BasicTextField(
                            value = verifyCodeText,
                            onValueChange = {
                                if (it.length > 6) {
                                    return@BasicTextField
                                } else {
                                    val isNumber = it.all { char -> char.isDigit() }
                                    if (!isNumber) {
                                        return@BasicTextField
                                    } else {
                                        verifyCodeText = it
                                        if (it.length == 6) {
                                            focusManager.clearFocus()
                                        }
                                    }
                                }
                            },
                            textStyle = TextStyle(
                                color = textCommon,
                                fontSize = 15.sp,
                                textAlign = TextAlign.Start
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(purple40),
                            decorationBox = { innerTextField ->
                                if (verifyCodeText.isBlank()) {
                                    // The hint is drawn only while the text is blank;
                                    // innerTextField is still called afterwards so the cursor and
                                    // the entered text appear.
                                    Text(
                                        text = "请输入验证码",
                                        color = Color(0xFFB5B5B5),
                                        fontSize = 15.sp
                                    )
                                }
                                innerTextField()
                            }
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // A countdown of 0 enables the button. With a countdown of 45, for
                        // example, the label reads "45s后重试" in grey and taps are ignored.
                        val canClick = state.countdown == 0
                        Text(
                            text = if (state.countdown > 0) {
                                "${state.countdown}s后重试"
                            } else {
                                "发送验证码"
                            },
                            modifier = Modifier.debouncedClickable(
                                clickable = canClick
                            ) {
                                // Requests a new code; this screen only sends the intent, and any
                                // new countdown arrives through screenState.
                                action.invoke(
                                    VerificationCodeIntent.GetVerificationCode
                                )
                            },
                            color = Color(if (state.countdown > 0) 0xFFB5B5B5 else 0xFFFF8F2D),
                            fontSize = 15.sp,
                        )
                    }

                    // In the Column, the weight takes the leftover height, which pushes the
                    // confirm button to the bottom.
                    Spacer(modifier = Modifier.weight(1f))

                    // Submits whatever digits are present, including fewer than 6; no length check
                    // is made here.
                    DebounceButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                            .height(48.dp),
                        onClick = {
                            action.invoke(VerificationCodeIntent.VerifyAuthCode(verifyCodeText))
                        }
                    ) {
                        Text(text = "确定")
                    }
                }
            }
        }
    }
}


@Preview
@Composable
private fun ChangePasswordPreview() {
    // Uses the default no-op callbacks for both navigation parameters.
    ChangePassword()
}

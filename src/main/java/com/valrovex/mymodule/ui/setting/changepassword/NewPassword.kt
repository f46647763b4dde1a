/*
 * Shows the set-new-password screen and reports the outcome of the update request back to the
 * caller. The public composable gets a Hilt view model, takes its action callback and event
 * stream, and passes the action down to a private composable that holds the two password inputs
 * and the submit button. Submitting sends one UpdatePassword intent carrying both entries and the
 * authCode. Results come back as events that drive a single reused tip overlay, a toast, or the
 * onUpdateSuccess callback. Because the tip is built once, its status flow must be set before
 * show() is called.
 */
package com.valrovex.mymodule.ui.setting.changepassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.PasswordCheckView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tip.XkTipStatus
import com.valrovex.basemodule.baseui.tip.xkTip
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.normalClickable
import com.valrovex.mymodule.stateholder.setting.changepassword.NewPasswordEvent
import com.valrovex.mymodule.stateholder.setting.changepassword.NewPasswordIntent
import com.valrovex.mymodule.stateholder.setting.changepassword.UpdatePasswordState
import com.valrovex.mymodule.ui.view.ItemInputRow
import com.valrovex.mymodule.viewModel.setting.changepassword.NewPasswordViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus

/**
 * 设置新密码
 */

@Composable
fun NewPassword(authCode: String = "", onBack: () -> Unit = {}, onUpdateSuccess: () -> Unit = {}) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so each
    // recomposition gets the same view model and state holder rather than a new one.
    val vm: NewPasswordViewModel = hiltViewModel()
    val action = vm.newPasswordStateHolder.action
    val event = vm.newPasswordStateHolder.event
    val view = LocalView.current
    // Remembered so the same flow survives recomposition. xkTip is given this flow once, and later
    // writes to tipStatus.value change what the tip shows. It starts as Loading, and the LOADING
    // state sets it back to Loading before calling show().
    val tipStatus = remember {
        MutableStateFlow<XkTipStatus>(
            XkTipStatus.Loading(text = "请稍后..."),
        )
    }
    // Built once and bound to tipStatus; after this it is only shown or dismissed, and show() is
    // called only from the LOADING branch below.
    var tip = remember {
        view.xkTip(
            status = tipStatus
        )
    }
    // Keyed on Unit so it is set up once. When this screen leaves the composition, it dismisses
    // the tip whatever status the tip last had.
    DisposableEffect(Unit) {
        onDispose {
            tip.dismiss()
        }
    }
    // Collection restarts only if the event object itself changes. Events are handled one at a
    // time in arrival order, so a suspension inside a branch holds back every later event.
    LaunchedEffect(key1 = event) {
        event.collect { event ->
            when (event) {
                is NewPasswordEvent.ShowToast -> {
                    view.emoToast(event.msg)
                }
                is NewPasswordEvent.State -> {
                    when (event.state) {
                        UpdatePasswordState.FAILED -> {
                            tipStatus.value = XkTipStatus.Error(text = "修改失败", icon = R.mipmap.img_warning)
                            // Keeps the error visible for 1000 ms before dismissing. The collector
                            // stays suspended during this second, so no later event is handled
                            // until after the dismiss.
                            delay(1000L)
                            tip.dismiss()
                        }
                        // After a failure, the flow still holds the Error status. Without this
                        // reset, a retry would reopen the tip showing the old failure text.
                        UpdatePasswordState.LOADING -> {
                            tipStatus.value = XkTipStatus.Loading(text = "请稍后...")
                            tip.show()

                        }
                        // Closes the tip without switching it to a success status. The success
                        // message is instead posted on the default EventBus as an
                        // EventBusDealToast, and then the caller's onUpdateSuccess runs.
                        UpdatePasswordState.SUCCESS -> {
                            tip.dismiss()
                            EventBus.getDefault().post(EventBusDealToast("修改密码成功，请重新登陆"))
                                onUpdateSuccess.invoke()
                        }
                        else -> {}
                    }
                }
            }

        }
    }
    // This call resolves to the private composable declared below, not to the view model class of
    // the same name.
    NewPasswordViewModel(onBack = onBack, action = action, authCode = authCode)
}

/**
 * Gets only callbacks and authCode, never the view model, which is why the preview can render it
 * with no-op lambdas. All input text and visibility flags live in remember here, so they are lost
 * if this composable leaves the composition.
 */
@Composable
private fun NewPasswordViewModel(
    onBack: () -> Unit,
    action: (NewPasswordIntent) -> Unit,
    authCode: String,
) {
    ScaffoldWithTopBar(
        title = "设置新密码",
        startCallBack = onBack,
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xfffff4de))
                    .padding(15.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // This is only a hint. The length and character-kind rules it states are not
                // checked anywhere in this file.
                Text(
                    text = "密码由8~16位数字、大小写字母或符号组成，至少3种字符",
                    color = Color(0xfff57d3f),
                    fontSize = 12.sp
                )
            }
            //密码
            val password1 = remember {
                // Kept as the MutableState object rather than a delegated value, because
                // PasswordCheckView below receives the state itself instead of a string snapshot.
                mutableStateOf("")
            }
            var password1vis by remember {
                // False at start, so the field begins masked by PasswordVisualTransformation.
                mutableStateOf(false)
            }
            //密码栏
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The 35 dp end padding leaves room for the eye icon, which the Box aligns to
                // CenterEnd on top of the field.
                ItemInputRow(
                    Modifier.padding(end = 35.dp),
                    title = "密码",
                    placeholder = "请输入",
                    input = password1.value,
                    keyOption = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    visualTransformation = if (password1vis)
                        VisualTransformation.None else PasswordVisualTransformation(),
                    onValueChange = { password1.value = it },
                )
                // A tap flips password1vis, which switches both this icon and the field's visual
                // transformation in the same recomposition. The entered text is unchanged.
                Image(
                    painter = if (password1vis) painterResource(id = R.mipmap.image_eye_open) else painterResource(
                        id = R.mipmap.image_eye_close
                    ),
                    contentDescription = "眼睛",
                    Modifier
                        .normalClickable { password1vis = !password1vis }
                        .align(Alignment.CenterEnd)
                        .padding(15.dp)
                )
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0xffefefef))
            // Split into value and setter, unlike password1, because only this composable reads
            // and writes it.
            val (password2, setPassword2) = remember {
                mutableStateOf("")
            }
            var password2vis by remember {
                mutableStateOf(false)
            }
            //确认密码栏
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                ItemInputRow(
                    Modifier.padding(end = 35.dp),
                    title = "确认密码",
                    placeholder = "请输入",
                    input = password2,
                    keyOption = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    visualTransformation = if (password2vis)
                        VisualTransformation.None else PasswordVisualTransformation(),
                    onValueChange = { setPassword2.invoke(it) },
                )
                Image(
                    painter = if (password2vis) painterResource(id = R.mipmap.image_eye_open) else painterResource(
                        id = R.mipmap.image_eye_close
                    ),
                    contentDescription = "眼睛",
                    Modifier
                        .normalClickable {
                            password2vis = !password2vis
                        }
                        .align(Alignment.CenterEnd)
                        .padding(15.dp)
                )
            }
            // Takes the Column's leftover height, pushing the button and the check view below it
            // toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Sends both entries exactly as typed, plus authCode. This screen neither compares
            // them nor checks the rules, so empty or mismatched input still produces an
            // UpdatePassword intent.
            DebounceButton(
                onClick = {
                    action.invoke(
                        NewPasswordIntent.UpdatePassword(
                            newPassword = password1.value, confirmPassword = password2,
                            authCode = authCode
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                    .height(48.dp),
                content = {
                    Text(text = "确定修改", fontSize = 16.sp)
                }
            )
            // Placed under the button and given the password1 state object, so it reads the same
            // value the first field edits.
            PasswordCheckView(passwordMute = password1)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Draws a fixed 150 by 110 dp translucent rounded card, centred on a full-screen Box, with a check
 * icon and two lines of text. It takes no parameters, so callers cannot change its text.
 */
@Composable
private fun ChangePasswordSuccessDialog() {
    // 全屏布局，内容居中
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .size(width = 150.dp, height = 110.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color.Black.copy(alpha = 0.6f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 绿色对勾图标
            Image(
                painter = painterResource(R.mipmap.img_green_right),
                contentDescription = "success",
                modifier = Modifier.size(23.dp), // 图标大小
                contentScale = ContentScale.Fit
            )
            // 修改成功文字
            Text(
                text = "修改密码成功",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 15.sp
            )
            // 重新登录提示
            Text(
                text = "重新登录",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}

@Preview
@Composable
private fun NewPasswordPreview() {
    // Renders the inner form with no-op callbacks and a sample authCode, so the preview needs no
    // Hilt view model or event stream.
    NewPasswordViewModel(onBack = {}, action = {  }, authCode = "23")
}

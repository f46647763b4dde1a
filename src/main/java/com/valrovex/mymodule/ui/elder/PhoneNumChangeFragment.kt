/*
 * Compose screen for changing a phone number, with all of its input and request state held in the
 * injected view model. The two text fields write straight into the view model, and the code label
 * calls sendCode. The confirm button opens a warning dialog, and only the dialog's confirm action
 * calls submit. A loading overlay appears while a request is flagged. When postSuccess becomes
 * non-empty, the screen hands that value to onBack.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.InputTextField
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.PhoneNumChangeViewModel

@Composable
fun PhoneNumChangeFragment(onBack: (String?) -> Unit, model: PhoneNumChangeViewModel = hiltViewModel()) {
    // The State object is remembered and read through delegation, so every change to its value
    // recomposes this function and restarts the effect keyed on it.
    val postSuccess by remember { model.postSuccess }
    // Runs on first composition and again each time postSuccess changes. A value already present
    // on entry closes the screen at once, and a later value equal to the current one does not fire
    // again.
    LaunchedEffect(postSuccess) {
        if (!model.postSuccess.value.isNullOrEmpty()) {
            // onBack gets a non-empty string on success, while the top-bar back action passes
            // null, so the caller can tell the two apart.
            onBack(model.postSuccess.value)
        }
    }
    ScaffoldWithTopBar(Color.White, "更换手机号", startCallBack = { onBack(null) }) {
        Column(modifier = Modifier.padding(start = 32.dp, end = 32.dp)) {
            SpacerShow(height = 50.dp)
            Column {
                // Each keystroke assigns the text directly to the view model, which re-supplies it
                // as text. The field only changes on screen because that property is observable.
                InputTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 50.dp),
                    text = model.phoneNumInputStr,
                    hint = "请输入手机号",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = { newPhoneNum ->
                        model.phoneNumInputStr = newPhoneNum
                    }
                )
                HorizontalDivider()
            }
            SpacerShow(height = 20.dp)
            Column {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) makes the field take the width left over after the code label in
                    // the same row.
                    InputTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 50.dp)
                            .weight(1.0f),
                        text = model.codeInputStr,
                        hint = "请输入验证码",
                        onValueChange = {
                            model.codeInputStr = it
                        }
                    )
                    // A non-negative codeStatus is shown as a countdown in grey, so 42 renders as
                    // "42s". A negative value shows the request label in orange. The click is
                    // debounced and calls sendCode in both states.
                    Text(
                        if (model.codeStatus >= 0) "${model.codeStatus}s" else "获取验证码",
                        modifier = Modifier.debouncedClickable { model.sendCode() },
                        color = if (model.codeStatus >= 0) color_8b else Color(0xFFFF8F2D),
                        fontSize = 16.sp
                    )
                }
                HorizontalDivider()
            }
            SpacerShow(height = 60.dp)

            // The current View serves as the host that emoDialog is attached to.
            val context = LocalView.current
            // The button only opens the confirmation dialog. submit runs only if the user
            // confirms, and the modal is dismissed afterwards either way.
            DebounceButton(
                onClick = {
                    context.emoDialog(
                        maskTouchBehavior = MaskTouchBehavior.None,
                        horEdge = 38.dp,
                        radius = 14.dp
                    ) { modal ->
                        WarningAlertDialog(
                            message = "更换手机号后，您绑定的监护手表/跌倒报警器等设备通话白名单会同步更新，是否确认更换？？",
                            onSure = {
                                model.submit()
                                modal.dismiss()
                            },
                            onCancel = {
                                modal.dismiss()
                            }
                        )
                    }.show()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { },
                shape = ButtonDefaults.elevatedShape,
                colors = ButtonDefaults.buttonColors(containerColor = btnYellow, contentColor = textCommon),
            ) {
                Text(text = "确定更换")
            }
        }

        // The overlay is composed after the form inside the scaffold content, so it draws above
        // the form while requestDialogShow is non-empty.
        if(model.requestDialogShow.isNotEmpty()){
            LoadingDialog()
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun PhoneNumChangeFragment() {
    // The preview passes a no-op onBack and relies on the default hiltViewModel argument.
    PhoneNumChangeFragment(onBack = {})
}

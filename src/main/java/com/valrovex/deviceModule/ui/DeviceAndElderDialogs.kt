package com.valrovex.deviceModule.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel
import kotlinx.coroutines.CoroutineScope

// The bodies of the binding screen's dialogs.

// Shown once the user agrees to take over a device another family or organisation installed:
// the bind is sent once, affirmed, while the dialog says so. dispose keeps it from being sent
// twice.
@Composable
internal fun bindDeviceDialogContent(
    dispose: MutableState<Boolean>,
    viewModel: BindDeviceViewModel,
    view: View,
    context: Context,
    scope: CoroutineScope
) {
    LaunchedEffect(Unit) {
        if (!dispose.value) {
            dispose.value = true
            viewModel.registerBind = 1
            viewModel.deviceBean.affirmBind = 1
            viewModel.bindDevice()
        }
    }
    DialogBody { Text("正在绑定中，请稍后...", fontSize = 15.sp) }
}

// Shown while the forced bind scans for the reset device; the scan's callbacks close it.
@Composable
internal fun bindDeviceDialogContent(viewModel: BindDeviceViewModel) {
    DialogBody {
        CircularProgressIndicator()
        Text("请将设备重置，正在搜索设备...", Modifier.padding(top = 15.dp), fontSize = 15.sp)
    }
}

@Composable
internal fun haveBindDialogContent(
    deviceName: String,
    elderName: String,
    bindDevice: () -> Unit,
    gotoCare: () -> Unit,
    cancel: () -> Unit
) {
    DialogBody {
        Text("该${deviceName}已绑定长者${elderName}，您可以关注该长者，或重新绑定", fontSize = 15.sp)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(cancel) { Text("取消") }
            TextButton(gotoCare) { Text("关注长者") }
            TextButton(bindDevice) { Text("重新绑定") }
        }
    }
}

@Composable
internal fun PasswordInputDialogContent(
    message: String,
    passwordInput: MutableState<String>,
    onSure: (String) -> Unit,
    onCancel: () -> Unit,
    sureText: String
) {
    DialogBody {
        Text(message, fontSize = 15.sp)
        BasicTextField(
            passwordInput.value, { passwordInput.value = it },
            Modifier.fillMaxWidth().padding(vertical = 15.dp).background(Color(0xFFF6F6FB)).padding(10.dp),
            singleLine = true, visualTransformation = PasswordVisualTransformation()
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onCancel) { Text("取消") }
            TextButton({ onSure(passwordInput.value) }) { Text(sureText) }
        }
    }
}

@Composable
private fun DialogBody(content: @Composable () -> Unit) {
    Column(
        Modifier.background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { content() }
}

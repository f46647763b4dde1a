/*
 * Compose screen where the user types a value by hand and returns it to the screen that opened it.
 * The prompt label comes from the "imeiPre" navigation argument. The typed text lives in saveable
 * state. On confirm, non-blank text is written as "inputImei" into the previous back stack entry's
 * savedStateHandle before popping back. Blank text instead posts a toast event through EventBus.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.ChooseInput
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton

import org.greenrobot.eventbus.EventBus
import com.valrovex.basemodule.bean.EventBusDealToast

@Composable
fun InputByHandFragment(
    navController: NavHostController,
) {

    ScaffoldWithTopBar(
        title = "手动输入",
        startCallBack = {
            navController.popBackStack()
        },
    ) {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Saveable state keeps the typed text across recomposition and configuration changes,
            // starting from an empty string.
            val input = rememberSaveable() {
                mutableStateOf("")
            }
            // The "IMEI" default covers a missing key only; when arguments are null, the elvis on
            // the next line supplies the same label.
            val preImei =
                navController.currentBackStackEntry?.arguments?.getString("imeiPre", "IMEI")
            ChooseInput(preImei ?: "IMEI", input)
            // The weighted spacer takes the leftover height, pushing the button to the bottom.
            Spacer(Modifier.weight(1f))
            DebounceButton(
                onClick = {
                    if (input.value.isNotBlank()) {
                        // This must run before popBackStack, because after popping,
                        // previousBackStackEntry no longer points at the caller.
                        navController.previousBackStackEntry?.savedStateHandle?.set("inputImei",input.value)
                        navController.popBackStack()
                    } else {
                        // Whitespace-only input also lands here, so the screen stays open.
                        EventBus.getDefault().post(EventBusDealToast("输入为空"))
                    }
                },
                Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
            ) {
                Text(text = "确定")
            }
        }
    }
}

@Preview
@Composable
fun InputByHandFragmentPre() {
    XkAppTheme {
    }
}

/*
 * Previews CircleCellSettingContentT8, which takes two plain strings between the first state and
 * six further string states, followed by two no-op callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

@Preview
@Composable
fun CircleCellSettingT8Preview(){
    CircleCellSettingContentT8(rememberNavController(),
        NetWorkStatusEnum.INIT,
        remember { mutableStateOf("1") },
        "",
        "",
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        remember { mutableStateOf("") },
        {},
        {})
}

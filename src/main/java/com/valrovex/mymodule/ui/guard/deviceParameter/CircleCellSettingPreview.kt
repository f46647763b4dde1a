/*
 * Previews CircleCellSettingContent with the first state set to "1", six empty string states and
 * two empty callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

@Preview
@Composable
fun CircleCellSettingPreview(){
    CircleCellSettingContent(rememberNavController(),
        NetWorkStatusEnum.INIT,
        mutableStateOf("1"),
        mutableStateOf(""),
        mutableStateOf(""),
        mutableStateOf(""),
        mutableStateOf(""),
        mutableStateOf(""),
        mutableStateOf(""),
        {},
        {})
}

/*
 * Shows a grey 15sp message saying the work-mode switch failed, asking the user to retry and to
 * contact technical staff if it keeps failing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun test(){
    Text(
        text = "工作模式切换失败，请重新尝试。如仍不能成功，请联系技术人员。",
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 5.dp),
        color = Color(0xFF999999),
        fontSize = 15.sp
    )
}

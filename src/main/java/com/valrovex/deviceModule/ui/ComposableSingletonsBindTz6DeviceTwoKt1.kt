/*
 * Supplies one shared composable that shows the confirmation shown when no WiFi password was
 * entered.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$BindTz6DeviceTwoKt$1` {
    @JvmField
    val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -537056201, false, @Composable {
            // The text warns that pairing fails if the network has a password, and asks whether to
            // continue to device network setup; padding is 15dp on each side and 23dp on top.
            Text(
                text = "您未输入WiFi密码，若WiFi存在密码，则会导致配对失败，是否确定进入设备配网?", color = Color.Black, fontSize = 16.sp, modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 23.dp)
            )
        }
    ) as Function2<Composer, Int, Unit>
}

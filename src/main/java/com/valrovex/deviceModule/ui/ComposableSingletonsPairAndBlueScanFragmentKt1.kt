/*
 * Holds one shared composable that draws an orange label at 13sp.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$PairAndBlueScanFragmentKt` {
   /**
    * The newline splits the label into two stacked lines.
    */
   internal var lambda_1: @Composable () -> Unit = {
       Text("开始\n绑定", color = Color(0xFFFF8F2D), fontSize = 13.sp)
   }
}

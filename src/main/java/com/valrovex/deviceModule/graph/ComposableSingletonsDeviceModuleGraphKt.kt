package com.valrovex.deviceModule.graph

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b

/**
 * Composable lambdas kept in a singleton so they are created only once.
 */
internal object `ComposableSingletons$DeviceModuleGraphKt` {
  // 提示：无法绑定此设备
  var lambda_1: @Composable () -> Unit = {
    Text(
      text = "无法绑定此设备，请选择正确的产品类型",
      modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp),
      color = color_8b,
      fontSize = 14.sp,
      lineHeight = 18.sp,
    )
  }
}

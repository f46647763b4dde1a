/*
 * Holds composable lambdas for the hour-setting screen. One wrapper runs the given content inside
 * XkAppTheme, one draws a fixed black 15 sp text in a RowScope slot, and the last calls
 * DeviceTimeHourSetting with a local NavController and a remembered status that starts at INIT.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

object ComposableSingletonsDeviceTimeHourSettingFragment {
  internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit =
      { content ->
      	XkAppTheme {
      	  content()
      	}

      }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
      val color = androidx.compose.ui.graphics.Color.Black;
      Text(
      	"保存", color = color, fontSize = 15.sp
      )

  }

  internal val lambda_3: @Composable () -> Unit = {
      val navController = rememberNavController();
      val connectStatus =
          remember { mutableStateOf<NetWorkStatusEnum>(value = NetWorkStatusEnum.INIT) };
      DeviceTimeHourSetting(
        navController, connectStatus, 0, 0, deviceHourFormat = "0", deviceDesTime = 60,
        onDeviceHourFormatValueChange = {
        }
      )

  }
}

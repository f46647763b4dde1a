/*
 * Holds ready-made composable lambdas for the device remind screen. Two identical wrappers run the
 * given content inside XkAppTheme, one lambda draws a fixed black 15 sp text in a RowScope slot,
 * and the last one calls DeviceRemindFragment using a local NavController and remembered state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

object ComposableSingletonsDeviceRemindFragment {
  internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit =
      { content ->
      	XkAppTheme {
      	  content()
      	}

      }

  internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit =
      { content ->
      	XkAppTheme {
      	  content()
      	}

      }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
      val color = Color.Black;
      Text(
      	"保存", color = color, fontSize = 15.sp
      )

  }

  internal val lambda_4: @Composable () -> Unit = {
      val navController = rememberNavController();
      val connectStatus =
          remember { mutableStateOf<NetWorkStatusEnum>(value = NetWorkStatusEnum.INIT) };
      DeviceRemindFragment(
        navController, connectStatus, connectStatus,false,""){}

  }
}

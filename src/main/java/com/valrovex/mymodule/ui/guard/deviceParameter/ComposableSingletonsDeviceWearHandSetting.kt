/*
 * Holds composable lambdas for the wear-hand screen: a wrapper that runs content inside
 * XkAppTheme, a text for a RowScope slot, and a call of DeviceWearHandSetting that gets only a
 * local NavController.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.theme.XkAppTheme

object ComposableSingletonsDeviceWearHandSetting {
  internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit =
      { content ->
      	XkAppTheme {
      	  content()
      	}

      }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
      Text(text = "保存")

  }

  internal val lambda_3: @Composable () -> Unit = {
      val navController = rememberNavController();
      DeviceWearHandSetting(
        navController = navController
      )

  }
}

/*
 * Keeps shared Compose lambdas for the device blacklist screen as static fields, so they are
 * created once and hold no state. One wraps any content in the app theme. Two are rows for a lazy
 * list: a download hint and a thin grey divider. The last renders
 * DeviceCallBlackListFragmentContent with a new nav controller, INIT network status, empty beans
 * and callbacks that do nothing, for preview.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.theme.XkAppTheme

object ComposableSingletonsDeviceBlackListFragmentKt {
  // Wraps the given content in the app theme.
  @JvmField
  val lambda_1: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
      // The content runs inside the theme, so it composes under the theme's settings.
      it()
    }
  }

  /**
   * Reads the app name each time it composes and removes every "Beta" in it, so a name "FooBeta"
   * becomes "Foo" in the hint; the text is grey, 13sp, with 20dp of top padding.
   */
  @JvmField
  val followElderHint: @Composable LazyItemScope.() -> Unit = {
    val context = LocalContext.current
    val string = context.getString(R.string.app_name)
    val text = "下载“${string.replace("Beta", "")}" + "app”后关注长者，即可成为长者守护人。"
    Text(text, Modifier.padding(top = 20.dp), Color(0xFF8B8B8B), 13.sp)
  }

  // Thin divider line between list items.
  @JvmField
  val listDivider: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.background(Color(0xFFE2E2E2)).height(0.5.dp).fillMaxWidth())
  }

  // Preview content with placeholder data and no-op callbacks.
  @JvmField
  val lambda_4: @Composable () -> Unit = {
    DeviceCallBlackListFragmentContent(rememberNavController(), NetWorkStatusEnum.INIT, {  }, BaseDevice(), listOf(WhiteDeviceQueryBean.DataBean()), WhiteDeviceQueryBean.DataBean(), "", { _, _, _, _ ->
    }, {  }, {
    }, {  }, {  }, {
    })
  }
}

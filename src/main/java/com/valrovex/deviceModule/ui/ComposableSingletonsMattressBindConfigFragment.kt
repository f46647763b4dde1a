/*
 * Holds constant composable lambdas for the mattress network configuration screen. They cover row
 * label content, a theme wrapper, and fixed prompt texts about joining WiFi and an empty WiFi
 * password. Each is built once as an object property, so all callers share the same instances.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

// Shared composable lambdas of the mattress network configuration screen.
object `ComposableSingletons$MattressBindConfigFragmentKt` {
  /**
   * Orange 15sp label with a RowScope receiver, so it can be used as row-style content such as a
   * button body.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = "获取上次信息",
      color = Color(0xFFFF8F2D),
      fontSize = 15.sp
    )
  }

  // Wraps the given content in the app theme.
  internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
      it()
    }
  }

  /**
   * Uses the default text style. The two chained padding calls add 20dp on both sides and 15dp on
   * top.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    Text(
      text = "请到手机“系统设置-WiFi/无线局域网”中连接WiFi，连接成功后将自动获取WiFi名称",
      modifier = Modifier
        .padding(horizontal = 20.dp)
        .padding(top = 15.dp),
    )
  }

  /**
   * Warning text about an empty WiFi password, in black 16sp text with 15dp side and 23dp top
   * padding.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    Text(
      text = "您未输入WiFi密码，若WiFi存在密码，则会导致配对失败，是否确定进入设备配网?",
      modifier = Modifier
        .padding(horizontal = 15.dp)
        .padding(top = 23.dp),
      color = Color.Black,
      fontSize = 16.sp,
    )
  }

  internal val `lambda-5`: @Composable RowScope.() -> Unit = {
    Text(
      text = "确定",
      color = Color(0xFF333333),
      fontSize = 15.sp
    )
  }
}

/*
 * Holds fixed composable pieces for the mattress binding settings screen: three gray step headers
 * and a hint line for lazy list items, a save label for row content, and three wrappers that run
 * given content inside XkAppTheme. Each is a mutable internal var, so every caller shares one
 * instance, and reassigning one changes it for all users.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * 床垫绑定设置页面中复用的可组合 lambda
 */
internal object `ComposableSingletons$MattressBindSettingFragmentKt` {
   /**
    * The three step headers share padding, gray color and 13sp size, so a style change must be
    * repeated in all three to keep them aligned.
    */
   internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
       Text(
           "步骤1：设备预连接成功",
           modifier = Modifier.padding(start = 12.dp, top = 19.dp, bottom = 8.dp),
           color = Color(0xFF999999),
           fontSize = 13.sp
       )
   }

   /**
    * Runs the passed content inside XkAppTheme so it picks up that theme; lambda_5 and lambda_6
    * behave the same way.
    */
   internal var lambda_2: @Composable (@Composable () -> Unit) -> Unit = { it ->
       XkAppTheme {
           it()
       }
   }

   internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
       Text(
           "步骤2：参考示意图安装",
           modifier = Modifier.padding(start = 12.dp, top = 19.dp, bottom = 8.dp),
           color = Color(0xFF999999),
           fontSize = 13.sp
       )
   }

   internal var lambda_4: @Composable LazyItemScope.() -> Unit = {
       Text(
           "步骤3：选择厚度和材质",
           modifier = Modifier.padding(start = 12.dp, top = 19.dp, bottom = 8.dp),
           color = Color(0xFF999999),
           fontSize = 13.sp
       )
   }

   internal var lambda_5: @Composable (@Composable () -> Unit) -> Unit = { it ->
       XkAppTheme {
           it()
       }
   }

   internal var lambda_6: @Composable (@Composable () -> Unit) -> Unit = { it ->
       XkAppTheme {
           it()
       }
   }

   /**
    * Unlike the step headers, the hint has only top padding and uses a lighter gray at 12sp.
    */
   internal var lambda_7: @Composable LazyItemScope.() -> Unit = {
      Text(
         "将根据您的选择适配最佳算法，目的是更精准监测长者的体征数据",
         modifier = Modifier.padding(top = 19.dp),
         color = Color(0xFF8B8B8B),
         fontSize = 12.sp
      )
   }

   /**
    * Because the receiver is RowScope, this can only be placed in a row-scoped content slot.
    */
   internal var lambda_8: @Composable RowScope.() -> Unit = {
      Text("保存", color = Color(0xFF333333), fontSize = 15.sp)
   }
}

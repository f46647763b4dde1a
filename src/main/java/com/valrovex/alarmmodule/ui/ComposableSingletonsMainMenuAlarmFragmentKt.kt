/*
 * Holds composable lambdas as mutable properties: two identical theme wrappers that run passed
 * content inside XkAppTheme, a padded prompt text, and sample AlarmItemView and AlarmHeadLine
 * instances built from fixed data with empty callbacks.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Top level composables.
 */
internal object `ComposableSingletons$MainMenuAlarmFragmentKt` {
  // Wraps the given content in the app theme.
  internal var `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { content ->
      XkAppTheme(false, false) {
          // Both XkAppTheme flags are passed as false.
          content()
      }
  }

  /**
   * Same body as lambda-1.
   */
  internal var `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { content ->
      XkAppTheme(false, false) {
          content()
      }
  }

  /**
   * The paddings stack: 20dp on each side, plus 15dp on top.
   */
  internal var `lambda-3`: @Composable () -> Unit = { Text(text = "确定后，该报警将由其他守护人处理", modifier = Modifier.padding(horizontal = 20.dp).padding(top=15.dp)) }

  /**
   * Uses a default ListBean, and both click callbacks do nothing.
   */
  internal var `lambda-4`: @Composable () -> Unit = { AlarmItemView(bean = AlarmSimpleListBean.ListBean(), playVoice = {}, processingClick = {}) }

  /**
   * remember keeps the count state, starting at 10, across recompositions.
   */
  internal var `lambda-5`: @Composable () -> Unit = { AlarmHeadLine(alarmSize = remember { mutableStateOf(10)}, isAll = true, clickAllAlarm = {}) }
}

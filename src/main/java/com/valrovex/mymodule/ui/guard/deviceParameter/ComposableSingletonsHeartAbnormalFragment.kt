/*
 * Keeps four composable lambdas as fields of one object, so every caller shares the same instance;
 * each body only forwards its argument or receiver to a matching invoke object.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Capture-free composable lambdas shared by the heart abnormal screen.
internal object ComposableSingletonsHeartAbnormalFragment {
  internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { p0 ->
    ComposableSingletonsHeartAbnormalFragment1(p0)
  }

  internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { p0 ->
    ComposableSingletonsHeartAbnormalFragment2(p0)
  }

  /**
   * The RowScope receiver is passed on as an ordinary argument, because the target invoke takes it
   * as a parameter.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    ComposableSingletonsHeartAbnormalFragment3(this)
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    ComposableSingletonsHeartAbnormalFragment4()
  }
}

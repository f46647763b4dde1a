/*
 * Keeps two composable lambdas as shared object fields: one fills a row-scoped slot, the other
 * takes no arguments, and each just calls a matching invoke object.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Capture-free composable lambdas shared by the heart abnormal setting screen.
internal object ComposableSingletonsHeartAbnormalSettingFragment {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    ComposableSingletonsHeartAbnormalSettingFragment1(this)
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ComposableSingletonsHeartAbnormalSettingFragment2()
  }
}

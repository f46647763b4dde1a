/*
 * Holds two composable wrappers that each take a content lambda: the first forwards to the
 * theme-wrapping invoke, and the second to one that calls the content directly.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable

// Capture-free composable lambdas shared by the leave-bed timeout setting screen.
internal object ComposableSingletonsLeaveBedOutTimeSettingFragment {
  internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { p0 ->
    ComposableSingletonsLeaveBedOutTimeSettingFragment1(p0)
  }

  internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { p0 ->
    ComposableSingletonsLeaveBedOutTimeSettingFragment2(p0)
  }
}

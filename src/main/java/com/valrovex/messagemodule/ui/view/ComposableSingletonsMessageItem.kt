/*
 * Holds the message-item composable lambdas as fields of one object. Each field points at a
 * top-level value in this package: two fixed text lines and four theme wrappers.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMessageItem {
  /**
   * Takes no arguments and always draws the same sample name line.
   */
  internal val lambda1: @Composable () -> Unit = MessageItemSampleNameLine

  // lambda2 .. lambda5 render the given content inside XkAppTheme.
  internal val lambda2: @Composable (@Composable () -> Unit) -> Unit = MessageItemLambda2

  internal val lambda3: @Composable (@Composable () -> Unit) -> Unit = MessageItemLambda3

  internal val lambda4: @Composable (@Composable () -> Unit) -> Unit = MessageItemLambda4

  internal val lambda5: @Composable (@Composable () -> Unit) -> Unit = MessageItemLambda5

  /**
   * Shown in place of a message whose format this build cannot display.
   */
  internal val unsupportedFormatNotice: @Composable () -> Unit = MessageItemUnsupportedFormatNotice
}

/*
 * Holds one empty composable lambda that draws nothing when invoked.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.Composable

object ComposableSingletonsFeedbackCardKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = {
  }
}

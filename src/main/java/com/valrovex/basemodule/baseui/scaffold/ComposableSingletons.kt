/*
 * Holds reusable composable lambdas as object fields: two that draw nothing in a box-scoped slot
 * that receives padding, one empty lambda with no arguments, and one that shows a fixed white
 * title text.
 */
package com.valrovex.basemodule.baseui.scaffold

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object `ComposableSingletons$ScaffoldWithTopBarKt` {
  // Empty scaffold content slots
  internal val lambda_1: @Composable BoxScope.(PaddingValues) -> Unit = { }
  internal val lambda_2: @Composable BoxScope.(PaddingValues) -> Unit = { }
}

object `ComposableSingletons$TopBarKt` {
  /**
   * Draws nothing, so any slot it fills stays empty.
   */
  internal val lambda_1: @Composable () -> Unit = { }
  /**
   * Draws white 20sp text at weight 600 with no modifier, so its position and size come entirely
   * from the caller's layout.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Text(
      color = Color.White,
      fontSize = 20.sp,
      fontWeight = FontWeight.W600,
      text = "守护中心续费",
    )
  }
}

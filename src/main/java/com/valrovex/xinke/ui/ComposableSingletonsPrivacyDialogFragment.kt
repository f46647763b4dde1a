/*
 * Holds fixed composable lambdas as reusable singleton values: two empty list-item bodies, four
 * row bodies that each show one fixed text label, and two composables that render
 * PrivacyDialogFragmentState with a fresh NavController and callbacks that do nothing. The last
 * two differ only in whether the agreement state starts as false or true.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * INTERNAL — DO NOT USE. Contains Compose generated lambdas.
 */
object `ComposableSingletons$PrivacyDialogFragmentKt` {
  /**
   * Empty body, so invoking it inside a LazyItemScope emits nothing.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit =
      @Composable
      {  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit =
      @Composable
      { }

  /**
   * The RowScope receiver lets this be passed as row-shaped content; it emits only a single Text.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit =
      @Composable
      { Text(text = "不同意") }

  internal val lambda_4: @Composable RowScope.() -> Unit =
      @Composable
      { Text(text = "同意") }

  internal val lambda_5: @Composable RowScope.() -> Unit =
      @Composable
      { Text(text = "退出app") }

  internal val lambda_6: @Composable RowScope.() -> Unit =
      @Composable
      { Text(text = "查看协议") }

  internal val lambda_7: @Composable () -> Unit =
      @Composable
      {
        val navController = androidx.navigation.compose.rememberNavController()
        // remember keeps the same MutableState across recompositions, so the false start value is
        // applied once, on entry into composition.
        val dialogAgree = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        PrivacyDialogFragmentState(
          navController,
          dialogAgree,
          { _, _ -> },
          { }
        )
      }

  internal val lambda_8: @Composable () -> Unit =
      @Composable
      {
        val navController = androidx.navigation.compose.rememberNavController()
        // Starting at true renders the agreed case of PrivacyDialogFragmentState, unlike lambda_7,
        // which starts at false.
        val dialogAgree = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
        PrivacyDialogFragmentState(
          navController,
          dialogAgree,
          { _, _ -> },
          { }
        )
      }
}

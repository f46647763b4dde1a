/*
 * Returns a new composable lambda that only calls the passed content.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable

internal fun MessageItemLambda2Content(content: @Composable () -> Unit): @Composable () -> Unit = {
  content()
}

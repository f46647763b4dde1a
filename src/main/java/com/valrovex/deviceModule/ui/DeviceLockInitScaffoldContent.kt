/*
 * Declares a BoxScope extension composable, so it can be called only inside a Box content lambda,
 * taking scaffold PaddingValues.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.DeviceLockInitScaffoldContent(it: PaddingValues) {
}

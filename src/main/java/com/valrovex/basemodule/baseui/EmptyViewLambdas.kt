/*
 * Stores the retry text composable as one reusable RowScope lambda.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val emptyViewLambda1: @Composable RowScope.() -> Unit = { EmptyViewRetryText() }

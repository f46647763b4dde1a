/*
 * Supplies row content with black text saying the elder is fine and there will be no further
 * reminders or alarms this time.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda2: @Composable RowScope.() -> Unit
    get() = { Text(text = "长者无恙，本次不再提醒和报警", color = Color.Black) }

/*
 * Composable that always returns Color.Transparent, so no visible color is applied.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RevortBackViewColor() = Color.Transparent
